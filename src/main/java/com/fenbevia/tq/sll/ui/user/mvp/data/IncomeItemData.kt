/*
 * Requests income records with an IncomeItemBody and passes the IncomeItemBean, or the error text,
 * to the IncomeItemCallBack supplied at construction.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeItemBean
import com.fenbevia.tq.sll.ui.user.mvp.body.IncomeItemBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 收入记录
 * @Title: IncomeItemData
 */
class IncomeItemData(val call: IncomeItemCallBack) :
    BaseData<IncomeItemBean>() {
    /**
     * Whoever creates IncomeItemData implements both methods; success gets the full bean, failure
     * gets only the message string.
     */
    interface IncomeItemCallBack {
        fun incomeItemRequest(data: IncomeItemBean)
        fun incomeItemError(msg: String)
    }

    override fun requestCache(): SaveInfo = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: IncomeItemBean, what: Int) {
        call.incomeItemRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.incomeItemError(msg)
    }

    /**
     * The body is sent to Api.api.incomeItem unchanged.
     */
    fun apiData(incomeItemBody: IncomeItemBody) {
        api(Api.api.incomeItem(incomeItemBody)).build()
    }
}

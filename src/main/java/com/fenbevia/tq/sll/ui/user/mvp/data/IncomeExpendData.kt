/*
 * Loads income and expense details using an IncomeExpendBody and delivers the IncomeExpendBean, or
 * the error message, to the IncomeExpendCallBack held in call.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeExpendBean
import com.fenbevia.tq.sll.ui.user.mvp.body.IncomeExpendBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 收支明细
 * @Title: IncomeExpendData
 */
class IncomeExpendData(val call: IncomeExpendCallBack) :
    BaseData<IncomeExpendBean>() {
    interface IncomeExpendCallBack {
        fun incomeExpendRequest(data: IncomeExpendBean)
        fun incomeExpendError(msg: String)
    }

    override fun requestCache(): SaveInfo = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: IncomeExpendBean, what: Int) {
        call.incomeExpendRequest(data)
    }

    /**
     * Forwards only msg; the status code and the what tag stay inside this class.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.incomeExpendError(msg)
    }

    /**
     * Nothing is returned; outcomes reach call only via the two overrides above.
     */
    fun apiData(incomeExpendBody: IncomeExpendBody) {
        api(Api.api.incomeExpend(incomeExpendBody)).build()
    }
}

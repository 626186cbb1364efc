/*
 * Submits a withdrawal request described by an IncomeCashBody and hands the IncomeCashBean reply,
 * or the error text, to the IncomeCashCallBack stored in call.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeCashBean
import com.fenbevia.tq.sll.ui.user.mvp.body.IncomeCashBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 提现
 * @Title: IncomeCashData
 */
class IncomeCashData(val call: IncomeCashCallBack) : BaseData<IncomeCashBean>() {
    interface IncomeCashCallBack {
        fun incomeCashDataRequest(data: IncomeCashBean)
        fun incomeCashDataError(msg: String)
    }

    /**
     * Same SaveInfo form as the other data classes here: false plus this class's runtime name.
     */
    override fun requestCache(): SaveInfo = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: IncomeCashBean, what: Int) {
        call.incomeCashDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.incomeCashDataError(msg)
    }

    /**
     * The body goes to Api.api.incomeCash as given.
     */
    fun apiData(incomeCashBody: IncomeCashBody) {
        api(Api.api.incomeCash(incomeCashBody)).build()
    }
}

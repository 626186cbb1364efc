/*
 * Loads the withdrawal record list for a caller-supplied WithdrawListBody. It forwards the
 * WithdrawListBean or the error message to the WithdrawListCallBack stored in call.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.WithdrawListBean
import com.fenbevia.tq.sll.ui.user.mvp.body.WithdrawListBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 *  提现记录数据
 */
class WithdrawListData(val call:WithdrawListCallBack):BaseData<WithdrawListBean>() {
    override fun requestCache(): SaveInfo {
        return  SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: WithdrawListBean, what: Int) {
        call.withdrawListRequest(data)
    }

    /**
     * Only msg is forwarded; status and what are dropped, so the callback sees just text.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.withdrawListError(msg)
    }


    fun apiData(withdrawListBody: WithdrawListBody){
        api(Api.api.withdrawList(withdrawListBody)).build()
    }

    /**
     * Implementers get one success method and one error method, matching the two overrides above.
     */
    interface WithdrawListCallBack{
        fun withdrawListRequest(data:WithdrawListBean)
        fun withdrawListError(msg: String)
    }
}

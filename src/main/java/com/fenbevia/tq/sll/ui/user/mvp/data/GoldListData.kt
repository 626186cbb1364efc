/*
 * Fetches the points detail list and routes the GoldListBean, or the error message, to the
 * GoldListCallBack given at construction.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.GoldListBean
import com.fenbevia.tq.sll.ui.user.mvp.body.GoldListBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 积分明细
 * @Title: GoldListData
 */
class GoldListData(val callBack: GoldListCallBack) :
    BaseData<GoldListBean>() {
    interface GoldListCallBack {
        fun goldListDataRequest(data: GoldListBean)
        fun goldListDataError(msg: String)
    }

    override fun requestCache(): SaveInfo = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: GoldListBean, what: Int) {
        callBack.goldListDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.goldListDataError(msg)
    }

    /**
     * Takes no arguments: a fresh GoldListBody() built with its default constructor is sent on
     * every call, so the request carries no caller-chosen parameters.
     */
    fun apiData() {
        api(Api.api.goldList(GoldListBody())).build()
    }
}

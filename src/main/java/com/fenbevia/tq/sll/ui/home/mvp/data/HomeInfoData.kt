/*
 * Fetches the home list with a HomeInfoBody through Api.api.homeInfo and reports to the
 * HomeInfoCallBack given at construction. Success forwards the HomeInfoBean. Errors go to the
 * callback unless the status is 2000.
 */
package com.fenbevia.tq.sll.ui.home.mvp.data

import com.fenbevia.tq.sll.ui.home.mvp.bean.HomeInfoBean
import com.fenbevia.tq.sll.ui.home.mvp.body.HomeInfoBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo
import com.fenbevia.tq.sll.utils.user.OutLogin

/**
 *
 * 请求首页列表信息
 */
class HomeInfoData(val callBack: HomeInfoCallBack) : BaseData<HomeInfoBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, this.javaClass.name)
    }

    override fun onSucceedRequest(data: HomeInfoBean, what: Int) {
        callBack.homeInfoDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Status 2000 calls OutLogin.outLoginAbnormal instead, and homeInfoDataError is not
        // called, so the screen gets no message for that case.
        if (status == 2000) {
            OutLogin.outLoginAbnormal()
        } else {
            callBack.homeInfoDataError(msg)
        }
    }

    fun apiData(homeInfoBody: HomeInfoBody) {
        api(Api.api.homeInfo(homeInfoBody)).build()
    }

    interface HomeInfoCallBack {
        fun homeInfoDataRequest(data: HomeInfoBean)
        fun homeInfoDataError(msg: String)
    }
}

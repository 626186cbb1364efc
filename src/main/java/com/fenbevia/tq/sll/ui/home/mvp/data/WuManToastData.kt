/*
 * Sends a WuManToastBody through Api.api.wuManToast and reports to the WuManToastCallBack given at
 * construction. A WuManToastBean goes to wuManUserInfo, and a failure message goes to
 * wuManToastError.
 */
package com.fenbevia.tq.sll.ui.home.mvp.data

import com.fenbevia.tq.sll.ui.home.mvp.bean.WuManToastBean
import com.fenbevia.tq.sll.ui.home.mvp.body.WuManToastBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class WuManToastData(val callBack: WuManToastCallBack) : BaseData<WuManToastBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, this.javaClass.name)
    }

    override fun onSucceedRequest(data: WuManToastBean, what: Int) {
        callBack.wuManUserInfo(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Every error status, 2000 included, reaches wuManToastError only as a message.
        callBack.wuManToastError(msg)
    }

    fun apiData(wuManToastBody: WuManToastBody){
        api(Api.api.wuManToast(wuManToastBody)).build()
    }

    interface WuManToastCallBack{
        fun wuManUserInfo(bean: WuManToastBean)
        fun wuManToastError(msg: String)
    }

}

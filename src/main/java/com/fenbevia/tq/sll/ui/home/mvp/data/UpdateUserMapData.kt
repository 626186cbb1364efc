/*
 * Posts an UpdateUserMapBody through Api.api.updateMap and reports to the UpdateUserMapCallBack
 * given at construction. A body sent before its setBody has run still has null location and city
 * fields. Success forwards the UpdateUserMapBean to the callback.
 */
package com.fenbevia.tq.sll.ui.home.mvp.data

import com.fenbevia.tq.sll.ui.home.mvp.bean.UpdateUserMapBean
import com.fenbevia.tq.sll.ui.home.mvp.body.UpdateUserMapBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 *
 * 更新用户经纬度
 */
class UpdateUserMapData(val callBack: UpdateUserMapCallBack): BaseData<UpdateUserMapBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, this.javaClass.name)
    }

    override fun onSucceedRequest(data: UpdateUserMapBean, what: Int) {
        callBack.updateUserMapRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Only the message reaches the callback, and the status is dropped.
        callBack.updateUserMapError(msg)
    }

    fun apiData(updateUserMapBody: UpdateUserMapBody){
        api(Api.api.updateMap(updateUserMapBody)).build()
    }

    interface UpdateUserMapCallBack{
        fun updateUserMapRequest(data: UpdateUserMapBean)
        fun updateUserMapError(msg: String)
    }
}

/*
 * Sends an AddDynamicBody through BaseData and forwards the outcome to an AddDynamicCallBack.
 * Success hands on the parsed AddDynamicBean, while failure hands on only the message and drops
 * status and what. requestCache returns SaveInfo(false, class name) for this request.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 添加动态请求
 */
class AddDynamicData(val callBack: AddDynamicCallBack) : BaseData<AddDynamicBean>() {

    override fun requestCache() = SaveInfo(false,this::class.java.name)

    override fun onSucceedRequest(data: AddDynamicBean,what : Int) {
        callBack.addDynamicRequest(data)
    }

    override fun onErrorRequest(status: Int , msg: String, what: Int) {
        callBack.addDynamicError(msg)
    }

    fun apiData(addDynamicBody: AddDynamicBody){
        api(Api.getApi().addDynamic(addDynamicBody)).build()
    }

    interface AddDynamicCallBack {
        fun addDynamicRequest(data: AddDynamicBean)
        fun addDynamicError(msg: String)
    }

}

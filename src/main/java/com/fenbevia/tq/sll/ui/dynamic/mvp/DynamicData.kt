/*
 * Posts a DynamicBody to fetch a feed page and routes the result to a DynamicCallBack: the whole
 * DynamicBean on success, only the message on error. The body is read when apiData runs, so its
 * page value at that moment picks the page.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 动态请求
 */
class DynamicData(val callBack:DynamicCallBack) : BaseData<DynamicBean>() {

    override fun requestCache() = SaveInfo(false,this::class.java.name)

    override fun onSucceedRequest(data: DynamicBean,what : Int) {
        callBack.dynamicRequest(data)
    }

    override fun onErrorRequest(status: Int , msg: String, what: Int) {
        callBack.dynamicError(msg)
    }

    fun apiData(dynamicBody: DynamicBody){
        api(Api.getApi().dynamic(dynamicBody)).build()
    }

    interface DynamicCallBack {
        fun dynamicRequest(data: DynamicBean)
        fun dynamicError(msg: String)
    }

}

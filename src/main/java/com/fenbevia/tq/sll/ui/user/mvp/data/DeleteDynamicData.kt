/*
 * Sends a request to delete a dynamic entry, built from a DeleteDynamicBody, and forwards the
 * result to the DeleteDynamicCallBack held in call. A success delivers the DeleteDynamicBean, and
 * a failure delivers its message.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.DeleteDynamicBean
import com.fenbevia.tq.sll.ui.user.mvp.body.DeleteDynamicBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class DeleteDynamicData(val call:DeleteDynamicCallBack): BaseData<DeleteDynamicBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: DeleteDynamicBean, what: Int) {
        call.deleteDynamicRequest(data)
    }

    /**
     * The error's status and what are dropped, and only msg goes to the callback.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.deleteDynamicError(msg)
    }

    /**
     * Each call makes a fresh request, whose outcome arrives through the overrides above.
     */
    fun apiData(deleteDynamicBody: DeleteDynamicBody) {
        api(Api.api.deleteDynamic(deleteDynamicBody)).build()
    }

    interface DeleteDynamicCallBack{
        fun deleteDynamicRequest(data: DeleteDynamicBean)
        fun deleteDynamicError(msg: String)
    }

}

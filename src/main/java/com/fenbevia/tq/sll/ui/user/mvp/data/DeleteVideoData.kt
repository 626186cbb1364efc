/*
 * Sends a delete request for one of the user's own videos and hands the resulting DeleteVideoBean,
 * or the error text, to the DeleteVideoCallBack given at construction.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.body.DeleteVideoBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 删除自己作品
 * @Title: DeleteVideoData
 */
class DeleteVideoData(val call: DeleteVideoCallBack) : BaseData<DeleteVideoBean>() {
    interface DeleteVideoCallBack {
        fun deleteVideoRequest(data: DeleteVideoBean)
        fun deleteVideoError(msg: String)
    }

    override fun requestCache(): SaveInfo = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: DeleteVideoBean, what: Int) {
        call.deleteVideoRequest(data)
    }

    /**
     * Only msg reaches the callback; status and what are dropped, so callers cannot tell error
     * codes apart.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.deleteVideoError(msg)
    }

    fun apiData(deleteVideoBody: DeleteVideoBody) {
        api(Api.api.deleteVideo(deleteVideoBody)).build()
    }
}

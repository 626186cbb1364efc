/*
 * Sends a delete-album request built from a DeleteAlbumBody and forwards the result to a
 * DeleteAlbumCallBack. On success the DeleteAlbumBean goes through, and on failure only the
 * message does.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.DeleteAlbumBean
import com.fenbevia.tq.sll.ui.user.mvp.body.DeleteAlbumBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class DeleteAlbumData(val callBack: DeleteAlbumCallBack):BaseData<DeleteAlbumBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: DeleteAlbumBean, what: Int) {
        callBack.deleteAlbumRequest(data)
    }

    /**
     * The callback cannot tell error kinds apart, because status and what are discarded.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.deleteAlbumError(msg)
    }

    /**
     * Nothing checks the body, so whatever it holds is sent.
     */
    fun apiData(deleteAlbumBody: DeleteAlbumBody){
        api(Api.api.deleteAlbum(deleteAlbumBody)).build()
    }

    interface DeleteAlbumCallBack{
        fun deleteAlbumRequest(data: DeleteAlbumBean)
        fun deleteAlbumError(msg: String)
    }
}

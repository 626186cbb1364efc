/*
 * Sends an add-album request built from an AddAlbumBody and reports the result to an
 * AddAlbumCallBack. The success result arrives as an AddAlbumBean, while a failure passes on only
 * its message.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.AddAlbumBean
import com.fenbevia.tq.sll.ui.user.mvp.body.AddAlbumBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class AddAlbumData(val callBack: AddAlbumCallBack):BaseData<AddAlbumBean>(){
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: AddAlbumBean, what: Int) {
        callBack.addAlbumRequest(data)
    }

    /**
     * The status and what values are dropped, and only msg reaches the callback.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.addAlbumError(msg)
    }

    /**
     * Each call starts a new request, and its outcome comes back through the two overrides above.
     */
    fun apiData(addAlbumBody: AddAlbumBody){
        api(Api.api.addAlbum(addAlbumBody)).build()
    }

    interface AddAlbumCallBack{
        fun addAlbumRequest(data: AddAlbumBean)
        fun addAlbumError(msg: String)
    }
}

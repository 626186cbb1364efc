/*
 * Sends the user-video request and passes its outcome to a UserVideoDataCallBack. apiData gives
 * the body to Api.api.userVideo and runs it through the BaseData api(...).build() chain. Success
 * passes the parsed UserVideoBean on, and failure passes only the message, without flag or what.
 */
package com.fenbevia.tq.sll.ui.video.data

import com.fenbevia.tq.sll.ui.video.bean.UserVideoBean
import com.fenbevia.tq.sll.ui.video.body.UserVideoBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class UserVideoData(val callBack:UserVideoDataCallBack):BaseData<UserVideoBean>() {
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: UserVideoBean, what: Int) {
        callBack.userVideoDataRequest(data)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        callBack.userVideoDataError(msg)
    }

    interface UserVideoDataCallBack{
        fun userVideoDataRequest(data: UserVideoBean)
        fun userVideoDataError(msg:String)
    }

    fun apiData(userVideoBody: UserVideoBody){
        api(Api.api.userVideo(userVideoBody)).build()
    }
}

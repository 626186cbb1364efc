/*
 * Fetches invite data for the user: apiData sends the caller's MyUserInviteBody through
 * Api.api.myUserInvite into the inherited api builder. The BaseData overrides below then pass the
 * typed result, or the error message, on to the MyInviteDataCallBack given at construction.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.MyUserInviteBean
import com.fenbevia.tq.sll.ui.user.mvp.body.MyUserInviteBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 邀请有礼数据
 */
class MyUserInviteData(val callBack:MyInviteDataCallBack):BaseData<MyUserInviteBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: MyUserInviteBean, what: Int) {
        callBack.myInviteDataRequest(data)
    }

    /**
     * Only msg reaches the callback; status and what are dropped.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.myInviteDataError(msg)
    }

    fun apiData(myUserInviteBody: MyUserInviteBody){
        api(Api.api.myUserInvite(myUserInviteBody)).build()
    }

    
    interface MyInviteDataCallBack{
         fun myInviteDataRequest(data:MyUserInviteBean)
         fun myInviteDataError(msg: String)
    }
}

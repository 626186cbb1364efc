/*
 * Requests the invite list for a WalkInviteBody and reports back through the WalkInviteCallBack
 * passed in. The success hook hands the WalkInviteBean over unchanged, and the error hook keeps
 * only the message.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.data

import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkInviteBean
import com.fenbevia.tq.sll.ui.walk.mvp.body.WalkInviteBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class WalkInviteData(val callBack:WalkInviteCallBack):BaseData<WalkInviteBean>() {

    interface WalkInviteCallBack{
        fun walkInviteRequest(data:WalkInviteBean)
        fun walkInviteError(msg:String)
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: WalkInviteBean, what: Int) {
        callBack.walkInviteRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.walkInviteError(msg)
    }

    fun apiData(walkInviteBody: WalkInviteBody){
        // Sends the body as it stands when called, so any change made to it before the call takes
        // effect in the request.
        api(Api.api.walkInvite(walkInviteBody)).build()
    }


}

/*
 * Requests invite data for a MyInviteBody through the BaseData pipeline. apiData starts the
 * request, and the success and error overrides pass the bean, or just the message, to the
 * MyInviteCallBack given at construction.
 */
package com.fenbevia.tq.sll.ui.message.mvp.data

import com.fenbevia.tq.sll.ui.message.mvp.bean.MyInviteBean
import com.fenbevia.tq.sll.ui.message.mvp.body.MyInviteBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class MyInviteData(val callBack: MyInviteCallBack) : BaseData<MyInviteBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: MyInviteBean, what: Int) {
        callBack.myInviteRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // The status and what values are dropped, so the callback only sees the message text.
        callBack.myInviteError(msg)
    }

    fun apiData(myInviteBody: MyInviteBody) {
        this.api(Api.api.myInvite(myInviteBody))
                .build()
    }

    interface MyInviteCallBack {
        fun myInviteRequest(data: MyInviteBean)
        fun myInviteError(msg: String)
    }
}

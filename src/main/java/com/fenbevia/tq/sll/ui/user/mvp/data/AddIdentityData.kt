/*
 * Sends an add-identity request from an AddIdentityBody and forwards the outcome to an
 * AddIdentityCallBack. A success carries the AddIdentityBean, and an error carries only its
 * message string.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.AddIdentityBean
import com.fenbevia.tq.sll.ui.user.mvp.body.AddIdentityBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class AddIdentityData(val callBack: AddIdentityCallBack):BaseData<AddIdentityBean>(){
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: AddIdentityBean, what: Int) {
        callBack.addIdentityRequest(data)
    }

    /**
     * The status code and the what value are not passed on.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.addIdentityError(msg)
    }

    /**
     * A new request is built on every call, and nothing checks the body first.
     */
    fun apiData(addIdentityBody: AddIdentityBody){
        api(Api.api.addIdentity(addIdentityBody)).build()
    }

    interface AddIdentityCallBack{
        fun addIdentityRequest(data: AddIdentityBean)
        fun addIdentityError(msg: String)
    }
}

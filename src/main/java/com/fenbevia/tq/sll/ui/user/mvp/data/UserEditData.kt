/*
 * Requests user edit data and reports it back through the UserEditCallBack held in face. Success
 * delivers a UserEditBean and failure delivers only the message string.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.UserEditBean
import com.fenbevia.tq.sll.ui.user.mvp.body.UserEditBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 用户编辑数据
 */
class UserEditData(val face:UserEditCallBack):BaseData<UserEditBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: UserEditBean, what: Int) {
        face.userEditRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        face.userEditError(msg)
    }

    /**
     * Takes no arguments: each call sends a new UserEditBody made with its no-argument
     * constructor, so the caller cannot shape the request.
     */
    fun apiData(){
        api(Api.api.userEdit(UserEditBody())).build()
    }

    interface UserEditCallBack{
        fun userEditRequest(data:UserEditBean)
        fun userEditError(msg: String)
    }
}

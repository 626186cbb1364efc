/*
 * Requests destruction of the current account with a DestructionUserBody and passes the resulting
 * DestructionUserBean, or the error message, to the DestructionUserCallBack supplied in the
 * constructor.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.DestructionUserBean
import com.fenbevia.tq.sll.ui.user.mvp.body.DestructionUserBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 销毁个人账号
 * @Title: DestructionUserData
 */
class DestructionUserData(val call: DestructionUserCallBack) :
    BaseData<DestructionUserBean>() {
    interface DestructionUserCallBack {
        fun destructionUserRequest(data: DestructionUserBean)
        fun destructionUserError(msg: String)
    }

    /**
     * The SaveInfo key is the runtime class name from javaClass.name, so each data class gets its
     * own key.
     */
    override fun requestCache(): SaveInfo = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: DestructionUserBean, what: Int) {
        call.destructionUserRequest(data)
    }

    /**
     * Error status and what are discarded; only msg is forwarded.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.destructionUserError(msg)
    }

    fun apiData(destructionUserBody: DestructionUserBody) {
        api(Api.api.destructionUser(destructionUserBody)).build()
    }
}

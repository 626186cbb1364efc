/*
 * Sends the login request for a LoginBody and passes the LoginBean or error message to the
 * LoginDataCallBack given at construction. apiData starts the call, and the two overrides deliver
 * the answer.
 */
package com.fenbevia.tq.sll.ui.login.mvp.data

import com.fenbevia.tq.sll.ui.login.mvp.bean.LoginBean
import com.fenbevia.tq.sll.ui.login.mvp.body.LoginBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo
import com.fenbevia.tq.sll.utils.tool.Toast

class LoginData(private val callBack: LoginDataCallBack) :
    BaseData<LoginBean>() {
    interface LoginDataCallBack {
        fun loginDataRequest(data: LoginBean)
        fun loginDataError(msg:String)
    }

    override fun requestCache() = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: LoginBean, what: Int) {
        callBack.loginDataRequest(data)
    }

    /**
     * The message is shown with Toast.Tips before the callback runs. The flag and what values are
     * not used.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        callBack.loginDataError(msg)
    }

    fun apiData(loginBody: LoginBody) {
        api(Api.getApi().login(loginBody)).build()
    }

}

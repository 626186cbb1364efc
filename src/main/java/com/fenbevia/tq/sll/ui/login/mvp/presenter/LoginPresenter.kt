/*
 * Handles password login. loginClick fills the LoginBody and, only if it checks out, shows loading
 * and sends the request. On success, loading is dismissed, the user is routed by registration
 * step, payment and sex, and the login data and entered credentials are saved. On failure, loading
 * is only dismissed. The request's disposable goes to the base presenter through
 * addDisposableList.
 */
package com.fenbevia.tq.sll.ui.login.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.login.mvp.bean.LoginBean
import com.fenbevia.tq.sll.ui.login.mvp.bean.LoginInfo
import com.fenbevia.tq.sll.ui.login.mvp.body.LoginBody
import com.fenbevia.tq.sll.ui.login.mvp.data.LoginData
import com.fenbevia.tq.sll.ui.login.mvp.view.LoginView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.sp.SpPut

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class LoginPresenter(
    owner: LifecycleOwner,
    val view: LoginView,
    val context: Context
) : BasePresenter(
    owner,
    view,
    context
), LoginData.LoginDataCallBack {
    private val loginBody = LoginBody()
    private val loginData: LoginData =
        LoginData(this)

    fun loginClick(number: String, pas: String) {
        loginBody.setBody(number, pas)
        // An invalid body stops here, so nothing is sent and no loading is shown.
        if (loginBody.bodyOk()) {
            loginApi()
        }
    }

    private fun loginApi() {
        view.showLoading(context)
        loginData.apiData(loginBody)
    }

    //登陆请求
    override fun loginDataRequest(data: LoginBean) {
        view.dismissLoading(context)
        loginUserInfo(data.data)
        putSpUserInfo(data)
    }

    private fun putSpUserInfo(data: LoginBean) {
        SpPut.putLogin(data.data)
        // The username and password are read back from loginBody, so they are the ones set by the
        // last loginClick and do not come from the response.
        SpPut.putAccount(loginBody.getUsername())
        SpPut.putPassword(loginBody.getPassword())
    }

    //账号请求
    private fun loginUserInfo(info: LoginInfo) {
        // The checks run in order, so register_step "0" or "1" resumes registration before payment
        // is looked at. Example: step "2", is_pay "0", auditing off and sex "1" leads to
        // intentManJob. loginFlash runs after every branch.
        if (info.register_step == "0") {
            IntentUtils.loginRegisterTwo()
        } else if (info.register_step == "1") {
            IntentUtils.loginRegisterThree()
        } else if (info.is_pay == "0") {
            sexPay(info)
        } else {
            view.loginDataRequest()
        }
        view.loginFlash()
    }

    //男女判断
    private fun sexPay(info: LoginInfo) {
        if (SpGet.getAuditing()) {
            view.loginDataRequest()
        } else {
            if (info.sex == "1") {
                IntentUtils.intentManJob()
            } else {
                view.loginDataRequest()
            }
        }
    }

    //失败回调
    override fun loginDataError(msg: String) {
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable?>) {
        loginData.disposable?.let { list.add(it) }
    }

}

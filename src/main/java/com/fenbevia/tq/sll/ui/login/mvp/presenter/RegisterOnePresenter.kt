/*
 * Drives the first registration screen. It requests a verification code for a phone number, then
 * submits the number, code and password along with the user's location and the code token. Both
 * requests go through data objects that call back into this presenter, which shows and hides the
 * view's loading indicator and passes results on. The code token is placed in registerOneBody only
 * when the code request succeeds, so a registration sent before that carries no token. On success,
 * account, password, user id and gender are stored in preferences before the view is told.
 */
package com.fenbevia.tq.sll.ui.login.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.amap.api.location.AMapLocation
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.login.mvp.bean.CodeApiBean
import com.fenbevia.tq.sll.ui.login.mvp.bean.RegisterOneBean
import com.fenbevia.tq.sll.ui.login.mvp.body.CodeApiBody
import com.fenbevia.tq.sll.ui.login.mvp.body.RegisterOneBody
import com.fenbevia.tq.sll.ui.login.mvp.data.CodeApiData
import com.fenbevia.tq.sll.ui.login.mvp.data.RegisterOneData
import com.fenbevia.tq.sll.ui.login.mvp.view.RegisterOneView
import com.fenbevia.tq.sll.utils.sp.SpPut
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 注册第一步 presenter
 *
 */
class RegisterOnePresenter(owner: LifecycleOwner,
                           val view: RegisterOneView,
                           val context: Context)
    : BasePresenter(owner, view, context),
        CodeApiData.CodeApiDataCallBack,
        RegisterOneData.RegisterOneDataCallBack {

    /**
     * codeApiBody is reused for every code request, and each call overwrites the number it holds.
     */
    private val codeApiData = CodeApiData(this)
    private val codeApiBody = CodeApiBody()

    /**
     * registerOneBody collects its state across several calls (location, code token, then number,
     * code and password). It is both the object sent and the source later read for the stored
     * account and password.
     */
    private val registerOneBody = RegisterOneBody()
    private val registerOneData = RegisterOneData(this)

    /**
     * 设置用户地理位置信息
     */
    fun setUserLocation(it: AMapLocation) {
        registerOneBody.setUserLocation(it)
    }

    /**
     * 获取验证码按钮点击请求
     */
    fun codeBtnClick(numberText: String) {
        // 检测手机号码是否为空
        if (numberText.isEmpty()) {
            // An empty string stops here with a tip and no request is made. A string of only
            // spaces is not empty, so it goes on to the request.
            Toast.Tips("请输入手机号码")
        } else {
            getCodeApi(numberText)
        }
    }

    /**
     * 获取验证码请求
     */
    private fun getCodeApi(numberText: String) {
        // Loading is shown before the request, and both the success and the error callback dismiss
        // it.
        view.showLoading(context)
        codeApiBody.setRegisterBody(numberText)
        codeApiData.apiData(codeApiBody)
    }

    override fun codeApiDataRequest(data: CodeApiBean) {
        view.codeApiDataRequest()
        view.dismissLoading(context)
        registerOneBody.setCodeToken(data.data.code_token)
    }

    override fun codeApiDataRequestError(msg: String) {
        view.dismissLoading(context)
    }

    /**
     * 下一步按钮点击请求
     */
    fun nextBtnClick(number: String, code: String, pass: String) {
        // The fields are written even if validation then fails. When bodyOk returns false, no
        // loading is shown and no request is sent.
        registerOneBody.setBody(number, code, pass)
        if (registerOneBody.bodyOk()) registerOneApi()
    }

    private fun registerOneApi() {
        view.showLoading(context)
        registerOneData.apiData(registerOneBody)
    }

    override fun registerOneRequest(data: RegisterOneBean) {
        // Preferences are written before the view is told, so anything the view starts next can
        // already read them.
        registerOneRequestSp(data)
        view.registerOneRequest()
        view.dismissLoading(context)
    }

    private fun registerOneRequestSp(data: RegisterOneBean) {
        // Account and password come from the body as it was sent, while user id and gender come
        // from the response.
        SpPut.putPassword(registerOneBody.getPassword())//存储密码
        SpPut.putAccount(registerOneBody.getUsername())//存储账号
        SpPut.putUserId(data.data.id)//存储userId
        SpPut.putGender(data.data.sex)//存储性别
    }

    override fun registerOneError(msg: String) {
        view.dismissLoading(context)
    }

    /**
     * A request that has never started has a null disposable and is skipped.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        codeApiData.disposable?.apply { list.add(this) }
        registerOneData.disposable?.apply { list.add(this) }
    }

    override fun presenterDestroy() {
    }
}

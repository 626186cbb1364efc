/*
 * Runs a password reset in two steps. codeBtnClick requests a verification code for a phone number
 * through CodeApiData, and on success the returned code_token is stored in ForgetPasswordBody.
 * nextBtnClick then fills the same body with the number, code and new password and asks it to
 * validate itself, with this presenter as the callback. forgetPasswordApi then posts the body
 * through ForgetPasswordData. Every request shows loading, and each result or error callback
 * dismisses it.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.login.mvp.bean.CodeApiBean
import com.fenbevia.tq.sll.ui.login.mvp.body.CodeApiBody
import com.fenbevia.tq.sll.ui.login.mvp.data.CodeApiData
import com.fenbevia.tq.sll.ui.user.mvp.bean.ForgetPasswordBean
import com.fenbevia.tq.sll.ui.user.mvp.body.ForgetPasswordBody
import com.fenbevia.tq.sll.ui.user.mvp.data.ForgetPasswordData
import com.fenbevia.tq.sll.ui.user.mvp.view.ModificationPassView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ModificationPassPresenter(owner: LifecycleOwner, view: ModificationPassView, context: Context) : BasePresenter(owner, view, context), ForgetPasswordData.ForgetPasswordDataCallBack
    , CodeApiData.CodeApiDataCallBack, ForgetPasswordBody.ForgetPasswordBodyCallBack {

    val view: ModificationPassView = view
    val context: Context = context

    private val codeApiData: CodeApiData = CodeApiData(this)
    private val codeApiBody: CodeApiBody = CodeApiBody()

    private val forgetPasswordData: ForgetPasswordData = ForgetPasswordData(this)
    private val forgetPasswordBody: ForgetPasswordBody = ForgetPasswordBody()

    fun codeBtnClick(numberText: String) {
        // Only an empty string is rejected with a prompt; whitespace or a malformed number is
        // passed on unchanged.
        if (numberText.isNotEmpty()) {
            getCodeApi(numberText)
        } else {
            Toast.Tips("请输入手机号码")
        }
    }

    private fun getCodeApi(numberText: String) {
        view.showLoading(context)
        codeApiBody.setCodeBody(numberText)
        codeApiData.apiData(codeApiBody)
    }

    override fun codeApiDataRequest(data: CodeApiBean) {
        view.codeApiDataRequest()
        view.dismissLoading(context)
        // The token is saved only here, so nextBtnClick relies on an earlier successful code
        // request; if codes are requested again, the body keeps the latest token.
        forgetPasswordBody.setCodeToken(data.data.code_token)
    }

    override fun codeApiDataRequestError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    fun nextBtnClick(number: String, code: String, pass: String) {
        // setBody runs before bodyOk so that validation sees the current input.
        forgetPasswordBody.setBody(number, code, pass)
        forgetPasswordBody.bodyOk(this)
    }

    // Called back from the body's validation that nextBtnClick starts.
    override fun forgetPasswordApi() {
        view.showLoading(context)

        forgetPasswordData.apiData(forgetPasswordBody)
    }

    override fun forgetPasswordRequest(data: ForgetPasswordBean) {
        view.forgetPasswordRequest()
        view.dismissLoading(context)
    }

    override fun forgetPasswordError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    override fun presenterDestroy() {
    }
}

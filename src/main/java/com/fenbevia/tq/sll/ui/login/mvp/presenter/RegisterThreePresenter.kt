/*
 * Drives the third registration step, which branches on the gender stored in preferences. The
 * value "1" selects the man layout and, after success, the man job screen. Any other value selects
 * the other layout and the video registration screen. The view fills the body through the body
 * property, and nextBtnClick sends it only when bodyOk passes. The data object's callbacks then
 * close the loading indicator.
 */
package com.fenbevia.tq.sll.ui.login.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.login.mvp.bean.RegisterThreeBean
import com.fenbevia.tq.sll.ui.login.mvp.body.RegisterThreeBody
import com.fenbevia.tq.sll.ui.login.mvp.data.RegisterThreeData
import com.fenbevia.tq.sll.ui.login.mvp.view.RegisterThreeView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * 注册第三步 presenter
 *
 */
class RegisterThreePresenter(owner: LifecycleOwner,
                             val view: RegisterThreeView,
                             val context: Context)
    : BasePresenter(owner, view, context), RegisterThreeData.RegisterThreeCallBack {

    private val registerThreeBody = RegisterThreeBody()
    private val registerThreeData = RegisterThreeData(this)

    /**
     * The getter returns the same instance that nextBtnClick sends, so whatever the view writes
     * into it is what gets submitted.
     */
    val body: RegisterThreeBody
        get() = registerThreeBody

    /**
     * 根据性别设置界面
     */
    fun setGenderLayout() {
        // The comparison is on the string "1". Any other stored value, including a different
        // spelling of the same number, takes the woman layout.
        if (SpGet.getGender() == "1") view.setManLayout()
        else view.setWoManLayout()
    }

    /**
     * 下一步按钮点击 请求网络
     */
    fun nextBtnClick() {
        // When validation fails, nothing is shown and no request is made.
        if (registerThreeBody.bodyOk()) registerThreeDataApi()
    }

    private fun registerThreeDataApi() {
        view.showLoading(context)
        registerThreeData.apiData(registerThreeBody)
    }

    override fun registerThreeRequest(data: RegisterThreeBean) {
        view.dismissLoading(context)
        //根据性别 跳转到不同的页面
        if (SpGet.getGender() == "1") IntentUtils.intentManJob()
        else IntentUtils.intentRegisterVideo()
        // The view is notified after navigation to the next screen has already been started.
        view.registerThreeRequest()
    }

    override fun registerThreeError(msg: String) {
        // The server's message is shown as a tip before the loading indicator closes.
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only a request that has started has a disposable to add.
        registerThreeData.disposable?.apply { list.add(this) }
    }

    override fun presenterDestroy() {

    }
}

/*
 * Login screen that reads the account and password fields and passes them to LoginPresenter, which
 * reports back through the LoginView callbacks. On success it stores the logged-in flag, opens the
 * main screen and closes every other activity. The forgot-password button opens the account safety
 * screen with false.
 */
package com.fenbevia.tq.sll.ui.login.activity

import com.blankj.utilcode.util.ActivityUtils
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.home.activity.MainActivity
import com.fenbevia.tq.sll.ui.login.mvp.presenter.LoginPresenter
import com.fenbevia.tq.sll.ui.login.mvp.view.LoginView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.sp.SpPut
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.EditTextUtils
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : BaseActivity(), LoginView {
    override fun getActivityLayout(): Int {
        return R.layout.activity_login
    }

    override fun openEventBus(): Boolean {
        return false
    }
    // Created lazily, so nothing is built until the first login tap; the activity itself serves as
    // all three constructor arguments.
    private val loginPresenter : LoginPresenter by lazy {
        LoginPresenter(this,this,this)
    }
    override fun setActivityTitle() {
        //不实现
    }

    override fun initActivityData() {
        //不实现
    }

    override fun clickListener() {
        //登录按钮
        Click.viewClick(loginBtn).subscribe {
            loginBtnClick()
        }
        //忘记密码
        Click.viewClick(forgetBtn).subscribe {
            IntentUtils.accountSafetyIntentPass(false)
        }
    }

    //登录
    private fun loginBtnClick() {
        loginPresenter.loginClick(
            EditTextUtils.getEditText(inputNumber),
            EditTextUtils.getEditText(inputPas)
        )
    }

    override fun loginDataRequest() {
        SpPut.putLoginStatus(true)
        IntentUtils.loginIntentMain()
        // Runs after MainActivity is started, so only MainActivity remains and Back does not
        // return to login.
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
    }

    override fun loginFlash() {
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
    }
}

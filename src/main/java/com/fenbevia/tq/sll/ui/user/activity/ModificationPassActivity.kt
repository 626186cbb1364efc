/*
 * Shows a password form that takes a phone number, a verification code and a new password, and
 * hands each action to ModificationPassPresenter. Here the boolean "Type" extra only picks the
 * title: true gives the change-password title, and false or missing gives the forgot-password
 * title. Clicks read the inputs as text and pass them on. The presenter answers through
 * codeApiDataRequest, which starts the code-button countdown, and forgetPasswordRequest, which
 * shows a success tip and closes the screen.
 */
package com.fenbevia.tq.sll.ui.user.activity

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.login.utils.CodeTime
import com.fenbevia.tq.sll.ui.user.mvp.presenter.ModificationPassPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.ModificationPassView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.EditTextUtils
import com.fenbevia.tq.sll.utils.tool.Toast
import kotlinx.android.synthetic.main.activity_modification_pass.*

class ModificationPassActivity : BaseActivity(),ModificationPassView{
    private val codeTime:CodeTime=CodeTime()
    // Read on first use in initActivityData. A missing extra counts as false.
    private val modification:Boolean by lazy { intent.getBooleanExtra("Type",false) }
    private val passPresenter: ModificationPassPresenter by lazy { ModificationPassPresenter(this,this,this) }
    override fun getActivityLayout(): Int = R.layout.activity_modification_pass

    override fun setActivityTitle() {}


    override fun openEventBus(): Boolean = false

    override fun initActivityData() {
        when(modification){
            true -> contentTextView.text="修改密码"
            false -> contentTextView.text="忘记密码"
        }
    }
    override fun clickListener() {
        //点击获取验证码
        Click.viewClick(codeBtn).subscribe { codeBtnClick() }
        //点击提交按钮
        Click.viewClick(nextBtn).subscribe { nextBtnClick() }
        Click.viewClick(leftReturn).subscribe { finish() }
    }
    //点击了提交按钮
    private fun nextBtnClick() = passPresenter.nextBtnClick(EditTextUtils.getEditText(inputNumber),EditTextUtils.getEditText(inputCode),EditTextUtils.getEditText(inputPas))

    //点击了获取验证码按钮
    private fun codeBtnClick() =  passPresenter.codeBtnClick(EditTextUtils.getEditText(inputNumber))

    //修改密码网络请求成功回调
    override fun forgetPasswordRequest() {
        Toast.Tips("成功")
        finish()
    }

    //获取验证码网络请求成功回调
    override fun codeApiDataRequest() {
        // The countdown starts only after the code request succeeds, so a failed request leaves
        // the button usable.
        codeTime.codeCountTimer(codeBtn)
    }
}

/*
 * Lets the user edit a signature. The "userSign" extra prefills inputSign, and the title bar's
 * right text passes the field's text to SignPresenter. The modificationInfoRequest view callback
 * posts UpdateUserInfoEvent before closing the screen.
 */
package com.fenbevia.tq.sll.ui.user.activity

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.UpdateUserInfoEvent
import com.fenbevia.tq.sll.ui.user.mvp.presenter.SignPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.SignView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.EditTextUtils

import kotlinx.android.synthetic.main.activity_sign.*

import org.greenrobot.eventbus.EventBus

class SignActivity : BaseActivity(), SignView {
    private val userSign: String? by lazy { intent.getStringExtra("userSign") }
    private val signPresenter by lazy { SignPresenter(this, this, this) }

    override fun getActivityLayout() = R.layout.activity_sign
    override fun setActivityTitle() {
        titleText.text = "设置签名"
        titleRightText.text = "确定"
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
        titleRightText.setTextColor(resources.getColor(R.color.white))
        titleLeft.setImageResource(R.mipmap.ic_return)

    }

    override fun initActivityData() {
        // Guarded so a missing or empty extra leaves the field as the layout defines it.
        if (!userSign.isNullOrEmpty()) inputSign.setText(userSign)
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe { finish() }
        Click.viewClick(titleRightText).subscribe { titleRightTextClick() }
    }

    private fun titleRightTextClick() {
        // Whatever the field holds is sent as is, including an empty string. The screen stays open
        // until the presenter calls modificationInfoRequest.
        signPresenter.setUserSign(EditTextUtils.getEditText(inputSign))
    }

    override fun openEventBus() = false
    override fun modificationInfoRequest() {
        // Posted before finish so any subscriber to UpdateUserInfoEvent hears of the new signature
        // while this screen still exists.
        EventBus.getDefault().post(UpdateUserInfoEvent())
        finish()
    }
}

/*
 * Lets the user edit a name. The "userName" extra prefills inputName, and tapping the title bar's
 * right text passes the field's text to SetNamePresenter. When the view callback
 * modificationInfoRequest runs, UpdateUserInfoEvent is posted and the screen closes.
 */
package com.fenbevia.tq.sll.ui.user.activity

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.UpdateUserInfoEvent
import com.fenbevia.tq.sll.ui.user.mvp.presenter.SetNamePresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.SetNameView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.EditTextUtils

import kotlinx.android.synthetic.main.activity_set_name.*

import org.greenrobot.eventbus.EventBus

class SetNameActivity : BaseActivity(), SetNameView {
    /**
     * Read lazily from the launching intent. It is null when the caller left the extra out, and
     * setText(null) then leaves the field blank.
     */
    private val userName: String? by lazy { intent.getStringExtra("userName") }
    /**
     * Built on first access in titleRightTextClick, so opening and leaving the screen without
     * confirming never creates it.
     */
    private val setNamePresenter by lazy { SetNamePresenter(this, this, this) }

    override fun getActivityLayout() = R.layout.activity_set_name
    override fun setActivityTitle() {
        titleText.text = "修改昵称"
        titleRightText.text = "确定"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
        titleRightText.setTextColor(resources.getColor(R.color.white))
    }

    override fun initActivityData() {
        inputName.setText(userName)
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe { finish() }
        Click.viewClick(titleRightText).subscribe { titleRightTextClick() }
    }

    private fun titleRightTextClick() {
        setNamePresenter.setUserName(EditTextUtils.getEditText(inputName))
    }

    override fun openEventBus() = false
    override fun modificationInfoRequest() {
        // Posted before finish so any subscriber to UpdateUserInfoEvent learns of the change. The
        // event is built with no arguments, so receivers must reload the info themselves.
        EventBus.getDefault().post(UpdateUserInfoEvent())
        finish()
    }


}

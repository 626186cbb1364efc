/*
 * Shows a screen titled "set phone number" with an accent-colored title bar whose back arrow
 * closes it.
 */
package com.fenbevia.tq.sll.ui.user.activity

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.utils.tool.Click
import kotlinx.android.synthetic.main.activity_phone.*

class PhoneActivity : BaseActivity() {
    override fun getActivityLayout(): Int = R.layout.activity_phone

    override fun setActivityTitle() {
        titleText.text="设置手机号"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun openEventBus(): Boolean = false

    // Nothing is loaded, so the screen shows only what its layout declares.
    override fun initActivityData() {

    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe { finish() }
    }


}

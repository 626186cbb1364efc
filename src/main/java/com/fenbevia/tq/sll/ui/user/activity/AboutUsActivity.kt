/*
 * Shows a static about screen. The base activity's hooks supply the layout, style the title bar
 * and wire the back arrow. This class only fills in the version line, whose name is read from the
 * installed package each time the data hook runs.
 */
package com.fenbevia.tq.sll.ui.user.activity

import com.blankj.utilcode.util.AppUtils
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.utils.tool.Click
import kotlinx.android.synthetic.main.activity_about_us.*

/**
 * 关于我们：应用名称与当前版本
 */
class AboutUsActivity : BaseActivity() {
    override fun getActivityLayout(): Int = R.layout.activity_about_us

    override fun setActivityTitle() {
        titleText.text = "关于我们"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun openEventBus(): Boolean = false

    override fun initActivityData() {
        // The version comes from the package info, so the text always matches the installed build.
        // For example, version name 1.2 reads "当前版本 V1.2".
        versionText.text = "当前版本 V${AppUtils.getAppVersionName()}"
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe { finish() }
    }
}

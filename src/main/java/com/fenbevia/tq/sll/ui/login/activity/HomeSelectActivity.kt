/*
 * Full-screen entry screen with three paths: log in, browse without an account, or register by
 * first choosing a gender in a dialog. It uses no EventBus and loads no data. Its only setup step
 * lets AuditingViewUtils adjust the browse button.
 */
package com.fenbevia.tq.sll.ui.login.activity

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.login.dialog.RegisterGenderDialog
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.AuditingViewUtils
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.SystemUtils
import kotlinx.android.synthetic.main.activity_home_select.*

class HomeSelectActivity : BaseActivity() {
    override fun getActivityLayout(): Int {
        return R.layout.activity_home_select
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setActivityTitle() {
        // Used in place of setting a title, since this screen shows none.
        SystemUtils.activityFullScreen(this)
    }

    override fun initActivityData() {
        AuditingViewUtils.walkBtnAuditing(walkBtn)
    }

    override fun clickListener() {
        //点击登录
        Click.viewClick(loginBtn).subscribe {
            IntentUtils.selectIntentLogin()
        }

        //点击我要逛逛
        Click.viewClick(walkBtn).subscribe {
            IntentUtils.loginIntentWalkMan()
        }
        //点击注册
        Click.viewClick(registerBtn).subscribe {
            // A new dialog is built on every click, so each tap shows a fresh instance.
            val dialog = RegisterGenderDialog()
            dialog.show(supportFragmentManager,"")
        }
    }
}

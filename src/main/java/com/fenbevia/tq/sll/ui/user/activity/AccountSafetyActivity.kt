/*
 * Serves as a hub for account settings. It shows the stored account name and opens the password
 * and phone screens through IntentUtils. It keeps no state and does no network work of its own, so
 * each row tap only starts another screen.
 */
package com.fenbevia.tq.sll.ui.user.activity

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.Click
import kotlinx.android.synthetic.main.activity_account_safety.*

/**
 * 账号安全：显示当前账号，进入修改密码与设置手机号
 */
class AccountSafetyActivity : BaseActivity() {
    override fun getActivityLayout(): Int = R.layout.activity_account_safety

    override fun setActivityTitle() {
        titleText.text = "账号安全"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun openEventBus(): Boolean = false

    override fun initActivityData() {
        // The label is set only in this hook. Nothing in this class refreshes it after the user
        // changes something on the screens it opens.
        accountText.text = SpGet.account
    }

    override fun clickListener() {
        // The back arrow closes the screen without returning any result.
        Click.viewClick(titleLeft).subscribe { finish() }
        //修改密码
        Click.viewClick(passwordLayout).subscribe { IntentUtils.accountSafetyIntentPass(true) }
        //设置手机号
        Click.viewClick(phoneLayout).subscribe { IntentUtils.intentPhone() }
    }
}

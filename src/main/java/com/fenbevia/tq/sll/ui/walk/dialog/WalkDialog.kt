/*
 * Dialog offering login or registration; each button starts its flow through IntentUtils and then
 * closes the dialog.
 */
package com.fenbevia.tq.sll.ui.walk.dialog

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click
import kotlinx.android.synthetic.main.dialog_walk.view.*

class WalkDialog:BaseDialogFragment() {

    //弹窗布局
    override fun setLayoutID(): Int = R.layout.dialog_walk

    // The view!! assertions throw if this runs before the dialog's view has been inflated.
    override fun clickListener() {
        Click.viewClick(view!!.loginBtn).subscribe { loginBtnClick() }
        Click.viewClick(view!!.registerBtn).subscribe {registerBtnClick()  }
    }

    override fun setLayoutData() {

    }
    /**
     * 跳转到登录界面
     */
    private fun loginBtnClick() {
        // Closing the dialog after starting navigation means it is not left open behind the next
        // screen.
        IntentUtils.walkIntentLogin()
        dismiss()
    }

    private fun registerBtnClick() {
        IntentUtils.walkIntentRegisterGender()
        dismiss()
    }



}

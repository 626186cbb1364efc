/*
 * Presents a menu with close, report and block/unblock buttons, passing the report and block
 * actions to a caller-supplied ChatMenuDialogCallBack. The caller first calls setChatMenuData with
 * the current block state and the callback, since the button label in setLayoutData and the
 * callback choice in blackBtnClick both read that state. The report and block buttons dismiss the
 * dialog before notifying the callback.
 */
package com.fenbevia.tq.sll.im.dialog

import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click
import io.reactivex.functions.Consumer

class ChatMenuDialog : BaseDialogFragment() {

    interface ChatMenuDialogCallBack {
        // 举报
        fun reportBtnClick()
        // 开通拉黑
        fun userBlackClick()
        // 解除拉黑
        fun unUserBlackClick()
    }

    // 0 未拉黑  1 拉黑
    private var userBlackState : Int = 1
    // 定义回调函数
    private lateinit var call : ChatMenuDialogCallBack

    /**
     * Returns this so it can be chained onto construction before showing; it has to run before any
     * report or block click, because call is lateinit and reading it unset throws.
     */
    fun setChatMenuData(userBlackState : Int,call: ChatMenuDialogCallBack): ChatMenuDialog {
        this.userBlackState = userBlackState
        this.call = call
        return this
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_chat_menu
    }

    override fun setLayoutData() {
        // State 1 labels the button as unblock and any other value as block, matching the branch
        // in blackBtnClick.
        if (userBlackState == 1) {
            requireView().findViewById<TextView>(R.id.blackBtn).text = "解除拉黑"
        }else {
            requireView().findViewById<TextView>(R.id.blackBtn).text = "拉黑"
        }

    }

    override fun clickListener() {
        Click.viewClick(requireView().findViewById<TextView>(R.id.dismissBtn))
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any?) {
                        this@ChatMenuDialog.dismiss()
                    }
                })

        Click.viewClick(requireView().findViewById<TextView>(R.id.reportBtn))
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any?) {
                        this@ChatMenuDialog.reportBtnClick()
                    }
                })

        Click.viewClick(requireView().findViewById<TextView>(R.id.blackBtn))
                .subscribe(object : Consumer<Any> {
                    override fun accept(o: Any?) {
                        this@ChatMenuDialog.blackBtnClick()
                    }
                })
    }

    // MARK  -----------------举报----------------------------
    private fun reportBtnClick() {
        // The dialog closes before the callback runs.
        ChatMenuDialog@ this.dismiss()
        call.reportBtnClick()
    }

    // MARK  -----------------拉黑----------------------------
    private fun blackBtnClick() {
        ChatMenuDialog@ this.dismiss()
        // Same test as the label: state 1 calls unUserBlackClick, and anything else, e.g. 0, calls
        // userBlackClick.
        if (userBlackState == 1) {
            call.unUserBlackClick()
        }else {
            call.userBlackClick()
        }
    }
}

/*
 * Shows a confirmation dialog for deleting one Conversation and hands the choice back through a
 * DeleteMessageFace callback. setDeleteMessageFace must be called before the confirm button is
 * pressed, because both lateinit fields are read only then. The dismiss button only closes the
 * dialog.
 */
package com.fenbevia.tq.sll.ui.message.dialog

import android.widget.TextView
import cn.jpush.im.android.api.model.Conversation
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.utils.tool.Click

class DeleteMessageDialog : BaseDialogFragment() {

    private lateinit var face: DeleteMessageFace
    private lateinit var conversation: Conversation

    interface DeleteMessageFace {
        fun deleteMessageClick(itemContent: Conversation)
    }

    fun setDeleteMessageFace(face: DeleteMessageFace, conversation: Conversation) {
        this.face = face
        this.conversation = conversation
    }

    override fun setLayoutID(): Int {
        return R.layout.dialog_delete_message
    }

    override fun clickListener() {
        Click.viewClick(view!!.findViewById<TextView>(R.id.dismissBtn)).subscribe { this.dismiss() }
        Click.viewClick(view!!.findViewById<TextView>(R.id.outBtn)).subscribe { this.outBtnClick() }
    }

    override fun setLayoutData() {

    }

    /**
     * The callback runs before dismiss, so the caller gets the conversation while the dialog is
     * still attached.
     */
    private fun outBtnClick() {
        face.deleteMessageClick(conversation)
        this.dismiss()
    }

}

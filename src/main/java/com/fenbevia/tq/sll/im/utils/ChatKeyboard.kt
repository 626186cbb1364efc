/*
 * Emoticon keyboard subclass whose emptyText clears the text of its inherited chat input field.
 */
package com.fenbevia.tq.sll.im.utils

import android.content.Context
import android.util.AttributeSet
import sj.keyboard.XhsEmoticonsKeyBoard

class ChatKeyboard(context: Context?, attrs: AttributeSet?) : XhsEmoticonsKeyBoard(context, attrs) {
    fun emptyText() {
        etChat.setText("")
    }

    fun setOfficialLayout() {

    }
}

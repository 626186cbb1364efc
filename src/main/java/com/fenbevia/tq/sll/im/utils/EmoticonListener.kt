/*
 * Handles taps from the emoticon keyboard on the chat layout's input field. The delete button
 * removes text through SimpleCommonUtils.delClick, while an EmojiBean or EmoticonEntity has its
 * emoji or content string inserted at the cursor. Null items, other types and empty strings are
 * ignored.
 */
package com.fenbevia.tq.sll.im.utils

import android.text.TextUtils
import com.sj.emoji.EmojiBean
import sj.keyboard.SimpleCommonUtils
import sj.keyboard.data.EmoticonEntity
import sj.keyboard.interfaces.EmoticonClickListener

/**
 * 表情点击：删除键时删除输入框内容，否则把表情内容插入到光标处
 */
class EmoticonListener(private val keyBoardLayout: ChatKeyboard) : EmoticonClickListener<Any> {

    override fun onEmoticonClick(t: Any?, actionType: Int, isDelBtn: Boolean) {
        if (isDelBtn) {
            SimpleCommonUtils.delClick(keyBoardLayout.etChat)
        } else {
            if (t == null) {
                return
            }

            val content: String? = when (t) {
                is EmojiBean -> t.emoji
                is EmoticonEntity -> t.content
                else -> null
            }

            if (TextUtils.isEmpty(content)) {
                return
            }
            // Inserting at selectionStart keeps any selected text rather than replacing it.
            val index = keyBoardLayout.etChat.selectionStart
            val editable = keyBoardLayout.etChat.text
            editable.insert(index, content)
        }
    }
}

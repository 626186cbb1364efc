/*
 * Binds one conversation row entirely in its init block, so building an instance with a holder and
 * a conversation fills that row; nothing is kept afterwards.
 */
package com.fenbevia.tq.sll.ui.message.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.jpush.im.android.api.model.Conversation
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.im.utils.ChatUserInfoUtils
import com.fenbevia.tq.sll.utils.image.ImageLoad
import sj.keyboard.SimpleCommonUtils
import java.util.Date

/**
 * 消息列表的一行：对方头像、昵称、最后一条消息、时间和未读数（最多显示 99）
 */
class MessageItemData(helper: BaseViewHolder, item: Conversation) {

    init {
        val userInfo = ChatUserInfoUtils.setUserInfo(item.latestMessage)
        // When no user info can be read from the latest message, the name and avatar keep whatever
        // the recycled view last showed.
        if (userInfo != null) {
            helper.setText(R.id.itemName, userInfo.oppositeName)
            ImageLoad.setImage(userInfo.oppositeAvatar, helper.getView<ImageView>(R.id.userAvatar))
        }
        SimpleCommonUtils.spannableEmoticonFilter(helper.getView<TextView>(R.id.itemContent), item.latestText)
        helper.setText(R.id.itemTime, DateUtils.getTimestampString(Date(item.lastMsgDate)))
        val unReadMsgCnt = item.unReadMsgCnt
        val itemNumber = helper.getView<TextView>(R.id.itemNumber)
        itemNumber.visibility = if (unReadMsgCnt > 0) View.VISIBLE else View.GONE
        // Example: 120 unread shows "99", 7 shows "7", and 0 sets "0" on a hidden badge.
        itemNumber.text = if (unReadMsgCnt >= 99) "99" else unReadMsgCnt.toString()
    }
}

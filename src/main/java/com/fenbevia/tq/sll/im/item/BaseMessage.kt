/*
 * Binds one ChatItem into a BaseViewHolder row for the JPush IM chat list, with subclasses
 * supplying the content views. The constructor looks up user info for the message, and only when
 * that lookup returns non-null does it set the avatar and send status, call initItemContent then
 * initClickListener, and decide whether the timestamp header shows. Failed outgoing messages show
 * a status view; tapping it resends through a SendMessage that calls back into this object. Each
 * callback stores the new Message in the shared ChatItem and asks the adapter to redraw every row.
 */
package com.fenbevia.tq.sll.im.item

import android.view.View

import cn.jpush.im.android.api.enums.MessageDirect
import cn.jpush.im.android.api.enums.MessageStatus
import cn.jpush.im.android.api.model.Message

import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.im.adapter.ChatAdapter
import com.fenbevia.tq.sll.im.utils.ChatUserInfoUtils
import com.fenbevia.tq.sll.im.utils.DateUtil
import com.fenbevia.tq.sll.im.utils.MessageUserInfo
import com.fenbevia.tq.sll.im.utils.SendMessage
import com.fenbevia.tq.sll.ui.message.utils.DateUtils
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.sp.SpGet

import java.util.Date

abstract class BaseMessage : View.OnClickListener, SendMessage.SendMessageFace {

    /**
     * Assigned only inside the non-null branch of the constructor, before the subclass hooks run,
     * so those hooks can read it.
     */
    lateinit var userInfo : MessageUserInfo

    val helper :  BaseViewHolder

    val item : ChatItem

    val adapter : ChatAdapter

    private val messageSend : SendMessage

    constructor(helper :  BaseViewHolder ,item : ChatItem, adapter : ChatAdapter){
        this.helper = helper
        this.item = item
        this.adapter = adapter
        this.messageSend = SendMessage(this)
        // When setUserInfo returns null, none of the row's views are touched by this class or its
        // subclass.
        val info = ChatUserInfoUtils.setUserInfo(item.message)
        info?.let {
            initUserInfo(info)
            initItemContent()
            initClickListener()
            setItemTimeLayout()
        }
    }

    /**
     * 设置用户信息
     */
    private fun initUserInfo(userInfo: MessageUserInfo) {
        this.userInfo = userInfo
        if (item.message.direct == MessageDirect.send) {
            setSendMessageItemLayout()
        } else {
            setReceiveMessageItemLayout()
        }
    }

    /**
     * 接收消息
     */
    private fun setReceiveMessageItemLayout() {
        // The official account gets a fixed local icon and no avatar click; every other sender's
        // avatar opens that user's details.
        if (userInfo.oppositeChatId == SpGet.getOfficialId()) {
            ImageLoad.setResourceImage(R.mipmap.ic_xxkfxt, helper.getView(R.id.userAvatar));
        } else {
            ImageLoad.setImage(
                userInfo.oppositeAvatar, helper.getView(R.id.userAvatar)
            )
            helper.setOnClickListener(R.id.userAvatar, object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    IntentUtils.intentUserDetails(userInfo.oppositeUserId);
                }

            });
        }
    }

    /**
     * 发送消息
     */
    private fun setSendMessageItemLayout() {
        setMessageStateItem();
        ImageLoad.setImage(SpGet.getUserPic(), helper.getView(R.id.userAvatar))
    }

    /**
     * 消息发送状态
     */
    private fun setMessageStateItem() {
        // Only send_fail shows the status view; success and any other status hide it, so no resend
        // tap is possible for them.
        if (item.message.status == MessageStatus.send_success) {
            helper.setVisible(R.id.messageStatusView, false);
        } else if (item.message.status == MessageStatus.send_fail) {
            sendMsgFailed();
        } else {
            helper.setVisible(R.id.messageStatusView, false);
        }
    }

    /**
     * 发送失败
     */
    private fun sendMsgFailed() {
        helper.setVisible(R.id.messageStatusView, true);
        // Passing this routes the tap to onClick below, which resends the stored message.
        helper.setOnClickListener(R.id.messageStatusView, this);
    }

    override fun onClick(p0: View) {
        messageSend.sendResend(item.message);
    }

    override fun sendMessageStart(message: Message) {
        // The three callbacks share one body: the returned Message replaces the stored one, so the
        // next bind shows its new status.
        item.message = message;
        adapter.notifyDataSetChanged();
    }

    override fun sendMessageSucceed(message: Message) {
        item.message = message;
        adapter.notifyDataSetChanged();
    }

    override fun sendMessageFailed(message: Message) {
        item.message = message;
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置消息时间
     */
    private fun setItemTimeLayout() {
        // Row 0 always shows its timestamp; any other row compares its createTime with the row
        // just above it, for example row 3 against adapter item 2.
        var previousItem: ChatItem? = item;
        if (helper.position != 0) {
            previousItem = adapter.getItem(helper.position - 1)
        }
        if (helper.position == 0) {
            setPositionItem();
        } else {
            setItemTimeData(previousItem)
        }
    }

    private fun setItemTimeData(itemData : ChatItem?) {
        // The header is hidden only when a previous item exists and DateUtil.isTimer returns true
        // for the two createTime values; a null previous item shows it.
        if (itemData != null && DateUtil.isTimer(item.message.createTime, itemData.message.createTime)) {
            helper.setVisible(R.id.chatTimer, false);
        } else {
            helper.setVisible(R.id.chatTimer, true);
            helper.setText(
                R.id.chatTimer,
                DateUtils.getTimestampString(Date(item.message.createTime))
            );
        }
    }

    private fun setPositionItem() {
        helper.setVisible(R.id.chatTimer, true);
        helper.setText(
            R.id.chatTimer,
            DateUtils.getTimestampString(Date(item.message.createTime))
        );
    }


    /**
     * Called once from the constructor, after userInfo is set and before initClickListener.
     */
    abstract fun initItemContent();

    abstract fun initClickListener();

}

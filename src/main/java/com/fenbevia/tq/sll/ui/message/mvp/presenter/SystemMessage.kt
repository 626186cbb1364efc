package com.fenbevia.tq.sll.ui.message.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import cn.jpush.im.android.api.model.Conversation

import com.blankj.utilcode.util.TimeUtils
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.message.mvp.view.SystemMessageView
import com.fenbevia.tq.sll.ui.message.utils.DateUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class SystemMessage(owner: LifecycleOwner, val view: SystemMessageView, val context: Context) :
    BasePresenter(owner, view, context) {

    var conversation : Conversation? = null
        private set

    /**设置系统消息
     *
     */
    fun setSystemMessage(conversation: Conversation) {
        this.conversation = conversation
        setSystemMessageContent(conversation)
        setSystemMessageNumber(conversation)
    }

    /**设置系统消息数量
     *
     */
    private fun setSystemMessageNumber(conversation: Conversation) {
        if (conversation.unReadMsgCnt >= 99) {
            view.setSystemMessageNumber(99, View.VISIBLE)
        } else if (conversation.unReadMsgCnt <= 0) {
            view.setSystemMessageNumber(0, View.GONE)
        } else {
            view.setSystemMessageNumber(conversation.unReadMsgCnt, View.VISIBLE)
        }
    }

    /**设置系统消息内容
     *
     */
    private fun setSystemMessageContent(conversation: Conversation) {

        val latestText = conversation.latestText

        view.setSystemMessageContent(latestText)

        val date = TimeUtils.millis2Date(conversation.lastMsgDate)

        view.setSystemMessageTime(DateUtils.getTimestampString(date))

    }

    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
    }
}

/*
 * Filters incoming messages for one open chat, passing a Message to the view only when its sender
 * is the chat's opposite user.
 */
package com.fenbevia.tq.sll.im.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import cn.jpush.im.android.api.model.Message

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.im.mvp.view.ChatReceiveView
import com.fenbevia.tq.sll.im.utils.MessageUserInfo

import io.reactivex.disposables.Disposable

class ChatReceivePresenter(owner: LifecycleOwner, val view: ChatReceiveView, val context: Context) : BasePresenter(owner, view, context) {

    fun disposeMessage(message: Message, userInfo: MessageUserInfo) {
        // Example: with oppositeChatId "u2", a message from "u2" reaches the view, while one from
        // "u3" is dropped without any call.
        if (message.fromID == userInfo.oppositeChatId) {
            view.chatReceiveMessage(message)
        }
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {}

    override fun presenterDestroy() {}
}

/*
 * Owns the one ChatAdapter of a chat screen, and callers change it only through this presenter.
 * The view receives the adapter once, a loaded history replaces its whole list, and each new
 * Message is appended as a ChatItem. A full redraw is a separate call.
 */
package com.fenbevia.tq.sll.im.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import cn.jpush.im.android.api.model.Message

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.im.adapter.ChatAdapter
import com.fenbevia.tq.sll.im.item.ChatItem
import com.fenbevia.tq.sll.im.mvp.view.ChatView

import io.reactivex.disposables.Disposable

class ChatPresenter(owner: LifecycleOwner, val view: ChatView, val context: Context) : BasePresenter(owner, view, context) {

    private val chatAdapter: ChatAdapter = ChatAdapter(null)

    /**
     * Read live from the adapter, so it grows by one after each addItemAdapter call and follows
     * any list set by setChatRecordList.
     */
    val listSize: Int
        get() = chatAdapter.data.size

    fun initChatAdapter() {
        view.bindingChatAdapter(chatAdapter)
    }

    fun addItemAdapter(message: Message) {
        chatAdapter.addData(ChatItem(message))
    }

    fun updateAdapter() {
        chatAdapter.notifyDataSetChanged()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {}

    override fun presenterDestroy() {}

    fun setChatRecordList(chatList: ArrayList<ChatItem>) {
        chatAdapter.setNewData(chatList)
    }

    fun onDestroyVoice() {
        chatAdapter.onDestroyVoice()
    }
}

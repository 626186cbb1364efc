/*
 * Loads the whole friend list in one request and opens a chat when a friend is tapped.
 * initFriendAdapter gives the adapter its empty view and click listener and hands it to the view;
 * the list fills once getFriendDataApi returns. A result goes to the view first and then into the
 * adapter, and an error is shown as a toast and reported to the view. A tap stores its position
 * and asks for recording permission, and the chat opens only in requestPermissionsFaceSucceed.
 */
package com.fenbevia.tq.sll.ui.message.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.im.utils.MessageUserInfo
import com.fenbevia.tq.sll.ui.message.adapter.FriendAdapter
import com.fenbevia.tq.sll.ui.message.mvp.bean.FriendBean
import com.fenbevia.tq.sll.ui.message.mvp.body.FriendBody
import com.fenbevia.tq.sll.ui.message.mvp.data.FriendData
import com.fenbevia.tq.sll.ui.message.mvp.view.FriendView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.empty.FriendEmpty
import com.fenbevia.tq.sll.utils.tool.Toast
import com.fenbevia.tq.sll.utils.tool.UserPermissions

import io.reactivex.disposables.Disposable

/**
 * 好友列表：一次取回全部好友，点击好友进入聊天
 */
class FriendPresenter(owner: LifecycleOwner, val view: FriendView, val context: Context) :
    BasePresenter(owner, view, context), FriendData.FriendDataCallBack,
    BaseQuickAdapter.OnItemClickListener, UserPermissions.MemoryReadPermissionsFace {

    private val friendBody = FriendBody()   //好友列表请求body
    private val friendData = FriendData(this)   //好友列表请求
    private val friendAdapter = FriendAdapter(null) //好友adapter
    /**
     * Set on each tap and read after the permission is granted, so it indexes the adapter's data
     * as it stands at that later moment.
     */
    private var position = 0    //点击的position

    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // A null disposable is skipped.
        friendData.disposable?.let { list.add(it) }
    }

    fun initFriendAdapter() {
        friendAdapter.setEmptyView(FriendEmpty(context))
        friendAdapter.onItemClickListener = this
        view.initFriendAdapter(friendAdapter)
    }

    fun getFriendDataApi() {
        friendData.apiData(friendBody)
    }

    fun adapter(): FriendAdapter = friendAdapter

    /**
     * The view sorts the list first, so the adapter and its filter source get it in pinyin order.
     */
    override fun friendDataRequest(data: FriendBean) {
        view.friendDataRequest(data)
        friendAdapter.setNewData(data.data.list.toMutableList())
    }

    override fun friendDataError(msg: String) {
        Toast.Tips(msg)
        view.friendDataError()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        this.position = position
        UserPermissions.recordingPermissions(context, this)
    }

    override fun requestPermissionsFaceSucceed() {
        val item = friendAdapter.data[position]
        // The chat is opened with the friend's nick, im_id, uid and pic, in that order.
        IntentUtils.intentChat(MessageUserInfo(item.nick, item.im_id, item.uid, item.pic))
    }
}

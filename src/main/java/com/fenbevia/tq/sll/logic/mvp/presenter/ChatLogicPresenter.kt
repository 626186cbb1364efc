/*
 * Gates opening a chat with another user behind a server check. chatClick stores the target and
 * calls the examine endpoint, and chatExamineRequest branches on is_pass to show a profile, VIP,
 * daily-limit or remaining-count dialog, or goes straight to the UserPermissions check. Confirming
 * the count dialog posts the chat-message request. Its success sends a fixed greeting and then
 * asks for permission, and permission success opens the chat screen. userInfo and userId are
 * lateinit, so chatClick must run before any of these callbacks.
 */
package com.fenbevia.tq.sll.logic.mvp.presenter

import android.arch.lifecycle.LifecycleOwner

import cn.jpush.im.android.api.model.Message

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.im.utils.MessageUserInfo
import com.fenbevia.tq.sll.im.utils.SendMessage
import com.fenbevia.tq.sll.logic.dialog.UserInfoDialog
import com.fenbevia.tq.sll.logic.mvp.bean.ChatExamineBean
import com.fenbevia.tq.sll.logic.mvp.bean.ChatMessageBean
import com.fenbevia.tq.sll.logic.mvp.body.ChatExamineBody
import com.fenbevia.tq.sll.logic.mvp.body.ChatMessageBody
import com.fenbevia.tq.sll.logic.mvp.data.ChatExamineData
import com.fenbevia.tq.sll.logic.mvp.data.ChatMessageData
import com.fenbevia.tq.sll.logic.mvp.view.ChatLogicView
import com.fenbevia.tq.sll.ui.invite.dialog.InviteChatlNumberDialog
import com.fenbevia.tq.sll.ui.invite.dialog.InviteEnrollNumberDialog
import com.fenbevia.tq.sll.ui.invite.dialog.InviteNoNumberDialog
import com.fenbevia.tq.sll.ui.user.dialog.VipDialog
import com.fenbevia.tq.sll.utils.tool.UserPermissions

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ChatLogicPresenter constructor(owner: LifecycleOwner, val view: ChatLogicView, val context: android.content.Context) : BasePresenter(owner, view, context), ChatMessageData.ChatMessageCallBack, InviteEnrollNumberDialog.IssueInviteNumberCallBack, SendMessage.SendMessageFace, UserPermissions.MemoryReadPermissionsFace, ChatExamineData.ChatExamineDataCallBack, InviteChatlNumberDialog.IssueInviteNumberCallBack {

    private val examineBody = ChatExamineBody()
    private val examineData = ChatExamineData(this)
    private val chatMessageBody = ChatMessageBody()
    private val chatMessageData = ChatMessageData(this)
    private val sendMessage = SendMessage(this)
    /**
     * One dialog instance is reused across clicks; setNumber refreshes its count and callback each
     * time it is shown.
     */
    private val chatNumberDialog = InviteChatlNumberDialog()
    /**
     * Set only in chatClick; reading it in chatMessageRequest or requestPermissionsFaceSucceed
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var userInfo: MessageUserInfo
    private lateinit var userId:String

    fun chatClick(userInfo: MessageUserInfo,userId:String) {
        this.userId = userId
        this.userInfo = userInfo
        // The id is stored in the message body now so the later chatMessageApi, triggered from the
        // dialog, targets the same user without being passed it again.
        chatMessageBody.setUserId(userId)
        examineDataApi()
    }

    private fun examineDataApi() {
        // This loading indicator is cleared by chatExamineRequest or chatExamineError.
        view.showLoading(context)
        examineBody.setChatBody(userId)
        examineData.apiData(examineBody)
    }

    override fun chatExamineRequest(data: ChatExamineBean) {
        view.dismissLoading(context)
        // is_pass 0 and 1 both show UserInfoDialog, 2 offers VIP, 3 reports the daily limit, 4
        // shows the remaining count (surplus 3 shows 3 and waits for confirmation), and 5 skips
        // straight to permissions. Any other value shows nothing beyond the dismissed loading.
        if (data.data.is_pass==0){
            UserInfoDialog().showDialog(context)
        }else if (data.data.is_pass==1){
            UserInfoDialog().showDialog(context)
        }else if (data.data.is_pass==2){
            VipDialog().setContent("开通vip获取更多聊天次数").showDialog(context)
        }else if(data.data.is_pass==3){
            InviteNoNumberDialog().setContent("当日免费聊天次数已满，请明日再来").showDialog(context)
        }else if(data.data.is_pass==4){
            showInviteNumberDialog(data.data.surplus)
        }else if(data.data.is_pass==5){
            UserPermissions.recordingPermissions(context,this)
        }

    }

    override fun chatExamineError(msg: String) {
        com.fenbevia.tq.sll.utils.tool.Toast.Tips(msg)
        view.dismissLoading(context)
    }

    private fun showInviteNumberDialog(surplus: Int) {
        chatNumberDialog.setNumber(surplus, this)
        chatNumberDialog.showDialog(context)
    }

    /**
     * Called by InviteChatlNumberDialog on confirmation; this is the only path to the chat-message
     * request.
     */
    override fun numberBtnClick() {
        chatMessageApi()
    }

    private fun chatMessageApi() {
        chatMessageData.apiData(chatMessageBody)
    }

    override fun chatMessageRequest(data: ChatMessageBean) {
        view.dismissLoading(context)
        // The greeting goes out before the permission request, and its outcome reaches only the
        // empty SendMessageFace callbacks below, so a failed send does not stop navigation.
        sendMessage.sendMessageText("我们已经是好友啦，很高兴认识你", userInfo)
        UserPermissions.recordingPermissions(context,this)
    }

    /**
     * Reached after is_pass 5 or after a successful chat-message request.
     */
    override fun requestPermissionsFaceSucceed() {
        com.fenbevia.tq.sll.utils.IntentUtils.intentChat(userInfo)
    }

    override fun chatMessageError(msg: String) {
        com.fenbevia.tq.sll.utils.tool.Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun presenterDestroy() {
    }

    override fun sendMessageFailed(message: Message) {
    }

    override fun sendMessageStart(message: Message) {
    }

    override fun sendMessageSucceed(message: Message) {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only the examine request's disposable is added; it is skipped while null.
        examineData.disposable?.let { list.add(it) }
    }

}

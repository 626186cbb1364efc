/*
 * Runs a one-to-one chat screen. It reads the peer's MessageUserInfo from the launching Intent and
 * registers with JMessageClient for incoming messages. List building, history loading, media
 * picking, gifts and blocking are handed to lazily created presenters, which call back into this
 * activity through the view interfaces it implements. Every outgoing message goes through one
 * SendMessage instance, whose start, success and failure callbacks add or refresh adapter rows.
 * userInfo must be set by initActivityData before any of these paths run, and the event receiver
 * is unregistered in onDestroy.
 */
package com.fenbevia.tq.sll.im.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.model.Message

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.ChatVideoEvent
import com.fenbevia.tq.sll.event.MessageNumberEvent
import com.fenbevia.tq.sll.event.OpenGiftEvent
import com.fenbevia.tq.sll.event.PoiMapEvent
import com.fenbevia.tq.sll.im.adapter.ChatAdapter
import com.fenbevia.tq.sll.im.dialog.ChatBlackDialog
import com.fenbevia.tq.sll.im.dialog.ChatMenuDialog
import com.fenbevia.tq.sll.im.dialog.ChatUserLogoutDialog
import com.fenbevia.tq.sll.im.item.ChatItem
import com.fenbevia.tq.sll.im.mvp.presenter.ChatPresenter
import com.fenbevia.tq.sll.im.mvp.presenter.ChatReceivePresenter
import com.fenbevia.tq.sll.im.mvp.presenter.ChatRecordPresenter
import com.fenbevia.tq.sll.im.mvp.presenter.ChatSelectImagePresenter
import com.fenbevia.tq.sll.im.mvp.presenter.ChatSelectVideoPresenter
import com.fenbevia.tq.sll.im.mvp.presenter.UserBlackPresenter
import com.fenbevia.tq.sll.im.mvp.view.ChatReceiveView
import com.fenbevia.tq.sll.im.mvp.view.ChatRecordView
import com.fenbevia.tq.sll.im.mvp.view.ChatView
import com.fenbevia.tq.sll.im.mvp.view.UserBlackView
import com.fenbevia.tq.sll.im.utils.EmoticonListener
import com.fenbevia.tq.sll.im.utils.MenuLayout
import com.fenbevia.tq.sll.im.utils.MessageUserInfo
import com.fenbevia.tq.sll.im.utils.RecordVoiceLayout
import com.fenbevia.tq.sll.im.utils.SendMessage
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftItem
import com.fenbevia.tq.sll.ui.gift.mvp.bean.SendGiftBean
import com.fenbevia.tq.sll.ui.gift.mvp.presenter.GiftPresenter
import com.fenbevia.tq.sll.ui.gift.mvp.presenter.GiftStatusPresenter
import com.fenbevia.tq.sll.ui.gift.mvp.view.GiftStatusView
import com.fenbevia.tq.sll.ui.gift.mvp.view.GiftView
import com.fenbevia.tq.sll.ui.gift.utils.GiftAnimationUtils
import com.fenbevia.tq.sll.ui.invite.dialog.ReportDialog
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ReportEnum
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout

import java.io.File
import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_chat.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import sj.keyboard.SimpleCommonUtils
import sj.keyboard.XhsEmoticonsKeyBoard

class ChatActivity : BaseActivity(), SendMessage.SendMessageFace, ChatView, ChatRecordView, MenuLayout.MenuLayoutFace, XhsEmoticonsKeyBoard.SendTextMessage, RecordVoiceLayout.SendVoiceMessageFace, ChatReceiveView, UserBlackView, ShowApiErrorLayout.RetryCallBack, ChatMenuDialog.ChatMenuDialogCallBack,GiftView,GiftStatusView {
    /**
     * Set only in getChatUserInfo; reading it before initActivityData has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userInfo: MessageUserInfo

    override fun getActivityLayout()= R.layout.activity_chat

    override fun openEventBus()=true

    /**
     * Built with this activity as its SendMessage.SendMessageFace, so sendMessageStart,
     * sendMessageSucceed and sendMessageFailed below are its callbacks.
     */
    private var sendMessage=SendMessage(this)

    private val chatMenuDialog=ChatMenuDialog()

    private val chatBlackDialog=ChatBlackDialog()

    private val chatUserLogoutDialog=ChatUserLogoutDialog()

    /**
     * Each presenter below is created on first access rather than with the activity, and receives
     * this activity three times as context and view.
     */
    private val chatPresenter by lazy {
        ChatPresenter(this,this,this)
    }
    private val userBlackPresenter by lazy {
        UserBlackPresenter(this,this,this)
    }

    private val chatRecordPresenter by lazy {
        ChatRecordPresenter(this,this,this)
    }

    private val chatReceivePresenter by lazy {
        ChatReceivePresenter(this,this,this)
    }

    private val chatSelectImagePresenter by lazy {
        ChatSelectImagePresenter(this,this,this)
    }

    private val chatSelectVideoPresenter by lazy {
        ChatSelectVideoPresenter(this,this,this)
    }

    private val giftPresenter by lazy {
        GiftPresenter(this,this,this)
    }

    private val giftStatusPresenter by lazy {
        GiftStatusPresenter(this,this,this)
    }
    /**
     * Several implemented interfaces supply showLoading and dismissLoading, so Kotlin requires an
     * explicit override; both pick ChatView's implementation.
     */
    override fun dismissLoading(context: Context) {
        super<ChatView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<ChatView>.showLoading(context)
    }

    override fun setActivityTitle() {
        titleText.text="聊天"
        titleText.setTextColor(resources.getColor(R.color.white))
        titleRight.setImageResource(R.mipmap.ic_xqgd)
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
    }

    /**
     * getChatUserInfo must run first, because the next three steps all read userInfo.
     */
    override fun initActivityData() {
        getChatUserInfo()
        setUserOfficialLayout()
        setInitDataChatData()
        initChatLayoutView()
    }

    private fun getChatUserInfo(){
        // The cast throws if the extra is absent or is not a MessageUserInfo. Registering here
        // means onEventMainThread can fire from this point on.
        userInfo=intent.getSerializableExtra("userInfo") as MessageUserInfo
        JMessageClient.registerEventReceiver (this)
    }

    private fun setUserOfficialLayout(){
        // A match with the stored official id hides the gift button and the menu and skips the
        // blacklist request. Any other peer gets the user layout.
        if(userInfo.oppositeChatId== SpGet.getOfficialId()){
            setOfficialLayout()
        }else{
            setUserLayout()
        }
    }

    override fun setUserTrueState(is_true:String) {
        // Only the exact string "0" shows chatToast; any other value, including an empty string,
        // hides it.
        if(is_true=="0"){
            chatToast.visibility=View.VISIBLE
        }else{
            chatToast.visibility=View.GONE
        }
    }

    private fun setOfficialLayout(){
        giftBtn.visibility=View.GONE
        titleRight.visibility=View.GONE
        clientToast.visibility=View.VISIBLE
    }

    private fun setUserLayout(){
        clientToast.visibility=View.GONE
        giftBtn.visibility=View.VISIBLE
        // This can hide the button again right after the line above made it visible.
        setVersions()
        GiftAnimationUtils.startGiftAnimation(giftBtn)
        // The result comes back through userBlackRequest or userBlackError. The stored
        // userBlackState is later read when the menu dialog opens.
        userBlackPresenter.getUserBlackState(userInfo.oppositeUserId)
    }

    private fun setVersions(){
        // A true result from SpGet.getVersions hides the gift button; false shows it.
        if(SpGet.getVersions()){
            giftBtn.visibility=View.GONE
        }else{
            giftBtn.visibility=View.VISIBLE
        }
    }

    override fun userBlackRequest() {
        ShowApiErrorLayout.showApiSucceedLayout(keyBoardLayout,errorLayout)
    }

    override fun userBlackError() {
        // Passing this as the RetryCallBack makes the error layout's retry call retryApiClick,
        // which repeats the blacklist request.
        ShowApiErrorLayout.showApiErrorLayout(keyBoardLayout,errorLayout,this)
    }

    override fun retryApiClick() {
        userBlackPresenter.getUserBlackState(userInfo.oppositeUserId)
    }

    private fun setInitDataChatData(){
        // The adapter has to exist and be bound through bindingChatAdapter before history arrives
        // through setChatRecordList.
        chatPresenter.initChatAdapter()
        chatRecordPresenter.getChatRecordList(userInfo)
    }

    private fun initChatLayoutView(){
        SimpleCommonUtils.initEmoticonsEditText(keyBoardLayout.etChat)
        keyBoardLayout.addMenuFuncView(MenuLayout(this,this))
        setRecordVoiceLayout()
        keyBoardLayout.setSendTextMessage(this)
        keyBoardLayout.setAdapter(SimpleCommonUtils.getCommonAdapter(this,
            EmoticonListener(keyBoardLayout)))
    }

    private fun setRecordVoiceLayout(){
        val voiceRecord=RecordVoiceLayout(this,this)
        voiceRecord.setMinImposeTime(1)
        keyBoardLayout.addVoiceFuncView(voiceRecord)
    }

    override fun bindingChatAdapter(chatAdapter: ChatAdapter) {
        chatRecyclerView.layoutManager=LinearLayoutManager(this)
        chatRecyclerView.adapter=chatAdapter
    }

    override fun setChatRecordList(chatList: ArrayList<ChatItem>) {
        // History is handed to the presenter's adapter, and the list is then scrolled to its last
        // row.
        chatPresenter.setChatRecordList(chatList)
        scrollToPosition()
    }

    @SuppressLint("MissingSuperCall")
    fun onEventMainThread(event: MessageEvent){
        // Runs for every JMessageClient message event. The message and the current userInfo go to
        // ChatReceivePresenter, which returns rows through chatReceiveMessage.
        chatRecordPresenter.setUnReadMessageCnt()
        chatReceivePresenter.disposeMessage(event.message, userInfo)
    }

    override fun chatReceiveMessage(message:Message) {
        chatPresenter.addItemAdapter(message)
        scrollToPosition()
    }

    override fun sendTextMessage(text: String) {
        sendMessage.sendMessageText(text,userInfo)
        // The input is cleared as soon as the text is handed to SendMessage, without waiting for
        // the send to succeed.
        keyBoardLayout.emptyText()
    }

    override fun sendImageMessage(list: ArrayList<String>) {
        // Each path becomes its own File and its own message, so three paths lead to three
        // sendMessageStart callbacks and three new rows.
        for(i in list){
            sendMessage.sendMessageImage(File(i),userInfo)
        }
    }

    /**
     * EventBus delivers this on the main thread; the video is sent from the file path carried in
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendChatVideoMessage(event: ChatVideoEvent) {
        sendMessage.sendMessageVideo(File (event.videoUrl),userInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendMapMessage(event: PoiMapEvent) {
        sendMessage.sendMessageMap(event.itemData,userInfo)
    }

    override fun sendMessageVoice(voiceFile: String, voiceTime: Int) {
        sendMessage.sendMessageVoice(voiceFile,voiceTime,userInfo)
        // The keyboard panel is reset after each voice message is handed off.
        keyBoardLayout.reset()
    }

    override fun sendMessageStart(message:Message) {
        // The row is added when sending starts. Success and failure only refresh the adapter, so
        // each message adds one row.
        chatPresenter.addItemAdapter(message)
        scrollToPosition()
    }

    override fun sendMessageSucceed(message: Message) {
        chatPresenter.updateAdapter()
    }

    override fun sendMessageFailed(message: Message) {
        // Unlike success, failure also scrolls to the end, keeping the refreshed last row in view.
        chatPresenter.updateAdapter()
        scrollToPosition()
    }

    override fun selectPhotoClick() {
        chatSelectImagePresenter.selectPhotoClick()
    }

    override fun selectVideoClick() {
        chatSelectVideoPresenter.selectVideoClick()
    }

    override fun selectMapClick() {
        IntentUtils.intentPoiActivity()
    }

    private fun scrollToPosition(){
        // Scrolling happens 500 ms later, to index listSize-1; with 12 rows that is position 11.
        // listSize is read when the delay ends, so rows added during the wait are counted.
        Handler().postDelayed({
            chatRecyclerView.scrollToPosition(chatPresenter.listSize-1)
        },500)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded to the image presenter, which has to check
        // requestCode itself.
        chatSelectImagePresenter.onActivityCameraResult(requestCode,resultCode,data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Voice playback is stopped, the unread count is updated and a zero MessageNumberEvent is
        // posted before the JMessageClient receiver is removed.
        chatPresenter.onDestroyVoice()
        chatRecordPresenter.setUnReadMessageCnt()
        EventBus.getDefault().post(MessageNumberEvent(0))
        JMessageClient.unRegisterEventReceiver(this)
    }

    @SuppressLint("CheckResult")
    override fun clickListener() {
        // The returned subscriptions are not kept, which is why CheckResult is suppressed.
        Click.viewClick(titleLeft).subscribe { finish() }
        Click.viewClick(giftBtn).subscribe { giftBtnClick() }
        Click.viewClick(titleRight).subscribe { titleRightTextClick() }
    }

    private fun giftBtnClick(){
        // A successful gift request comes back through sendGiftRequest.
        giftPresenter.getGiftListApi(userInfo)
    }

    override fun sendGiftRequest(data: SendGiftBean, item: GiftItem, userInfo: MessageUserInfo) {
        // The gift item's id is replaced with the id from the SendGiftBean response before the
        // gift message is built.
        item.id= data.data.id
        // The userInfo parameter shadows the field here, so the gift goes to the user the
        // presenter passed back.
        sendMessage.sendGiftMessage(item,userInfo)
    }

    /**
     * With no threadMode, EventBus runs this on the thread that posted the OpenGiftEvent.
     */
    @Subscribe
    fun getOpenGiftEvent(event: OpenGiftEvent) {
        giftStatusPresenter.getGiftStatus(event)
    }

    override fun sendGetGiftMessage(content: String) {
        // The content is sent to the peer as an ordinary text message through the same path as
        // typed text.
        sendMessage.sendMessageText(content,userInfo)
    }

    private fun titleRightTextClick(){
        // The dialog gets the last fetched userBlackState, and its choices come back through
        // reportBtnClick, userBlackClick and unUserBlackClick.
        chatMenuDialog.setChatMenuData(userBlackPresenter.userBlackState,this).showDialog(this)
    }

    override fun reportBtnClick() {
        ReportDialog().setReportEnum(ReportEnum.USER,userInfo.oppositeUserId).showDialog(this)
    }

    override fun userBlack() {
        // This dialog cannot be dismissed by back press or an outside touch.
        chatBlackDialog.isCancelable=false
        chatBlackDialog.showDialog(this)
    }

    override fun clearUserState() {
        // Like the blacklist dialog, it is shown as non-cancelable.
        chatUserLogoutDialog.isCancelable=false
        chatUserLogoutDialog.showDialog(this)
    }

    override fun userBlackClick() {
        // Both blacklist actions act on the peer's oppositeUserId, not on the chat id.
        userBlackPresenter.blockedUser(userInfo.oppositeUserId)
    }

    override fun unUserBlackClick() {
        userBlackPresenter.clearBlack(userInfo.oppositeUserId)
    }

    override fun blockedRequest() {
    }

    override fun friendsStateRequest() {
    }

    override fun friendsStateError() {
    }
}

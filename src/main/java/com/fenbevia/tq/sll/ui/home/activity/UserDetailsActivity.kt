/*
 * Shows another user's profile, chosen by the "userId" intent extra, and serves as the view for
 * seven presenters. initActivityData sets the gift button and invite section visibility, has the
 * invite and photo presenters attach their list adapters, then asks UserDetailsPresenter to load
 * the profile. The setUser...DataView callbacks pass the loaded UserDetailsInfoBean to the info,
 * photo, tag and invite presenters, which call back into the setter methods below. The chat, gift
 * and avatar actions read the user held by detailsInfo and do nothing while it is null. A
 * PaySucceedEvent or a retry tap runs the load again.
 */
package com.fenbevia.tq.sll.ui.home.activity

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.jpush.im.android.api.model.Message

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.PaySucceedEvent
import com.fenbevia.tq.sll.im.utils.MessageUserInfo
import com.fenbevia.tq.sll.im.utils.SendMessage
import com.fenbevia.tq.sll.logic.mvp.presenter.ChatLogicPresenter
import com.fenbevia.tq.sll.logic.mvp.view.ChatLogicView
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftItem
import com.fenbevia.tq.sll.ui.gift.mvp.bean.SendGiftBean
import com.fenbevia.tq.sll.ui.gift.mvp.presenter.GiftPresenter
import com.fenbevia.tq.sll.ui.gift.mvp.view.GiftView
import com.fenbevia.tq.sll.ui.home.adapter.DetailsPhotoAdapter
import com.fenbevia.tq.sll.ui.home.adapter.UserDetailsInviteAdapter
import com.fenbevia.tq.sll.ui.home.mvp.bean.UserDetailsInfoBean
import com.fenbevia.tq.sll.ui.home.mvp.presenter.DetailsInfoPresenter
import com.fenbevia.tq.sll.ui.home.mvp.presenter.DetailsPhotoPresenter
import com.fenbevia.tq.sll.ui.home.mvp.presenter.DetailsTagPresenter
import com.fenbevia.tq.sll.ui.home.mvp.presenter.UserDetailsInvitePresenter
import com.fenbevia.tq.sll.ui.home.mvp.presenter.UserDetailsPresenter
import com.fenbevia.tq.sll.ui.home.mvp.view.DetailsInfoView
import com.fenbevia.tq.sll.ui.home.mvp.view.DetailsPhotoView
import com.fenbevia.tq.sll.ui.home.mvp.view.DetailsTagView
import com.fenbevia.tq.sll.ui.home.mvp.view.UserDetailsInviteView
import com.fenbevia.tq.sll.ui.home.mvp.view.UserDetailsView
import com.fenbevia.tq.sll.ui.invite.dialog.ReportDialog
import com.fenbevia.tq.sll.ui.user.adapter.CompileTagAdapter
import com.fenbevia.tq.sll.ui.user.dialog.VipDialog
import com.fenbevia.tq.sll.ui.video.utils.VideoPlayEnum
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.empty.DetailsInviteEmpty
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.AuditingViewUtils
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ReportEnum
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout
import com.fenbevia.tq.sll.utils.user.UserGender

import kotlinx.android.synthetic.main.activity_user_details.*

import org.greenrobot.eventbus.Subscribe

class UserDetailsActivity:BaseActivity(),UserDetailsView, ShowApiErrorLayout.RetryCallBack,
        DetailsInfoView, DetailsPhotoView, DetailsTagView, UserDetailsInviteView,
        ChatLogicView, GiftView, SendMessage.SendMessageFace {

    /**
     * Read on first use, after the activity has its intent. getStringExtra gives null when the
     * extra is missing. The same id is used for the load request, the report dialog and the photo
     * and invite screens.
     */
    private val userId by lazy { intent.getStringExtra("userId") }

    /**
     * Lazy, so each presenter is built on first access from a lifecycle callback rather than while
     * the activity is being constructed.
     */
    private val detailsTag by lazy { DetailsTagPresenter(this, this, this) }
    private val detailsInfo by lazy { DetailsInfoPresenter(this, this, this) }
    private val detailsPhoto by lazy { DetailsPhotoPresenter(this, this, this) }
    private val detailsPresenter by lazy { UserDetailsPresenter(this, this, this) }
    private val detailsInvite by lazy { UserDetailsInvitePresenter(this, this, this) }

    private val chatLogicPresenter by lazy { ChatLogicPresenter(this, this,this) }
    private val giftPresenter by lazy { GiftPresenter(this, this,this) }

    /**
     * Takes this activity as its SendMessageFace, so the start, success and failure callbacks of a
     * gift message come to the empty methods at the end of the class.
     */
    private var sendMessage = SendMessage(this)

    override fun setActivityTitle() {
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleRight.setImageResource(R.mipmap.ic_xqgd)
    }

    override fun initActivityData() {
        // Both adapter set-up calls come before the load request, so the photo and invite lists
        // hold their adapters before the profile data reaches them.
        setVersions()
        xiaomiInvite()
        detailsInvite.initUserDetailsInviteAdapter()
        detailsPhoto.initDetailsPhotoAdapter()
        // The id is handed over before the request is made, because the request below takes no
        // arguments.
        detailsPresenter.setUserIdBody(userId)
        detailsPresenter.userDetailsInfoDataApi()
    }

    private fun setVersions() {
        // When SpGet.versions is true, gifts cannot be sent from this screen.
        if (SpGet.versions){
            giftBtn.visibility = View.GONE
        }else{
            giftBtn.visibility = View.VISIBLE
        }
    }

    private fun xiaomiInvite() {
        // The invite section is left out while AuditingViewUtils.xiaomi() is true, as the invite tab is.
        if (!AuditingViewUtils.xiaomi()){
            inviteLayoutData.visibility = View.VISIBLE
        }else{
            inviteLayoutData.visibility = View.GONE
        }
    }

    override fun getActivityLayout() = R.layout.activity_user_details

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            //返回按钮点击
            finish()
        }

        Click.viewClick(chatBtn).subscribe {
            //聊天按钮
            chatBtnClick()
        }

        Click.viewClick(titleRight).subscribe {
            //更多
            titleRightClick()
        }

        Click.viewClick(userPhotoLayout).subscribe {
            //相册
            userPhotoLayoutClick()
        }
        Click.viewClick(userPic).subscribe {
            //用户头像
            userPicClick()
        }

        Click.viewClick(giftBtn).subscribe {
            //礼物
            giftBtnClick()
        }

    }

    private fun giftBtnClick() {
        // Without loaded user info the tap is ignored, since the gift list request needs the
        // receiver's info.
        detailsInfo.getUserInfo()?.let {
            giftPresenter.getGiftListApi(it)
        }
    }

    /**
     * The gift message carries the sent gift's id, as the chat's does; the chat with the receiver
     * opens first, then the message goes through sendMessage.
     */
    override fun sendGiftRequest(data: SendGiftBean,item: GiftItem,userInfo: MessageUserInfo) {
        // The item's id is replaced with the id returned by the send request, so the chat message
        // refers to the gift that was actually sent.
        item.id = data.data.id
        IntentUtils.intentChat(userInfo)
        //发送礼物消息
        sendMessage.sendGiftMessage(item,userInfo)
    }

    private fun userPicClick() {
        //头像点击
        detailsInfo.getUserInfo()?.let { IntentUtils.intentUserPic(it.oppositeAvatar) }
    }

    private fun titleRightClick() {
        //更多点击
        ReportDialog().setReportEnum(ReportEnum.USER,userId)
                .showDialog(this)
    }

    private fun userPhotoLayoutClick() {
        //查看相册
        IntentUtils.intentExaminePhoto(userId)
    }

    /**
     * Reloads the whole profile after a payment, so the screen shows data fetched after the
     * purchase.
     */
    @Subscribe fun getPayResultEvent(event:PaySucceedEvent){
        detailsPresenter.userDetailsInfoDataApi()
    }


    private fun chatBtnClick() {
        //点击聊天
        detailsInfo.getUserInfo()?.let {
            // getUserId() is force-unwrapped, so a null id would throw here even when the user
            // info is present.
            chatLogicPresenter.chatClick(it,detailsInfo.getUserId()!!)
        }
    }

    /**
     * Swaps the error layout out for the content layout once the profile has loaded.
     */
    override fun userDetailsInfoRequest() {
        //请求成功
        ShowApiErrorLayout.showApiSucceedLayout(contentLayout,errorLayout)
    }

    /**
     * Passes this activity as the RetryCallBack, so a retry from the error layout comes back to
     * retryApiClick and repeats the same load.
     */
    override fun userDetailsInfoError() {
        //请求失败
        ShowApiErrorLayout.showApiErrorLayout(contentLayout, errorLayout,this)
    }

    override fun setWuManLayout() {
        userIncomeLayout.visibility=View.GONE
    }

    override fun setManLayout() {
        userIncomeLayout.visibility=View.VISIBLE
    }

    /**
     * One visibility value controls both the bottom chat bar and the report button in the title,
     * so they are shown or hidden together.
     */
    override fun setChatBtnView(visibility: Int) {
        layoutBottom.visibility = visibility
        titleRight.visibility = visibility
    }

    override fun retryApiClick() {
        detailsPresenter.userDetailsInfoDataApi()
    }

    override fun setUserInfoDataView(data: UserDetailsInfoBean) {
        detailsInfo.setUserInfoLayoutData(data)
    }

    override fun setUserNameView(nick: String) {
        userNameText.text = nick
    }

    override fun setUserPicView(pic: String) {
        ImageLoad.setImage(pic,userPic)
    }

    override fun setUserSiteView(s: String) {
        userSiteText.text = s
    }

    override fun setUserHeightView(s: String) {
        userHeightText.text = s
    }

    override fun setUserWeightView(s: String) {
        userWeightText.text = s
    }

    override fun setUserJobView(vocation: String) {
        userJobText.text = vocation
    }

    override fun setUserIncomeView(income: String) {
        userIncomeText.text = income
    }

    override fun setUserAddressView(s: String) {
        addressText.text = s
    }

    override fun setUserGenderView(age: String, sex: String) {
        UserGender.setItemGender(itemGender,age,sex)
    }

    override fun setUserSignView(sign: String) {
        userSignText.text = sign
    }

    override fun setUserVipIconView(visibility: Int) {
        vipLogo.visibility = visibility
    }

    override fun initDetailsPhotoAdapter(detailsPhotoAdapter: DetailsPhotoAdapter) {
        // Photos are laid out four per row.
        photoRecyclerView.layoutManager = GridLayoutManager(this,4)
        photoRecyclerView.adapter = detailsPhotoAdapter
    }

    override fun setUserPhotoDataView(data: UserDetailsInfoBean) {
        detailsPhoto.setUserPhotoData(data)
    }

    override fun setVideoStatusOK(videoUrl:String) {
        videoLayout.visibility = View.VISIBLE
        // The click handler keeps the URL passed to this call, so a tap plays the video reported
        // by the latest status update.
        Click.viewClick(videoLayout).subscribe {
            videoOkLayoutClick(videoUrl)
        }
    }

    private fun videoOkLayoutClick(videoUrl:String) {
        // Reads the viewer's VIP flag from SpGet at tap time. Viewers without VIP get a VipDialog
        // instead of the player.
        if (SpGet.userVip){
            IntentUtils.intentVideoPlay(videoUrl,VideoPlayEnum.PLAY)
        }else{
            VipDialog().setContent("开通vip查看用户视频").showDialog(this)
        }
    }

    override fun setVideoStatusView(isClick: Boolean, s: String) {
        // The checkbox only mirrors the verified state.
        videoApprove.isChecked = isClick
    }

    override fun setUserIdentityStatusView(isClick: Boolean, s: String) {
        identityApprove.isChecked = isClick
    }

    override fun setUserVocationStatusView(isClick: Boolean, s: String) {
        vocationApprove.isChecked = isClick
        // The extra notice appears only while the vocation check is not passed.
        if (!isClick){
            userToast.visibility = View.VISIBLE
        }else{
            userToast.visibility = View.GONE
        }
    }

    override fun setUserTagDataView(data: UserDetailsInfoBean) {
        detailsTag.setUserTagDataView(data)
    }

    override fun initInterestTagAdapter(interestAdapter: CompileTagAdapter) {
        // The interest, property and looks tag lists each scroll in one horizontal row.
        interestRecyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        interestRecyclerView.adapter = interestAdapter
    }

    override fun propertyInitAdapter(propertyAdapter: CompileTagAdapter) {
        propertyRecyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        propertyRecyclerView.adapter = propertyAdapter
    }

    override fun initLooksAdapter(looksTagAdapter: CompileTagAdapter) {
        looksRecyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        looksRecyclerView.adapter = looksTagAdapter
    }

    override fun setUserInviteDataView(data: UserDetailsInfoBean) {
        detailsInvite.setUserInviteDataView(data)
    }

    override fun initUserDetailsInviteAdapter(userDetailsInviteAdapter: UserDetailsInviteAdapter) {
        // The empty view is set before the adapter is attached, so a user with no invites shows
        // DetailsInviteEmpty instead of a blank list.
        userDetailsInviteAdapter.emptyView = DetailsInviteEmpty(this)
        inviteRecyclerView.layoutManager = LinearLayoutManager(this)
        inviteRecyclerView.adapter = userDetailsInviteAdapter
    }

    override fun inviteItemClick() {
        // A tap on an invite item opens the invite list of the profile's user, not the single
        // item.
        IntentUtils.intentUserInvite(userId)
    }

    override fun openEventBus() = true


    /**
     * Left empty, so the gift message's send status is not shown on this screen.
     */
    override fun sendMessageFailed(message: Message) {

    }

    override fun sendMessageStart(message: Message) {

    }

    override fun sendMessageSucceed(message: Message) {

    }

}

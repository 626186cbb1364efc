/*
 * Fragment for the user's own profile screen: it asks UserPresenter for the user's data and fills
 * in the header, VIP icon, gender and age, and verification buttons as the presenter calls back
 * through UserView. The same reload runs on every resume, on each UserInfoEvent and on a retry
 * from the error layout. A successful or failed request switches between the content layout and
 * the error layout. Visitor list data goes from the view callback back into UserVisitPresenter.
 * Every other clickable area only opens another screen through IntentUtils.
 */
package com.fenbevia.tq.sll.ui.user.fragment

import android.content.Context
import android.view.View
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment
import com.fenbevia.tq.sll.event.UserInfoEvent
import com.fenbevia.tq.sll.ui.user.adapter.UserVisitAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.Acces
import com.fenbevia.tq.sll.ui.user.mvp.presenter.UserPresenter
import com.fenbevia.tq.sll.ui.user.mvp.presenter.UserVisitPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.UserView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.AuditingViewUtils
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout
import com.fenbevia.tq.sll.utils.user.UserGender
import kotlinx.android.synthetic.main.fragment_user.*
import org.greenrobot.eventbus.Subscribe

/**
 * @Explanation :用户    我的
 */
class UserFragment : BaseFragment(), UserView, ShowApiErrorLayout.RetryCallBack {
    /**
     * 获取父类的方法
     * @param context 上下文
     */
    override fun showLoading(context: Context) {
        // The qualified super picks the UserView body to run, so loading display follows that
        // interface and not BaseFragment.
        super<UserView>.showLoading(context)
    }

    override fun dismissLoading(context: Context) {
        super<UserView>.dismissLoading(context)
    }

    /**
     * Both presenters are built on first access rather than at construction, and each receives
     * this fragment as its view and its callback target.
     */
    private val userPresenter by lazy { UserPresenter(this, this, getMContext()) }
    private val visitPresenter by lazy { UserVisitPresenter(this, this, getMContext()) }

    /**
     * 收到用户信息事件时重新获取用户信息
     */
    @Subscribe
    fun getUserInfoEvent(event: UserInfoEvent) {
        // A posted UserInfoEvent runs the same reload as onResume and retryApiClick; openEventBus
        // returning true opts this fragment into receiving it.
        userPresenter.userInfoDataApi()
    }

    /**
     * 实现父类方法
     * 设置右上角图片
     */
    override fun setLayoutTitle() {
        titleRight.setImageResource(R.mipmap.ic_user_bj)
    }

    /**
     * 根据渠道
     * 小米的意见与反馈隐藏起来
     */
    private fun xiaomiLayout() {
        // When AuditingViewUtils.xiaomi() is true the feedback entry is removed with GONE, so it
        // takes no space.
        if (AuditingViewUtils.xiaomi()) {
            issueLayout.visibility = View.GONE
        } else {
            issueLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 根据版本设置钱包显示或隐藏
     */
    private fun setVersions() {
        // A true SpGet.versions hides the wallet entry; any other value shows it.
        if (SpGet.versions) {
            walletLayout.visibility = View.GONE
        } else {
            walletLayout.visibility = View.VISIBLE
        }
    }

    /**
     * 性别为女展示靓号设置
     */
    private fun setUserSex() {
        // Only a gender value of exactly "2" shows the button and wires its click. Any other value
        // uses INVISIBLE, so the button still keeps its space in the layout.
        if (SpGet.gender == "2") {
            numberBtn.visibility = View.VISIBLE
            //靓号设置
            Click.viewClick(numberBtn).subscribe { IntentUtils.intentNumber() }
        } else {
            numberBtn.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the fragment becomes visible again; the results arrive later through
        // the set...View callbacks below.
        userPresenter.userInfoDataApi()
    }

    /**
     * 重试调取API
     */
    override fun retryApiClick() {
        userPresenter.userInfoDataApi()
    }

    /**
     * 初始化Fragment数据
     */
    override fun initFragmentData() {
        // Visibility rules are applied first, then the visitor adapter is set up by the presenter.
        setVersions()
        setUserSex()
        xiaomiLayout()
        visitPresenter.initUserVisitAdapter()
    }

    /**
     * 初始化访客适配器
     * @param userVisitAdapter 访客适配器
     */
    override fun initUserVisitAdapter(userVisitAdapter: UserVisitAdapter) {

    }

    /**
     * 设置访客列表数据
     * @param access List<Acces>
     */
    override fun setUserVisitView(access: List<Acces>) {
        // Visitor data is handed back to the presenter, which keeps the adapter.
        visitPresenter.setUserVisit(access)
    }

    override fun layoutID() = R.layout.fragment_user

    override fun openEventBus() = true

    override fun userInfoDataRequest() {
        // Called on success: shows contentLayout and hides errorLayout.
        ShowApiErrorLayout.showApiSucceedLayout(contentLayout, errorLayout)
    }

    override fun userInfoDataError() {
        // Passing this as the retry callback makes a tap on the error layout run retryApiClick,
        // which repeats the request.
        ShowApiErrorLayout.showApiErrorLayout(contentLayout, errorLayout, this)
    }

    /**
     * 设置用户图片VIP标签显示或隐藏
     * @param visible
     */
    override fun setUserVipIconView(visible: Int) {
        // visible is an Android View visibility constant such as View.VISIBLE or View.GONE.
        vipIcon.visibility = visible
    }

    /**
     * 用户性别年龄设置
     * @param age 年龄
     * @param sex 性别
     */
    override fun setUserAgeView(age: String, sex: String) {
        UserGender.setItemGender(itemGender, age, sex)
    }

    /**
     * 设置用户头像
     * @param pic 图片地址
     */
    override fun setUserPicView(pic: String) {
        ImageLoad.setImage(pic, userPic)
    }

    /**
     * 设置用户昵称
     * @param nick 昵称
     */
    override fun setUserNameView(nick: String) {
        userName.text = nick
    }

    /**
     * 设置用户签名
     * @param sign 签名
     */
    override fun setUserSignView(sign: String) {
        signView.text = sign
    }

    /**
     * 设置视频认证状态
     * @param isClick 选中
     * @param isEnabled 开关
     * @param state 状态
     * @param s 文字
     */
    override fun setVideoStatusView(isClick: Boolean, isEnabled: Boolean, state: String, s: String) {
        videoApprove.text = s
        videoApprove.isChecked = isClick
        videoApprove.isEnabled = isEnabled
        // The click handler captures the isClick and state from this call, so a later click acts
        // on the status shown at that point.
        Click.viewClick(videoApprove).subscribe { videoApproveClick(isClick, state) }
    }

    /**
     * 视频认证点击事件
     * @param click 选中
     * @param state 状态
     */
    private fun videoApproveClick(click: Boolean, state: String) {
        // Sets isChecked back to the presenter's value, since clicking a checkable view may change
        // its checked state.
        videoApprove.isChecked = click
        // If the presenter has no user info yet, the click does nothing. With state "1" the
        // registered video is opened for editing; with any other state, such as "0", the video
        // verification flow opens instead.
        val info = userPresenter.getInfo()
        if (info != null) {
            if (state == "1") {
                //状态为1时打开用户的注册视频
                val registerVideo = info.data.register_video
                IntentUtils.intentEditVideo(registerVideo)
            } else {
                IntentUtils.userIntentVideo()
            }
        }
    }

    /**
     * 设置身份认证状态
     * @param isClick 选中
     * @param isEnabled 开关
     * @param state 状态
     * @param s 文字
     */
    override fun setUserIdentityStatusView(isClick: Boolean, isEnabled: Boolean, state: String, s: String) {
        identityApprove.text = s
        identityApprove.isChecked = isClick
        identityApprove.isEnabled = isEnabled
        // Unlike the video button, the state is ignored here, so every click opens the identity
        // audit screen.
        Click.viewClick(identityApprove).subscribe { identityApproveClick(isClick) }
    }

    /**
     * 身份认证点击事件
     * @param isClick 选中
     */
    private fun identityApproveClick(isClick: Boolean) {
        identityApprove.isChecked = isClick
        IntentUtils.userIntentIdentityAudit()
    }

    /**
     * 设置用户职位认证状态
     * @param isClick 选中
     * @param isEnabled 开关
     * @param state 状态
     * @param s 文字
     */
    override fun setUserVocationStatusView(isClick: Boolean, isEnabled: Boolean, state: String, s: String) {
        vocationApprove.text = s
        vocationApprove.isChecked = isClick
        vocationApprove.isEnabled = isEnabled
        // Only isClick is captured; every click opens the job audit screen.
        Click.viewClick(vocationApprove).subscribe { vocationApproveClick(isClick) }
    }

    /**
     * 设置用户车认证状态
     * @param b
     * @param s
     */
    override fun setUserCarStatusView(b: Boolean, s: String) {
        // 此页面不展示车认证
    }

    /**
     * 职业认证点击事件
     * @param click 选中
     */
    private fun vocationApproveClick(click: Boolean) {
        vocationApprove.isChecked = click
        IntentUtils.userIntentJobAudit()
    }

    /**
     * 设置监听
     */
    override fun setFragmentListener() {
        //设置按钮
        Click.viewClick(settingBtn).subscribe { IntentUtils.userIntentSetting() }
        //VIP点击事件
        Click.viewClick(vipLayout).subscribe { IntentUtils.settingIntentVip() }
        //我的钱包点击事件
        Click.viewClick(walletLayout).subscribe {  IntentUtils.userIntentWallet() }
        //访客点击事件
        Click.viewClick(visitLayout).subscribe { visitLayoutClick() }
        //用户头像点击事件
        Click.viewClick(userPic).subscribe { IntentUtils.userIntentCompile() }
        //编辑点击事件
        Click.viewClick(titleRight).subscribe { IntentUtils.userIntentCompile() }
        //我的礼物点击事件
        Click.viewClick(giftLayout).subscribe { giftLayoutClick() }
        //意见与反馈
        Click.viewClick(issueLayout).subscribe { IntentUtils.intentMyIssue() }
    }

    /**
     * 我的礼物
     */
    private fun giftLayoutClick() {
        IntentUtils.intentUserGift()
    }
    
    /**
     * 访客
     */
    private fun visitLayoutClick() {
        IntentUtils.userIntentVisit()
    }

}

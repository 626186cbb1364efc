/*
 * Gathers the app's screen navigation into one singleton object. Each method either launches a
 * screen by class or builds an explicit Intent carrying extras, then hands it to ActivityUtils,
 * which starts it without the caller supplying a Context. The help page is the exception: it opens
 * an external URL through the Context passed in. Extras are keyed by plain strings, so each key
 * written here is a contract with the screen that reads it. Several methods open the same screen,
 * so an edit to one launch path does not carry over to its twins.
 */
package com.fenbevia.tq.sll.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.blankj.utilcode.util.ActivityUtils
import com.fenbevia.tq.sll.app.base.BaseContext
import com.fenbevia.tq.sll.im.activity.ChatActivity
import com.fenbevia.tq.sll.im.activity.ChatMapActivity
import com.fenbevia.tq.sll.im.activity.PoiMapActivity
import com.fenbevia.tq.sll.im.mvp.bean.ChatMapBean
import com.fenbevia.tq.sll.im.utils.MessageUserInfo
import com.fenbevia.tq.sll.ui.dynamic.activity.IssueDynamicActivity
import com.fenbevia.tq.sll.ui.home.activity.ExaminePhotoActivity
import com.fenbevia.tq.sll.ui.home.activity.MainActivity
import com.fenbevia.tq.sll.ui.home.activity.MyIssueActivity
import com.fenbevia.tq.sll.ui.home.activity.PicImageActivity
import com.fenbevia.tq.sll.ui.home.activity.UserDetailsActivity
import com.fenbevia.tq.sll.ui.home.activity.UserInviteActivity
import com.fenbevia.tq.sll.ui.image.LocalityImage
import com.fenbevia.tq.sll.ui.image.LocalityImageActivity
import com.fenbevia.tq.sll.ui.image.MeshImageActivity
import com.fenbevia.tq.sll.ui.invite.activity.InviteDetailsActivity
import com.fenbevia.tq.sll.ui.invite.activity.IssueInviteActivity
import com.fenbevia.tq.sll.ui.invite.activity.ReportActivity
import com.fenbevia.tq.sll.ui.login.activity.HomeSelectActivity
import com.fenbevia.tq.sll.ui.login.activity.LoginActivity
import com.fenbevia.tq.sll.ui.login.activity.ManJobActivity
import com.fenbevia.tq.sll.ui.login.activity.RegisterGenderActivity
import com.fenbevia.tq.sll.ui.login.activity.RegisterJobActivity
import com.fenbevia.tq.sll.ui.login.activity.RegisterOneActivity
import com.fenbevia.tq.sll.ui.login.activity.RegisterThreeActivity
import com.fenbevia.tq.sll.ui.login.activity.RegisterTwoActivity
import com.fenbevia.tq.sll.ui.login.activity.UserAgreementActivity
import com.fenbevia.tq.sll.ui.message.activity.FriendActivity
import com.fenbevia.tq.sll.ui.message.activity.InviteListActivity
import com.fenbevia.tq.sll.ui.message.activity.SystemActivity
import com.fenbevia.tq.sll.ui.user.activity.AboutUsActivity
import com.fenbevia.tq.sll.ui.user.activity.AccountSafetyActivity
import com.fenbevia.tq.sll.ui.user.activity.BlackListActivity
import com.fenbevia.tq.sll.ui.user.activity.CompileActivity
import com.fenbevia.tq.sll.ui.user.activity.CompileImageActivity
import com.fenbevia.tq.sll.ui.user.activity.EditVideoActivity
import com.fenbevia.tq.sll.ui.user.activity.FeedbackActivity
import com.fenbevia.tq.sll.ui.user.activity.IdentityAuditActivity
import com.fenbevia.tq.sll.ui.user.activity.ModificationPassActivity
import com.fenbevia.tq.sll.ui.user.activity.MoneyDetailActivity
import com.fenbevia.tq.sll.ui.user.activity.NumberActivity
import com.fenbevia.tq.sll.ui.user.activity.PhoneActivity
import com.fenbevia.tq.sll.ui.user.activity.RechargeActivity
import com.fenbevia.tq.sll.ui.user.activity.SelectTagActivity
import com.fenbevia.tq.sll.ui.user.activity.SetNameActivity
import com.fenbevia.tq.sll.ui.user.activity.SettingActivity
import com.fenbevia.tq.sll.ui.user.activity.SignActivity
import com.fenbevia.tq.sll.ui.user.activity.TrueAuditActivity
import com.fenbevia.tq.sll.ui.user.activity.UserGiftActivity
import com.fenbevia.tq.sll.ui.user.activity.VIPActivity
import com.fenbevia.tq.sll.ui.user.activity.VisitActivity
import com.fenbevia.tq.sll.ui.user.activity.WalletActivity
import com.fenbevia.tq.sll.ui.user.activity.WithdrawActivity
import com.fenbevia.tq.sll.ui.user.activity.WithdrawListActivity
import com.fenbevia.tq.sll.ui.user.mvp.bean.CompileImage
import com.fenbevia.tq.sll.ui.user.mvp.bean.MeshCompileImage
import com.fenbevia.tq.sll.ui.video.activity.RecordingActivity
import com.fenbevia.tq.sll.ui.video.activity.RegisterVideoActivity
import com.fenbevia.tq.sll.ui.video.activity.UserVideoActivity
import com.fenbevia.tq.sll.ui.video.activity.VideoPlayActivity
import com.fenbevia.tq.sll.ui.video.activity.VideoPlaySendActivity
import com.fenbevia.tq.sll.ui.video.utils.VideoPlayEnum
import com.fenbevia.tq.sll.ui.walk.activity.WalkManActivity
import com.fenbevia.tq.sll.utils.tool.ReportEnum
import com.fenbevia.tq.sll.utils.tool.Toast

/**
 * 跳转工具类
 */
object IntentUtils {
    //跳转帮助与反馈
    fun intentHelpMessage(mContext: Context) {
        // The help page lives on the web, so an implicit ACTION_VIEW Intent lets whatever browser
        // the device has handle the URL.
        val uri = Uri.parse("http://help.service.example/index.php?r=www/kf")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // resolveActivity returns null when no installed app can handle the URI; launching anyway
        // would throw ActivityNotFoundException, so that case shows a tip instead.
        if (intent.resolveActivity(mContext.packageManager) != null) {
            mContext.startActivity(intent)
        } else {
            Toast.Tips("请检查您的浏览器是否安装")
        }
    }

    //跳转设置号码
    fun intentNumber() {
        // ActivityUtils starts the screen by class with no extras; nothing here finishes the
        // current screen, so it stays on the back stack beneath the new one.
        ActivityUtils.startActivity(NumberActivity::class.java)
    }

    //跳转编辑视频
    fun intentEditVideo(videoUrl: String) {
        // Intent(Context, Class) uses the context only to resolve the package for the explicit
        // component; the launch itself is done by ActivityUtils below.
        val intent = Intent(BaseContext.context, EditVideoActivity::class.java)
        // Any screen reading this URL must ask for the exact key "videoUrl";
        // recordingIntentVideoPlay writes the same key for a different screen.
        intent.putExtra("videoUrl", videoUrl)
        ActivityUtils.startActivity(intent)
    }

    //跳转金额明细
    fun intentMoneyDetail() {
        ActivityUtils.startActivity(MoneyDetailActivity::class.java)
    }

    //跳转我的发布
    fun intentMyIssue() {
        ActivityUtils.startActivity(MyIssueActivity::class.java)
    }

    //跳转换绑手机
    fun intentPhone() {
        ActivityUtils.startActivity(PhoneActivity::class.java)
    }

    //跳转我收到的

    fun intentUserGift() {
        ActivityUtils.startActivity(UserGiftActivity::class.java)
    }

    //启动页跳转登录或者首页
    fun splashIntentHomeSelect() {
        // The caller chooses between this and splashIntentHome; neither method checks login state
        // itself.
        ActivityUtils.startActivity(HomeSelectActivity::class.java)
    }

    /**
     * Opens the same MainActivity as loginIntentMain, intentWoManMain and intentVideoPlaySendMain;
     * no flags are set, so how repeated launches stack is left to the target's launch mode.
     */
    fun splashIntentHome() {
        ActivityUtils.startActivity(MainActivity::class.java)
    }

    //性别选择跳转登录
    fun selectIntentLogin() {
        ActivityUtils.startActivity(LoginActivity::class.java)
    }

    //登录页跳转用户协议
    fun registerIntentUserAgreement() {
        ActivityUtils.startActivity(UserAgreementActivity::class.java)
    }

    //登录页跳转首页
    fun loginIntentMain() {
        ActivityUtils.startActivity(MainActivity::class.java)
    }

    //跳转选择标签
    fun selectTagIntent(type: String) {
        val intent = Intent(BaseContext.context, SelectTagActivity::class.java)
        // The type string is forwarded unchecked, so an empty or unknown value reaches
        // SelectTagActivity as it is.
        intent.putExtra("type", type)
        ActivityUtils.startActivity(intent)
    }

    //跳转选择性别
    fun selectRegisterGender() {
        // Starts the registration chain: gender, then RegisterOne, RegisterTwo, RegisterThree and
        // RegisterJob, each opened by a separate method below; walkIntentRegisterGender opens this
        // same screen.
        ActivityUtils.startActivity(RegisterGenderActivity::class.java)
    }

    //选择性别后跳转注册
    fun genderIntentRegisterOne() {
        ActivityUtils.startActivity(RegisterOneActivity::class.java)
    }

    //登录页跳转注册
    fun loginRegisterTwo() {
        // The same screen as registerOneIntentTwo.
        ActivityUtils.startActivity(RegisterTwoActivity::class.java)
    }

    //登录页跳转注册
    fun loginRegisterThree() {
        // Identical to registerIntentThree, letting the login path enter the chain at step three
        // as well.
        ActivityUtils.startActivity(RegisterThreeActivity::class.java)
    }

    //注册一跳转注册二
    fun registerOneIntentTwo() {
        ActivityUtils.startActivity(RegisterTwoActivity::class.java)
    }

    //注册二跳转注册三
    fun registerIntentThree() {
        // Each registration step only starts the next screen and nothing here finishes the
        // previous one, so back navigation returns through the earlier steps.
        ActivityUtils.startActivity(RegisterThreeActivity::class.java)
    }

    //注册三跳转注册四
    fun registerIntentJob() {
        ActivityUtils.startActivity(RegisterJobActivity::class.java)
    }

    //注册视频页面
    fun intentRegisterVideo() {
        ActivityUtils.startActivity(RegisterVideoActivity::class.java)
    }

    //跳转注册视频
    fun loginRegisterVideo() {
        // Same target as intentRegisterVideo; the two entry points differ only by name.
        ActivityUtils.startActivity(RegisterVideoActivity::class.java)
    }

    //跳转我的视频
    fun userIntentVideo() {
        ActivityUtils.startActivity(UserVideoActivity::class.java)
    }

    //跳转录制视频页面
    fun intentWoManRecording(videoPlayEnum: VideoPlayEnum) {
        val intent = Intent(BaseContext.context, RecordingActivity::class.java)
        // putExtra picks its overload from the argument's type, so VideoPlayEnum must be a type
        // Intent accepts, such as Serializable or Parcelable, and must be read back under
        // "videoPlayEnum".
        intent.putExtra("videoPlayEnum", videoPlayEnum)
        ActivityUtils.startActivity(intent)
    }

    //女模跳转首页
    fun intentWoManMain() {
        ActivityUtils.startActivity(MainActivity::class.java)
    }

    //跳转首页
    fun intentVideoPlaySendMain() {
        // Another plain launch of MainActivity, the same as splashIntentHome.
        ActivityUtils.startActivity(MainActivity::class.java)
    }

    //跳转选择工作
    fun intentManJob() {
        ActivityUtils.startActivity(ManJobActivity::class.java)
    }

    //跳转播放视频页
    fun recordingIntentVideoPlay(videoPlayEnum: VideoPlayEnum, videoUrl: String) {
        val intent = Intent(BaseContext.context, VideoPlaySendActivity::class.java)
        // Carries both the recorded URL and the mode; intentVideoPlay opens a different player
        // with the keys "url" and "enum", so the two key sets are not interchangeable.
        intent.putExtra("videoUrl", videoUrl)
        intent.putExtra("videoPlayEnum", videoPlayEnum)
        ActivityUtils.startActivity(intent)
    }

    //跳转设置页面
    fun userIntentSetting() {
        ActivityUtils.startActivity(SettingActivity::class.java)
    }

    //跳转反馈页面
    fun settingIntentFeedBack() {
        ActivityUtils.startActivity(FeedbackActivity::class.java)
    }

    //跳转关于我们页面
    fun settingIntentAboutUs() {
        ActivityUtils.startActivity(AboutUsActivity::class.java)
    }

    //跳转账号安全页面
    fun settingIntentAccountSafety() {
        ActivityUtils.startActivity(AccountSafetyActivity::class.java)
    }

    //跳转密码修改页面
    fun accountSafetyIntentPass(modification: Boolean) {
        val intentPass = Intent(BaseContext.context, ModificationPassActivity::class.java)
        // The flag is stored under the capitalised key "Type" as a Boolean, so it must be read
        // with getBooleanExtra and that exact spelling.
        intentPass.putExtra("Type", modification)
        ActivityUtils.startActivity(intentPass)
    }

    //跳转黑名单页面
    fun settingIntentBlackList() {
        ActivityUtils.startActivity(BlackListActivity::class.java)
    }

    //跳转钱包页面
    fun userIntentWallet() {
        ActivityUtils.startActivity(WalletActivity::class.java)
    }

    //跳转充值页面
    fun walletIntentRecharge() {
        ActivityUtils.startActivity(RechargeActivity::class.java)
    }

    //跳转提现页面
    fun walletIntentWithdraw() {
        ActivityUtils.startActivity(WithdrawActivity::class.java)
    }

    //用户跳转谁看过页面
    fun userIntentVisit() {
        ActivityUtils.startActivity(VisitActivity::class.java)
    }

    //跳转vip
    fun dialogVipIntentVip() {
        ActivityUtils.startActivity(VIPActivity::class.java)
    }

    //设置跳转vip
    fun settingIntentVip() {
        // Same target as dialogVipIntentVip; the two entry points are kept apart only by name.
        ActivityUtils.startActivity(VIPActivity::class.java)
    }

    //编辑跳转页面
    fun userIntentCompile() {
        ActivityUtils.startActivity(CompileActivity::class.java)
    }

    //跳转提现记录
    fun intentWithdrawList() {
        ActivityUtils.startActivity(WithdrawListActivity::class.java)
    }

    //预览本地大图
    fun intentImageLocality(imageInfo: LocalityImage) {
        val intentLocalityImage = Intent(BaseContext.context, LocalityImageActivity::class.java)
        // LocalityImage travels inside the Intent, so it must be Parcelable or Serializable and
        // small enough for the Binder transaction that carries the extras.
        intentLocalityImage.putExtra("ImageLocality", imageInfo)
        ActivityUtils.startActivity(intentLocalityImage)
    }

    //跳转昵称设置界面
    fun setNameIntent(userName: String) {
        val setNameIntent: Intent = Intent(BaseContext.context, SetNameActivity::class.java)
        setNameIntent.putExtra("userName", userName)
        ActivityUtils.startActivity(setNameIntent)
    }

    //跳转头像设置页面
    fun compileImageIntent(compileImage: CompileImage) {
        val compileImageIntent = Intent(BaseContext.context, CompileImageActivity::class.java)
        // Shares the key "compileImage" with imageIntent, but that method puts a MeshCompileImage
        // and targets MeshImageActivity, so the value's type depends on which screen reads it.
        compileImageIntent.putExtra("compileImage", compileImage)
        ActivityUtils.startActivity(compileImageIntent)
    }

    //网络大图界面
    fun imageIntent(compileImage: MeshCompileImage) {
        val intent = Intent(BaseContext.context, MeshImageActivity::class.java)
        intent.putExtra("compileImage", compileImage)
        ActivityUtils.startActivity(intent)
    }

    //聊天跳转到地图
    fun intentMap(chatMapBean: ChatMapBean) {
        // ChatMapBean is passed under "chatMapBean"; ChatMapActivity is a different screen from
        // the PoiMapActivity opened by intentPoiActivity.
        val intent = Intent(BaseContext.context, ChatMapActivity::class.java)
        intent.putExtra("chatMapBean", chatMapBean)
        ActivityUtils.startActivity(intent)
    }

    //跳转个性签名

    fun compileSignIntent(userSign: String?) {
        val intent = Intent(BaseContext.context, SignActivity::class.java)
        // userSign may be null; putExtra then stores null under the key, and getStringExtra on the
        // reading side returns null rather than a default.
        intent.putExtra("userSign", userSign)
        ActivityUtils.startActivity(intent)
    }

    //跳转身份验证记录
    fun userIntentIdentityAudit() {
        ActivityUtils.startActivity(IdentityAuditActivity::class.java)
    }

    //跳转职业验证记录
    fun userIntentJobAudit() {
        ActivityUtils.startActivity(TrueAuditActivity::class.java)
    }

    //跳转发布
    fun intentIssueDynamic() {
        // IssueDynamicActivity and IssueInviteActivity, opened by the next method, are separate
        // publish screens, and neither receives extras.
        ActivityUtils.startActivity(IssueDynamicActivity::class.java)
    }

    //跳转发布界面
    fun intentIssueInvite() {
        ActivityUtils.startActivity(IssueInviteActivity::class.java)
    }

    //跳转约拍详情页面
    fun intentInviteDetails(inviteId: Int) {
        val intent = Intent(BaseContext.context, InviteDetailsActivity::class.java)
        // Stored as an Int, so a reader using getIntExtra must supply a default, which it gets
        // back if the key is missing.
        intent.putExtra("inviteId", inviteId)
        ActivityUtils.startActivity(intent)
    }

    //跳转举报页面
    fun intentReport(re: ReportEnum, id: String) {
        val intent = Intent(BaseContext.context, ReportActivity::class.java)
        // Both extras are set on every call, so the report screen always receives an id, possibly
        // empty, alongside the ReportEnum value.
        intent.putExtra("id", id)
        intent.putExtra("reportEnum", re)
        ActivityUtils.startActivity(intent)
    }

    //跳转用户详情页面
    fun intentUserDetails(userId: String) {
        val intentDetails = Intent(BaseContext.context, UserDetailsActivity::class.java)
        // The key "userId" is also used by intentExaminePhoto and intentUserInvite, each for a
        // different screen.
        intentDetails.putExtra("userId", userId)
        ActivityUtils.startActivity(intentDetails)
    }

    //跳转邀约邀列表
    fun messageIntentInviteList() {
        ActivityUtils.startActivity(InviteListActivity::class.java)
    }

    //跳转系统消息
    fun messageIntentSystem() {
        ActivityUtils.startActivity(SystemActivity::class.java)
    }

    //跳转正式版走秀
    fun loginIntentWalkMan() {
        // Starts WalkManActivity without extras; no login state is checked here.
        ActivityUtils.startActivity(WalkManActivity::class.java)
    }

    //跳转消息界面
    fun messageIntentFriend() {
        ActivityUtils.startActivity(FriendActivity::class.java)
    }

    //跳转地图
    fun intentPoiActivity() {
        ActivityUtils.startActivity(PoiMapActivity::class.java)
    }

    //跳转播放视频
    fun intentVideoPlay(url: String, vpe: VideoPlayEnum) {
        val intent = Intent(BaseContext.context, VideoPlayActivity::class.java)
        // These short keys, "enum" and "url", differ from the ones used for VideoPlaySendActivity,
        // so a reader must match this pair exactly.
        intent.putExtra("enum", vpe)
        intent.putExtra("url", url)
        ActivityUtils.startActivity(intent)
    }

    //跳转注册
    fun walkIntentRegisterGender() {
        // Same target as selectRegisterGender, so both paths enter the same registration chain.
        ActivityUtils.startActivity(RegisterGenderActivity::class.java)
    }

    //跳转登录
    fun walkIntentLogin() {
        // Same target as selectIntentLogin.
        ActivityUtils.startActivity(LoginActivity::class.java)
    }

    //跳转聊天页面
    fun intentChat(userInfo: MessageUserInfo) {
        // isNullOrBlank rejects null, "" and whitespace-only ids such as "  "; in those cases only
        // a tip is shown and ChatActivity is never started.
        if (userInfo.oppositeChatId.isNullOrBlank()) {
            Toast.Tips("该用户已注销或者不存在")
        } else {
            val intent = Intent(BaseContext.context, ChatActivity::class.java)
            // The whole MessageUserInfo is passed, so it must be Parcelable or Serializable; the
            // chat screen receives it only when oppositeChatId has visible characters.
            intent.putExtra("userInfo", userInfo)
            ActivityUtils.startActivity(intent)
        }
    }

    //跳转查看照片页面
    fun intentExaminePhoto(userId: String) {
        val intent = Intent(BaseContext.context, ExaminePhotoActivity::class.java)
        intent.putExtra("userId", userId)
        ActivityUtils.startActivity(intent)
    }

    //跳转邀约页面
    fun intentUserInvite(userId: String) {
        val intent = Intent(BaseContext.context, UserInviteActivity::class.java)
        intent.putExtra("userId", userId)
        ActivityUtils.startActivity(intent)
    }

    //跳转图片预览页面
    fun intentUserPic(userPic: String) {
        val intent = Intent(BaseContext.context, PicImageActivity::class.java)
        // The picture is passed as a plain string under "userPic", unlike the image objects passed
        // to LocalityImageActivity and MeshImageActivity.
        intent.putExtra("userPic", userPic)
        ActivityUtils.startActivity(intent)
    }


}

/*
 * Declares the app's calls to one HTTP backend as a Retrofit interface: each method sends one
 * request object as a POST body and returns an RxJava Observable of the matching response type.
 * Retrofit builds the implementation at runtime, so callers get an instance from a configured
 * Retrofit object and never implement these methods. Every path is relative and names the server
 * action in the r query parameter, so the instance's base URL decides the host and script
 * directory. Body and response objects go through whatever converter that Retrofit instance
 * registers. The methods share no state and enforce no call order among themselves.
 */
package com.fenbevia.tq.sll.utils.http

import com.fenbevia.tq.sll.im.mvp.bean.BlackListBean
import com.fenbevia.tq.sll.im.mvp.bean.BlackUserBean
import com.fenbevia.tq.sll.im.mvp.bean.ClearBlackBean
import com.fenbevia.tq.sll.im.mvp.bean.SendMessageBean
import com.fenbevia.tq.sll.im.mvp.bean.UserBlackBean
import com.fenbevia.tq.sll.im.mvp.body.BlackListBody
import com.fenbevia.tq.sll.im.mvp.body.BlackUserBody
import com.fenbevia.tq.sll.im.mvp.body.ClearBlackBody
import com.fenbevia.tq.sll.im.mvp.body.SendMessageBody
import com.fenbevia.tq.sll.im.mvp.body.UserBlackBody
import com.fenbevia.tq.sll.logic.mvp.bean.CancelLikesBean
import com.fenbevia.tq.sll.logic.mvp.bean.ChatExamineBean
import com.fenbevia.tq.sll.logic.mvp.bean.ChatMessageBean
import com.fenbevia.tq.sll.logic.mvp.bean.EnrollInviteExamineBean
import com.fenbevia.tq.sll.logic.mvp.bean.ExamineIssueInviteBean
import com.fenbevia.tq.sll.logic.mvp.bean.LikesBean
import com.fenbevia.tq.sll.logic.mvp.body.CancelLikesBody
import com.fenbevia.tq.sll.logic.mvp.body.ChatExamineBody
import com.fenbevia.tq.sll.logic.mvp.body.ChatMessageBody
import com.fenbevia.tq.sll.logic.mvp.body.EnrollInviteExamineBody
import com.fenbevia.tq.sll.logic.mvp.body.ExamineIssueInviteBody
import com.fenbevia.tq.sll.logic.mvp.body.LikesBody
import com.fenbevia.tq.sll.pay.RegisterPayBean
import com.fenbevia.tq.sll.pay.VIPCreatePayBody
import com.fenbevia.tq.sll.pay.VipCreatePayBean
import com.fenbevia.tq.sll.seven.QiNiuTokenBean
import com.fenbevia.tq.sll.seven.QiNiuTokenBody
import com.fenbevia.tq.sll.ui.dynamic.mvp.AddDynamicBean
import com.fenbevia.tq.sll.ui.dynamic.mvp.AddDynamicBody
import com.fenbevia.tq.sll.ui.dynamic.mvp.CheckDynamicBean
import com.fenbevia.tq.sll.ui.dynamic.mvp.CheckDynamicBody
import com.fenbevia.tq.sll.ui.dynamic.mvp.DynamicBean
import com.fenbevia.tq.sll.ui.dynamic.mvp.DynamicBody
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GetGiftBean
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftBean
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftStatusBean
import com.fenbevia.tq.sll.ui.gift.mvp.bean.SendGiftBean
import com.fenbevia.tq.sll.ui.gift.mvp.body.GetGiftBody
import com.fenbevia.tq.sll.ui.gift.mvp.body.GiftListBody
import com.fenbevia.tq.sll.ui.gift.mvp.body.GiftStatusBody
import com.fenbevia.tq.sll.ui.gift.mvp.body.SendGiftBody
import com.fenbevia.tq.sll.ui.home.mvp.bean.ExaminePhotoBean
import com.fenbevia.tq.sll.ui.home.mvp.bean.HomeInfoBean
import com.fenbevia.tq.sll.ui.home.mvp.bean.UpdateUserMapBean
import com.fenbevia.tq.sll.ui.home.mvp.bean.UserDetailsInfoBean
import com.fenbevia.tq.sll.ui.home.mvp.bean.UserInviteBean
import com.fenbevia.tq.sll.ui.home.mvp.bean.WuManToastBean
import com.fenbevia.tq.sll.ui.home.mvp.body.ExaminePhotoBody
import com.fenbevia.tq.sll.ui.home.mvp.body.HomeInfoBody
import com.fenbevia.tq.sll.ui.home.mvp.body.UpdateUserMapBody
import com.fenbevia.tq.sll.ui.home.mvp.body.UserInviteBody
import com.fenbevia.tq.sll.ui.home.mvp.body.WuManToastBody
import com.fenbevia.tq.sll.ui.invite.mvp.bean.AddInviteBean
import com.fenbevia.tq.sll.ui.invite.mvp.bean.EnrollInviteBean
import com.fenbevia.tq.sll.ui.invite.mvp.bean.ExamineInviteBean
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteDetailsBean
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteListBean
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteTypeBean
import com.fenbevia.tq.sll.ui.invite.mvp.bean.ReportBean
import com.fenbevia.tq.sll.ui.invite.mvp.body.AddInviteBody
import com.fenbevia.tq.sll.ui.invite.mvp.body.EnrollInviteBody
import com.fenbevia.tq.sll.ui.invite.mvp.body.ExamineInviteBody
import com.fenbevia.tq.sll.ui.invite.mvp.body.InviteDetailsBody
import com.fenbevia.tq.sll.ui.invite.mvp.body.InviteListBody
import com.fenbevia.tq.sll.ui.invite.mvp.body.InviteTypeBody
import com.fenbevia.tq.sll.ui.invite.mvp.body.ReportBody
import com.fenbevia.tq.sll.ui.invite.mvp.body.WalkDynamicBody
import com.fenbevia.tq.sll.ui.login.mvp.bean.CodeApiBean
import com.fenbevia.tq.sll.ui.login.mvp.bean.LoginBean
import com.fenbevia.tq.sll.ui.login.mvp.bean.RegisterOneBean
import com.fenbevia.tq.sll.ui.login.mvp.bean.RegisterThreeBean
import com.fenbevia.tq.sll.ui.login.mvp.bean.RegisterTwoBean
import com.fenbevia.tq.sll.ui.login.mvp.bean.VersionBean
import com.fenbevia.tq.sll.ui.login.mvp.body.CodeApiBody
import com.fenbevia.tq.sll.ui.login.mvp.body.LoginBody
import com.fenbevia.tq.sll.ui.login.mvp.body.RegisterOneBody
import com.fenbevia.tq.sll.ui.login.mvp.body.RegisterPayBody
import com.fenbevia.tq.sll.ui.login.mvp.body.RegisterThreeBody
import com.fenbevia.tq.sll.ui.login.mvp.body.RegisterTwoBody
import com.fenbevia.tq.sll.ui.login.mvp.body.VersionBody
import com.fenbevia.tq.sll.ui.message.mvp.bean.AnewInviteBean
import com.fenbevia.tq.sll.ui.message.mvp.bean.ConsentInviteBean
import com.fenbevia.tq.sll.ui.message.mvp.bean.FriendBean
import com.fenbevia.tq.sll.ui.message.mvp.bean.InviteMyBean
import com.fenbevia.tq.sll.ui.message.mvp.bean.MyInviteBean
import com.fenbevia.tq.sll.ui.message.mvp.bean.SystemMessageBean
import com.fenbevia.tq.sll.ui.message.mvp.body.AnewInviteBody
import com.fenbevia.tq.sll.ui.message.mvp.body.ConsentInviteBody
import com.fenbevia.tq.sll.ui.message.mvp.body.FriendBody
import com.fenbevia.tq.sll.ui.message.mvp.body.InviteMyBody
import com.fenbevia.tq.sll.ui.message.mvp.body.MyInviteBody
import com.fenbevia.tq.sll.ui.message.mvp.body.SystemMessageBody
import com.fenbevia.tq.sll.ui.user.mvp.bean.AddAlbumBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.AddIdentityBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.ApplyCashBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.DeleteAlbumBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.DeleteDynamicBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.DeleteInviteBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.DestructionUserBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.FeedbackBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.ForgetPasswordBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.GoldListBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeCashBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeExpendBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.IncomeItemBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.LabelListBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.ModificationInfoBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.MyUserDynamicBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.MyUserInviteBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.SaveLabelBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.UserEditBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.UserIncomeBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.UserInfoBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.VipDesBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.VipIntroduceBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.VisitListBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.VocationBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.WithdrawListBean
import com.fenbevia.tq.sll.ui.user.mvp.body.AddAlbumBody
import com.fenbevia.tq.sll.ui.user.mvp.body.AddIdentityBody
import com.fenbevia.tq.sll.ui.user.mvp.body.ApplyCashBody
import com.fenbevia.tq.sll.ui.user.mvp.body.DeleteAlbumBody
import com.fenbevia.tq.sll.ui.user.mvp.body.DeleteDynamicBody
import com.fenbevia.tq.sll.ui.user.mvp.body.DeleteInviteBody
import com.fenbevia.tq.sll.ui.user.mvp.body.DeleteVideoBody
import com.fenbevia.tq.sll.ui.user.mvp.body.DestructionUserBody
import com.fenbevia.tq.sll.ui.user.mvp.body.FeedbackBody
import com.fenbevia.tq.sll.ui.user.mvp.body.ForgetPasswordBody
import com.fenbevia.tq.sll.ui.user.mvp.body.GoldListBody
import com.fenbevia.tq.sll.ui.user.mvp.body.IncomeCashBody
import com.fenbevia.tq.sll.ui.user.mvp.body.IncomeExpendBody
import com.fenbevia.tq.sll.ui.user.mvp.body.IncomeItemBody
import com.fenbevia.tq.sll.ui.user.mvp.body.LabelListBody
import com.fenbevia.tq.sll.ui.user.mvp.body.ModificationInfoBody
import com.fenbevia.tq.sll.ui.user.mvp.body.MyUserDynamicBody
import com.fenbevia.tq.sll.ui.user.mvp.body.MyUserInviteBody
import com.fenbevia.tq.sll.ui.user.mvp.body.SaveLabelBody
import com.fenbevia.tq.sll.ui.user.mvp.body.UserEditBody
import com.fenbevia.tq.sll.ui.user.mvp.body.UserIncomeBody
import com.fenbevia.tq.sll.ui.user.mvp.body.UserInfoBody
import com.fenbevia.tq.sll.ui.user.mvp.body.VipDesBody
import com.fenbevia.tq.sll.ui.user.mvp.body.VipIntroduceBody
import com.fenbevia.tq.sll.ui.user.mvp.body.VisitListBody
import com.fenbevia.tq.sll.ui.user.mvp.body.VocationBody
import com.fenbevia.tq.sll.ui.user.mvp.body.WithdrawListBody
import com.fenbevia.tq.sll.ui.user.mvp.data.DeleteVideoBean
import com.fenbevia.tq.sll.ui.video.bean.SendRegisterVideoBean
import com.fenbevia.tq.sll.ui.video.bean.UserVideoBean
import com.fenbevia.tq.sll.ui.video.body.SendRegisterVideoBody
import com.fenbevia.tq.sll.ui.video.body.UserVideoBody
import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkDynamicBean
import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkHomeBean
import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkInviteBean
import com.fenbevia.tq.sll.ui.walk.mvp.body.WalkHomeBody
import com.fenbevia.tq.sll.ui.walk.mvp.body.WalkInviteBody

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit reads only the annotations and parameter types, not method or parameter names. Renaming
 * a method leaves the request unchanged, but editing a path string changes which server action
 * runs. A relative path without a leading slash is appended to the base URL, which Retrofit
 * requires to end in a slash.
 */
interface ApiService {
    /**
     * Registration is spread over the login/register, login/register-two and login/register-three
     * routes, each a separate request. A caller that needs them in sequence must chain the
     * Observables, for example with flatMap, rather than subscribe to all three at once.
     */
    @POST("index.php?r=login/register")
    fun registerOne(@Body body: RegisterOneBody): Observable<RegisterOneBean>

    @POST("index.php?r=login/register-two")
    fun registerTwo(@Body body: RegisterTwoBody): Observable<RegisterTwoBean>

    @POST("index.php?r=login/register-three")
    fun registerThree(@Body body: RegisterThreeBody): Observable<RegisterThreeBean>

    /**
     * codeApi, login and forgetPassword all sit in the login/ route group and differ only in the r
     * value. The same is true of qiNiuToken, sendRegisterVideo and registerPay further down.
     */
    @POST("index.php?r=login/get-code")
    fun codeApi(@Body body: CodeApiBody): Observable<CodeApiBean>

    @POST("index.php?r=login/login")
    fun login(@Body body: LoginBody): Observable<LoginBean>

    @POST("index.php?r=login/forget-password")
    fun forgetPassword(@Body body: ForgetPasswordBody): Observable<ForgetPasswordBean>

    /**
     * homeInfo reads home-page/index, the only route in that group here. Its body and bean types
     * come from the same home package as the location, invite-check, photo and task-guide calls.
     */
    @POST("index.php?r=home-page/index")
    fun homeInfo(@Body body: HomeInfoBody): Observable<HomeInfoBean>

    /**
     * updateMap posts to user/push-location. As with every method here, calling it only builds the
     * Observable. A network or parsing failure reaches the subscriber's onError instead of being
     * thrown at the call site.
     */
    @POST("index.php?r=user/push-location")
    fun updateMap(@Body body: UpdateUserMapBody): Observable<UpdateUserMapBean>

    /**
     * userDetailsInfo and userInfo, declared two apart, both accept UserInfoBody. They post to
     * user/info and user/my and parse into different bean types, so one body class serves both
     * routes while the two response shapes must be handled separately.
     */
    @POST("index.php?r=user/info")
    fun userDetailsInfo(@Body body: UserInfoBody): Observable<UserDetailsInfoBean>

    /**
     * Each tryst/ route in this interface is paired with Invite-named body and bean types. These
     * include it, my, add, get-all, info, enroll, get-type, my-enroll-list, del, side-enroll-list,
     * pass, refuse and check-tryst-price, so search by route to find the matching method.
     */
    @POST("index.php?r=tryst/it")
    fun examineUserInvite(@Body body: UserInviteBody): Observable<UserInviteBean>

    @POST("index.php?r=user/my")
    fun userInfo(@Body body: UserInfoBody): Observable<UserInfoBean>

    @POST("index.php?r=user/save-info")
    fun modificationInfo(@Body body: ModificationInfoBody): Observable<ModificationInfoBean>

    /**
     * saveLabel writes through user/save-label, while labelList further down reads user/get-label.
     * The two use unrelated body and bean types.
     */
    @POST("index.php?r=user/save-label")
    fun saveLabel(@Body body: SaveLabelBody): Observable<SaveLabelBean>

    @POST("index.php?r=tryst/my")
    fun myUserInvite(@Body body: MyUserInviteBody): Observable<MyUserInviteBean>

    /**
     * The album calls use three user/ routes: save-album, delete-album and see-album. examinePhoto
     * is the one mapped to see-album, even though its types come from the home package.
     */
    @POST("index.php?r=user/save-album")
    fun addAlbum(@Body body: AddAlbumBody): Observable<AddAlbumBean>

    @POST("index.php?r=user/delete-album")
    fun deleteAlbum(@Body body: DeleteAlbumBody): Observable<DeleteAlbumBean>

    @POST("index.php?r=user/see-album")
    fun examinePhoto(@Body body: ExaminePhotoBody): Observable<ExaminePhotoBean>

    @POST("index.php?r=user/edit")
    fun userEdit(@Body body: UserEditBody): Observable<UserEditBean>

    /**
     * userVideo posts to user/save-video and deleteVideo to user/del-video. The DeleteVideoBean
     * result is imported from a data package rather than the bean package the other user types
     * use.
     */
    @POST("index.php?r=user/save-video")
    fun userVideo(@Body body: UserVideoBody): Observable<UserVideoBean>

    @POST("index.php?r=user/del-video")
    fun deleteVideo(@Body body: DeleteVideoBody): Observable<DeleteVideoBean>

    /**
     * vocation posts to user/true-upload, so look up the server action by that route rather than
     * by the method name.
     */
    @POST("index.php?r=user/true-upload")
    fun vocation(@Body body: VocationBody): Observable<VocationBean>

    @POST("index.php?r=user/add-identity")
    fun addIdentity(@Body body: AddIdentityBody): Observable<AddIdentityBean>

    @POST("index.php?r=tryst/add")
    fun addInvite(@Body body: AddInviteBody): Observable<AddInviteBean>

    /**
     * visitList reads access/cover-list, the only access/ route declared here.
     */
    @POST("index.php?r=access/cover-list")
    fun visitList(@Body body: VisitListBody): Observable<VisitListBean>

    /**
     * The income/ routes are scattered through the interface. They are expend, index, cash,
     * income-item, apply-cash, vip-item, vip-des, gold-item and cash-item. incomeCash, applyCash
     * and withdrawList hit three different cash-related routes, so check the r value before
     * swapping one call for another.
     */
    @POST("index.php?r=income/expend")
    fun incomeExpend(@Body body: IncomeExpendBody): Observable<IncomeExpendBean>

    @POST("index.php?r=income/index")
    fun userIncome(@Body body: UserIncomeBody): Observable<UserIncomeBean>

    /**
     * Most dong/ routes (my, get-all, add, del) pair with Dynamic-named types. report posts to
     * dong/report with ReportBody and ReportBean from the invite package, and likes and
     * cancelLikes both use dong/click.
     */
    @POST("index.php?r=dong/my")
    fun myUserDynamic(@Body body: MyUserDynamicBody): Observable<MyUserDynamicBean>

    @POST("index.php?r=tryst/get-all")
    fun inviteList(@Body body: InviteListBody): Observable<InviteListBean>

    @POST("index.php?r=income/cash")
    fun incomeCash(@Body body: IncomeCashBody): Observable<IncomeCashBean>

    @POST("index.php?r=income/income-item")
    fun incomeItem(@Body body: IncomeItemBody): Observable<IncomeItemBean>

    @POST("index.php?r=tryst/info")
    fun inviteDetails(@Body body: InviteDetailsBody): Observable<InviteDetailsBean>

    @POST("index.php?r=tryst/enroll")
    fun enrollInvite(@Body body: EnrollInviteBody): Observable<EnrollInviteBean>

    @POST("index.php?r=income/apply-cash")
    fun applyCash(@Body body: ApplyCashBody): Observable<ApplyCashBean>

    @POST("index.php?r=tryst/get-type")
    fun inviteType(@Body body: InviteTypeBody): Observable<InviteTypeBean>

    /**
     * checkDynamic posts to check/dong, a separate request from dong/add. Nothing in this
     * interface links the two, so any rule about running one before the other lies with the
     * caller.
     */
    @POST("index.php?r=check/dong")
    fun checkDynamic(@Body body: CheckDynamicBody): Observable<CheckDynamicBean>

    @POST("index.php?r=dong/get-all")
    fun dynamic(@Body body: DynamicBody): Observable<DynamicBean>

    @POST("index.php?r=dong/add")
    fun addDynamic(@Body body: AddDynamicBody): Observable<AddDynamicBean>

    @POST("index.php?r=dong/report")
    fun report(@Body body: ReportBody): Observable<ReportBean>

    @POST("index.php?r=tryst/my-enroll-list")
    fun myInvite(@Body body: MyInviteBody): Observable<MyInviteBean>

    @POST("index.php?r=tryst/del")
    fun deleteInvite(@Body body: DeleteInviteBody): Observable<DeleteInviteBean>

    @POST("index.php?r=dong/del")
    fun deleteDynamic(@Body body: DeleteDynamicBody): Observable<DeleteDynamicBean>

    @POST("index.php?r=income/vip-item")
    fun vipIntroduce(@Body body: VipIntroduceBody): Observable<VipIntroduceBean>

    /**
     * sendMessage posts to msg/send. The msg/ group also holds system-msg and request-chat, which
     * are declared further down with their own types.
     */
    @POST("index.php?r=msg/send")
    fun sendMessage(@Body body: SendMessageBody): Observable<SendMessageBean>

    /**
     * The friend/ group covers list, is-black, black, black-list and clear-black. userBlack posts
     * to friend/is-black and blackUser to friend/black, so names that differ only in word order
     * map to different actions.
     */
    @POST("index.php?r=friend/list")
    fun friend(@Body body: FriendBody): Observable<FriendBean>

    @POST("index.php?r=friend/is-black")
    fun userBlack(@Body body: UserBlackBody): Observable<UserBlackBean>

    @POST("index.php?r=friend/black")
    fun blackUser(@Body body: BlackUserBody): Observable<BlackUserBean>

    @POST("index.php?r=friend/black-list")
    fun blackList(@Body body: BlackListBody): Observable<BlackListBean>

    @POST("index.php?r=friend/clear-black")
    fun clearBlack(@Body body: ClearBlackBody): Observable<ClearBlackBean>

    @POST("index.php?r=msg/system-msg")
    fun systemMessage(@Body body: SystemMessageBody): Observable<SystemMessageBean>

    /**
     * qiNiuToken is served from the login/ group under get-niu-token, although it is declared here
     * among message and VIP calls.
     */
    @POST("index.php?r=login/get-niu-token")
    fun qiNiuToken(@Body body: QiNiuTokenBody): Observable<QiNiuTokenBean>

    @POST("index.php?r=income/vip-des")
    fun vipDes(@Body body: VipDesBody): Observable<VipDesBean>

    /**
     * versionData posts to version/check-new, the only version/ route. Like the others, it sends
     * its body as a POST even though it only reads data.
     */
    @POST("index.php?r=version/check-new")
    fun versionData(@Body body: VersionBody): Observable<VersionBean>

    @POST("index.php?r=tryst/side-enroll-list")
    fun inviteMy(@Body body: InviteMyBody): Observable<InviteMyBean>

    /**
     * destructionUser posts to user/destruction and returns DestructionUserBean like any other
     * call. Whatever local cleanup follows is up to the subscriber.
     */
    @POST("index.php?r=user/destruction")
    fun destructionUser(@Body body: DestructionUserBody): Observable<DestructionUserBean>

    /**
     * consentInvite posts to tryst/pass and anewInvite to tryst/refuse. The method a caller
     * subscribes to selects the route.
     */
    @POST("index.php?r=tryst/pass")
    fun consentInvite(@Body body: ConsentInviteBody): Observable<ConsentInviteBean>

    @POST("index.php?r=tryst/refuse")
    fun anewInvite(@Body body: AnewInviteBody): Observable<AnewInviteBean>


    /**
     * examineInvite reads tryst/check-tryst-price, while the check/ group below holds enroll,
     * invite, task-guide and chat. These are separate routes with separate types.
     */
    @POST("index.php?r=tryst/check-tryst-price")
    fun examineInvite(@Body body: ExamineInviteBody): Observable<ExamineInviteBean>

    @POST("index.php?r=check/enroll")
    fun enrollInviteExamine(@Body body: EnrollInviteExamineBody): Observable<EnrollInviteExamineBean>

    @POST("index.php?r=check/invite")
    fun issueInviteExamine(@Body issueInviteBody: ExamineIssueInviteBody): Observable<ExamineIssueInviteBean>
    /**
     * sendFeedback posts to feedback/add, the only feedback/ route here.
     */
    @POST("index.php?r=feedback/add")
    fun sendFeedback(@Body body: FeedbackBody): Observable<FeedbackBean>
    /**
     * The gift/ group has get, send, accept and status. giftList reads gift/get, while getGift
     * posts to gift/accept, so the word "get" in a method name does not match the route word.
     */
    @POST("index.php?r=gift/get")
    fun giftList(@Body body: GiftListBody): Observable<GiftBean>

    /**
     * wuManToast posts to check/task-guide. Its body and bean types live in the home package
     * alongside homeInfo's.
     */
    @POST("index.php?r=check/task-guide")
    fun wuManToast(@Body body: WuManToastBody): Observable<WuManToastBean>
    /**
     * sendRegisterVideo uses login/register-upload, part of the login/ group. It is separate from
     * userVideo, which posts to user/save-video with different types.
     */
    @POST("index.php?r=login/register-upload")
    fun sendRegisterVideo(@Body body: SendRegisterVideoBody): Observable<SendRegisterVideoBean>
    @POST("index.php?r=gift/send")
    fun sendGift(@Body body: SendGiftBody): Observable<SendGiftBean>
    @POST("index.php?r=gift/accept")
    fun getGift(@Body body: GetGiftBody): Observable<GetGiftBean>
    @POST("index.php?r=gift/status")
    fun giftStatus(@Body body: GiftStatusBody): Observable<GiftStatusBean>

    /**
     * The walk/ routes are tryst, dong and home. walkDynamic takes WalkDynamicBody from the invite
     * body package but returns WalkDynamicBean from the walk package.
     */
    @POST("index.php?r=walk/tryst")
    fun walkInvite(@Body body: WalkInviteBody): Observable<WalkInviteBean>

    @POST("index.php?r=walk/dong")
    fun walkDynamic(@Body body: WalkDynamicBody): Observable<WalkDynamicBean>

    @POST("index.php?r=walk/home")
    fun walkHome(@Body body: WalkHomeBody): Observable<WalkHomeBean>
    @POST("index.php?r=user/get-label")
    fun labelList(@Body body: LabelListBody): Observable<LabelListBean>

    /**
     * goldList reads income/gold-item, another member of the scattered income/ group.
     */
    @POST("index.php?r=income/gold-item")
    fun goldList(@Body body: GoldListBody): Observable<GoldListBean>
    /**
     * likes and cancelLikes share the same URL and HTTP method. In these declarations, only the
     * body and bean types tell the two requests apart.
     */
    @POST("index.php?r=dong/click")
    fun likes(@Body body: LikesBody): Observable<LikesBean>
    // Liking and unliking share the same toggle endpoint
    @POST("index.php?r=dong/click")
    fun cancelLikes(@Body body: CancelLikesBody): Observable<CancelLikesBean>
    /**
     * chatExamine posts to check/chat, while chatMessage two entries below posts to
     * msg/request-chat. They are separate requests with unrelated types.
     */
    @POST("index.php?r=check/chat")
    fun chatExamine(@Body body: ChatExamineBody): Observable<ChatExamineBean>
    /**
     * withdrawList reads income/cash-item, which is a different route from incomeCash's
     * income/cash.
     */
    @POST("index.php?r=income/cash-item")
    fun withdrawList(@Body body: WithdrawListBody): Observable<WithdrawListBean>
    @POST("index.php?r=msg/request-chat")
    fun chatMessage(@Body body: ChatMessageBody): Observable<ChatMessageBean>
    /**
     * registerPay posts to login/pay with a body from the login package and a bean from the pay
     * package. vipCreatePay uses pay/create-new instead, so the two payment calls never share a
     * route.
     */
    @POST("index.php?r=login/pay")
    fun registerPay(@Body body: RegisterPayBody): Observable<RegisterPayBean>

    @POST("index.php?r=pay/create-new")
    fun vipCreatePay(@Body bodyVIP: VIPCreatePayBody): Observable<VipCreatePayBean>
}

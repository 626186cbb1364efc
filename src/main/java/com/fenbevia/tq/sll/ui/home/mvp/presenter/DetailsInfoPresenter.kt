/*
 * Fills the user detail screen from a UserDetailsInfoBean: verification badges, gender layout,
 * job, income, VIP badge, signature, name, picture, height, weight and city. setUserInfoLayoutData
 * is the entry point. It caches the bean before any view call, and getUserId and getUserInfo read
 * that cache, so both return null until it has run. Each private helper either picks between a
 * fixed fallback text and the server value, or picks between two view states by exact string
 * comparison. The disposable and destroy hooks are empty because the presenter starts no
 * subscriptions.
 */
package com.fenbevia.tq.sll.ui.home.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.im.utils.MessageUserInfo
import com.fenbevia.tq.sll.ui.home.mvp.bean.UserDetailsInfoBean
import com.fenbevia.tq.sll.ui.home.mvp.view.DetailsInfoView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class DetailsInfoPresenter(
    owner: LifecycleOwner,
    val view: DetailsInfoView,
    val context: Context
) : BasePresenter(owner, view, context) {

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    /**
     * Null until setUserInfoLayoutData runs. A later call replaces it, so the id and chat info
     * always come from the last bean shown.
     */
    private var data: UserDetailsInfoBean? = null

    fun setUserInfoLayoutData(data: UserDetailsInfoBean){
        this.data = data
        setUserTrueApprove(data)//设置真人认证状态
        setUserVideoApprove(data)//设置视频认证状态
        setUserIdentityApprove(data)//设置身份认证状态
        setUserGenderLayout(data) //设置用户折服的颜色和性别图像
        setUserJobView(data) //设置用户职业
        setUserIncomeView(data) //设置用户收入
        // The raw is_vip string is passed on, and setUserVipLogLayout decides visibility from it.
        setUserVipLogLayout(data.data.is_vip) //是否设置vip显示
        setUserSignViewLayout(data.data.sign) //个人签名设置

        view.setUserNameView(data.data.nick)//用户的名称
        view.setUserPicView(data.data.pic) //用户的图像
        // The value is placed directly before the unit, so a height of 170 becomes "170cm". Weight
        // works the same way with "kg".
        view.setUserHeightView("${data.data.height}cm") //用户的身高
        view.setUserWeightView("${data.data.weight}kg") //用户的体重
        // Province and city are joined with no separator. The same text is also sent to
        // setUserSiteView.
        view.setUserAddressView("${data.data.province}${data.data.city}") //用户的所在城市
        view.setUserGenderView(data.data.age, data.data.sex) //用户的年龄和性别
        view.setUserSiteView("${data.data.province}${data.data.city}")//现居城市的显示
    }

    /**
     * 如果有职业就显示，没有就显示自由职业
     * @param data
     */
    private fun setUserJobView(data: UserDetailsInfoBean) {
        // isNullOrBlank means a whitespace-only vocation also falls back to the fixed default
        // text.
        if (data.data.vocation.isNullOrBlank()) {
            view.setUserJobView("自由职业")
        } else {
            view.setUserJobView(data.data.vocation)
        }
    }

    /**
     * 如果有收入就显示，没有就显示默认收入
     * @param data
     */
    private fun setUserIncomeView(data: UserDetailsInfoBean) {
        // As with the job, a null, empty or whitespace-only income shows the fixed default range
        // instead.
        if (data.data.income.isNullOrBlank()) {
            view.setUserIncomeView("20~50万/年")
        } else {
            view.setUserIncomeView(data.data.income)
        }
    }

    /**
     * 通过性别去设置 用户的背景颜色和性别图片
     * @param data
     */
    private fun setUserGenderLayout(data: UserDetailsInfoBean) {
        // Only the exact string "2" selects setWuManLayout. Null, "1" or any other value selects
        // setManLayout.
        if (data.data.sex == "2") {
            view.setWuManLayout()
        } else {
            view.setManLayout()
        }
    }


    /**
     * 用户的个人签名
     * @param sign
     */
    private fun setUserSignViewLayout(sign: String?) {
        // Unlike job and income, this uses isNullOrEmpty, so a whitespace-only signature is still
        // shown after the prefix.
        if (sign.isNullOrEmpty()) {
            view.setUserSignView("个性签名：TA很懒~什么都没留下")
        } else {
            view.setUserSignView("个性签名：${sign}")

        }
    }

    /**
     * 用户是否为vip
     */
    private fun setUserVipLogLayout(vip: String?) {
        // Only the exact string "0" hides the badge. Null, "1" or any unexpected value shows it.
        if (vip == "0") {
            //隐藏ViP标签
            view.setUserVipIconView(View.GONE)
        } else {
            //显示ViP标签
            view.setUserVipIconView(View.VISIBLE)
        }
    }

    /**
     * 用户的视频认证
     * @param data
     */
    private fun setUserVideoApprove(data: UserDetailsInfoBean) {
        // Only "1" counts as verified, and only that branch passes register_video to
        // setVideoStatusOK. "0" and every other value produce the same unverified state.
        if (data.data.register_video_status == "0") {
            view.setVideoStatusView(false, "视频未认证")
        } else if (data.data.register_video_status == "1") {
            view.setVideoStatusView(true, "视频已认证")
            view.setVideoStatusOK(data.data.register_video)
        } else {
            view.setVideoStatusView(false, "视频未认证")
        }
    }

    /**
     * 用户身份认证
     * @param data
     */
    private fun setUserIdentityApprove(data: UserDetailsInfoBean) {
        // Only "1" marks identity as verified. "0", null and unknown values all show the
        // unverified text.
        if (data.data.is_identity == "0") {
            view.setUserIdentityStatusView(false, "身份未认证")
        } else if (data.data.is_identity == "1") {
            view.setUserIdentityStatusView(true, "身份已认证")
        } else {
            view.setUserIdentityStatusView(false, "身份未认证")
        }
    }

    /**
     * 用户真人认证
     * @param data
     */
    private fun setUserTrueApprove(data: UserDetailsInfoBean) {
        // The real-person status is sent through setUserVocationStatusView. Only "1" gives the
        // verified state.
        if (data.data.is_true == "0") {
            view.setUserVocationStatusView(false, "真人未认证")
        } else if (data.data.is_true == "1") {
            view.setUserVocationStatusView(true, "真人已认证")
        } else {
            view.setUserVocationStatusView(false, "真人未认证")
        }
    }


    /**
     * Returns null before the first setUserInfoLayoutData call.
     */
    fun getUserId(): String? {
        return data?.data?.id
    }

    /**
     * Builds the chat user from nick, im_id, id and pic, in that argument order. Returns null if
     * no bean has been cached yet.
     */
    fun getUserInfo(): MessageUserInfo? {
        if (data != null) {
            return MessageUserInfo(
                    data!!.data.nick,
                    data!!.data.im_id,
                    data!!.data.id,
                    data!!.data.pic
            )
        }
        return null
    }

    override fun presenterDestroy() {

    }
}

/*
 * Loads the current user's profile and spreads it over the profile screen. userInfoDataApi starts
 * the request in UserInfoData, which reports back through userInfoDataRequest or
 * userInfoDataError. On success the response is cached for getInfo, selected fields are saved
 * through SpPut, and each field is pushed to UserView through a private helper per section. Each
 * helper turns a status string into flags and a label. The pending request's disposable is handed
 * to BasePresenter through addDisposableList.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.mvp.bean.UserInfoBean
import com.fenbevia.tq.sll.ui.user.mvp.data.UserInfoData
import com.fenbevia.tq.sll.ui.user.mvp.view.UserView
import com.fenbevia.tq.sll.utils.sp.SpPut
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserPresenter(owner: LifecycleOwner, val view: UserView, val context: Context) : BasePresenter(owner, view, context), UserInfoData.UserInfoDataCallBack {

    /**
     * UserInfoData gets this presenter as its callback, so its results arrive in
     * userInfoDataRequest and userInfoDataError.
     */
    private val userInfoData = UserInfoData(this)
    /**
     * Holds the last successful response; it stays null until the first success and keeps its old
     * value after an error.
     */
    private var data: UserInfoBean? = null

    fun userInfoDataApi() {
        userInfoData.apiData()
    }

    fun getInfo(): UserInfoBean? {
        return data
    }

    /**
     * The response is cached before any !! access, so getInfo returns it even if a later null
     * field throws. view.userInfoDataRequest runs last, so the view hears of completion only after
     * every field is set.
     */
    override fun userInfoDataRequest(data: UserInfoBean) {
        this.data = data
        updateSpUserInfo(data)
        setUserSignView(data)
        setUserCarApprove(data)
        setUserJobApprove(data)
        setUserVipIconView(data)
        setUserVideoApprove(data)
        setUserIdentityApprove(data)
        view.setUserPicView(data.data!!.pic)
        view.setUserNameView(data.data!!.nick)
        view.setUserVisitView(data.data!!.access)
        // Age is forced non-null here, while sex is passed through as it is.
        view.setUserAgeView(data.data!!.age!!, data.data!!.sex)
        view.userInfoDataRequest()
    }

    /**
     * pic, age and nick must be non-null or this throws before the view is updated. Only is_vip
     * equal to "1" is stored as true, so "0" or null gives false.
     */
    private fun updateSpUserInfo(data: UserInfoBean) {
        SpPut.putUserPic(data.data!!.pic!!)
        SpPut.putUserAge(data.data!!.age!!)
        SpPut.putUserName(data.data!!.nick!!)
        SpPut.putUserVip(data.data!!.is_vip == "1")
        SpPut.putVideoState(data.data!!.register_video_status)
    }

    private fun setUserSignView(data: UserInfoBean) {
        // A null or empty signature falls back to a fixed prompt text.
        if (data.data!!.sign == null || data.data!!.sign!!.isEmpty()) {
            view.setUserSignView("未设置签名，设置个性签名，吸引TA~")
        } else {
            view.setUserSignView(data.data!!.sign!!)
        }
    }

    /**
     * Only "1" shows the icon; any other value, null included, uses GONE and frees the space.
     */
    private fun setUserVipIconView(data: UserInfoBean) {
        if (data.data!!.is_vip == "1") {
            view.setUserVipIconView(View.VISIBLE)
        } else {
            view.setUserVipIconView(View.GONE)
        }
    }

    /**
     * "-1" gives (false, false, raw status) and "1" gives (true, true, raw status). Anything else,
     * for example "0" or null, gives (false, true) with the literal "3" in place of the real
     * status.
     */
    private fun setUserVideoApprove(data: UserInfoBean) {
        if (data.data!!.register_video_status == "-1") {
            view.setVideoStatusView(false, false, data.data!!.register_video_status, "视频审核中")
        } else if (data.data!!.register_video_status == "1") {
            view.setVideoStatusView(true, true, data.data!!.register_video_status, "视频已认证")
        } else {
            view.setVideoStatusView(false, true, "3", "视频未认证")
        }
    }

    /**
     * This uses the same three-way mapping as video, except that the second flag stays false for
     * the verified case.
     */
    private fun setUserIdentityApprove(data: UserInfoBean) {
        if (data.data!!.is_identity == "-1") {
            view.setUserIdentityStatusView(false, false, data.data!!.is_identity, "身份审核中")
        } else if (data.data!!.is_identity == "1") {
            view.setUserIdentityStatusView(true, false, data.data!!.is_identity, "身份已认证")
        } else {
            view.setUserIdentityStatusView(false, true, "3", "身份未认证")
        }
    }

    /**
     * The branch is chosen by is_true, but the status string passed to the view comes from
     * is_vocation.
     */
    private fun setUserJobApprove(data: UserInfoBean) {
        if (data.data!!.is_true == "-1") {
            view.setUserVocationStatusView(false, false, data.data!!.is_vocation, "真人审核中")
        } else if (data.data!!.is_true == "1") {
            view.setUserVocationStatusView(true, false, data.data!!.is_vocation, "真人已认证")
        } else {
            view.setUserVocationStatusView(false, true, "3", "真人未认证")
        }
    }

    /**
     * Only a boolean and a label are passed; true only for "1".
     */
    private fun setUserCarApprove(data: UserInfoBean) {
        if (data.data!!.is_car == "-1") {
            view.setUserCarStatusView(false, "车辆审核中")
        } else if (data.data!!.is_car == "1") {
            view.setUserCarStatusView(true, "车辆已认证")
        } else {
            view.setUserCarStatusView(false, "车辆未认证")
        }
    }

    /**
     * The toast shows the server message, and the cached data is left untouched.
     */
    override fun userInfoDataError(msg: String) {
        Toast.Tips(msg)
        view.userInfoDataError()
    }

    override fun presenterDestroy() {

    }

    /**
     * The disposable is added only when UserInfoData currently holds one.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (userInfoData.disposable != null) {
            list.add(userInfoData.disposable!!)
        }
    }


}

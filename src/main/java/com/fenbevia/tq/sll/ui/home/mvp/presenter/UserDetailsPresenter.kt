/*
 * Loads one user's profile and spreads the result across the view. setUserIdBody must be called
 * before userDetailsInfoDataApi, because the request sends that body. On success the chat button
 * is set first. The view is then told the load finished and is given the photo, info, tag and
 * invite parts in that order.
 */
package com.fenbevia.tq.sll.ui.home.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.home.mvp.bean.UserDetailsInfoBean
import com.fenbevia.tq.sll.ui.home.mvp.data.UserDetailsInfoData
import com.fenbevia.tq.sll.ui.home.mvp.view.UserDetailsView
import com.fenbevia.tq.sll.ui.user.mvp.body.UserInfoBody
import com.fenbevia.tq.sll.utils.sp.SpGet

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserDetailsPresenter(owner: LifecycleOwner, val view: UserDetailsView, val context: Context)
    : BasePresenter(owner, view, context), UserDetailsInfoData.UserDetailsInfoCallBack {

    private val userDetailsInfoBody = UserInfoBody()
    private val userDetailsInfoData = UserDetailsInfoData(this)

    fun userDetailsInfoDataApi() {
        userDetailsInfoData.apiData(userDetailsInfoBody)
    }

    override fun userDetailsInfoRequest(data: UserDetailsInfoBean) {
        isUserChatBtnLayout(data)
        view.userDetailsInfoRequest()
        view.setUserPhotoDataView(data)
        view.setUserInfoDataView(data)
        view.setUserTagDataView(data)
        view.setUserInviteDataView(data)
    }

    override fun userDetailsInfoError(msg: String) {
        // The message is dropped; the view only learns that loading failed.
        view.userDetailsInfoError()
    }

    private fun isUserChatBtnLayout(data: UserDetailsInfoBean) {
        // Comparing the profile id with the stored user id hides the chat button on the user's own
        // profile and shows it for anyone else.
        if (data.data.id == SpGet.getUserId()) {
            view.setChatBtnView(View.GONE)
        } else {
            view.setChatBtnView(View.VISIBLE)
        }
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (userDetailsInfoData.getDisposable() != null) {
            list.add(userDetailsInfoData.getDisposable()!!)
        }
    }

    fun setUserIdBody(userId: String) {
        userDetailsInfoBody.setUserId(userId)
    }

}

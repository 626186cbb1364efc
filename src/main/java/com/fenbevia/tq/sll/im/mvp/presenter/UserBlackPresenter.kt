/*
 * Presenter that queries, sets and clears a user's block state and reports results to
 * UserBlackView. Each of its three data helpers has a reusable request body and is built with this
 * presenter as its callback, so results come back through the matching request and error
 * overrides. The status query drives the view's display. Blocking and clearing only show and
 * dismiss loading, and on success set userBlackState to 1 or 0. The helpers' pending disposables
 * go to the base class through addDisposableList.
 */
package com.fenbevia.tq.sll.im.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.im.mvp.bean.BlackUserBean
import com.fenbevia.tq.sll.im.mvp.bean.ClearBlackBean
import com.fenbevia.tq.sll.im.mvp.bean.UserBlackBean
import com.fenbevia.tq.sll.im.mvp.body.BlackUserBody
import com.fenbevia.tq.sll.im.mvp.body.ClearBlackBody
import com.fenbevia.tq.sll.im.mvp.body.UserBlackBody
import com.fenbevia.tq.sll.im.mvp.data.BlackUserData
import com.fenbevia.tq.sll.im.mvp.data.ClearBlackData
import com.fenbevia.tq.sll.im.mvp.data.UserBlackData
import com.fenbevia.tq.sll.im.mvp.view.UserBlackView
import com.fenbevia.tq.sll.utils.tool.Toast
import io.reactivex.disposables.Disposable
import java.util.ArrayList

class UserBlackPresenter(owner: LifecycleOwner, view: UserBlackView, context: Context)
    : BasePresenter(owner, view, context),
        UserBlackData.UserBlackCallBack, BlackUserData.BlackUserCallBack, ClearBlackData.ClearBlackCallBack {
    /**视图*/
    val view: UserBlackView = view
    /**上下文*/
    val context: Context = context
    /**数据体*/
    private val userBlackBody: UserBlackBody
    /**数据获取*/
    private val userBlackData: UserBlackData

    /**当前用户黑名单状态 1.已拉黑 0.未拉黑*/
    var userBlackState: Int = 0
        /**
         * Only this presenter writes the state: the status response copies is_black, a successful
         * block sets 1 and a successful clear sets 0.
         */
        private set

    /**对方黑名单状态*/
    private var oppositeBlackState: Int = 1

    /**数据体*/
    private val blackUserBody: BlackUserBody
    /**数据获取*/
    private val blackUserData: BlackUserData

    /**数据体*/
    private val clearBlackBody: ClearBlackBody
    /**数据获取*/
    private val clearBlackData: ClearBlackData

    init {
        userBlackBody =
                UserBlackBody()
        userBlackData =
                UserBlackData(this)

        this.blackUserBody =
                BlackUserBody()
        this.blackUserData =
                BlackUserData(this)

        this.clearBlackBody =
                ClearBlackBody()
        this.clearBlackData =
                ClearBlackData(this)
    }

    /**获取用户状态*/
    fun getUserBlackState(uid: String) {
        // The same body object is overwritten on every call, so each request carries the latest
        // uid.
        this.userBlackBody.setBody(uid)
        this.userBlackData.apiData(userBlackBody)
    }

    override fun userBlackRequest(data: UserBlackBean) {
        view.userBlackRequest()

        view.setUserTrueState(data.data.is_true)

        oppositeBlackState = data.data.is_cover_black

        userBlackState = data.data.is_black

        // Runs after userBlackState has been updated from the response, so anything the view
        // triggers here already sees the new value.
        setUserState(data)
    }

    /**设置用户状态*/
    private fun setUserState(data: UserBlackBean) {
        // is_clear is compared as a string. "0" with is_cover_black 1 shows the blocked view, "0"
        // with any other value changes nothing, and any other is_clear resets the view.
        if (data.data.is_clear == "0") {
            if (data.data.is_cover_black == 1) {
                view.userBlack()
            }
        } else {
            view.clearUserState()
        }
    }

    override fun userBlackError(msg: String) {
        Toast.Tips(msg)

        view.userBlackError()
    }

    /**设置拉黑状态*/
    fun blockedUser(oppositeUserId: String) {
        // The loading shown here is dismissed by both blackUserRequest and blackUserError.
        view.showLoading(context)

        blackUserBody.setUserId(oppositeUserId)
        blackUserData.apiData(blackUserBody)
    }

    override fun blackUserRequest(data: BlackUserBean) {
        // The response body is not read; reaching this callback alone marks the user as blocked.
        userBlackState = 1

        view.dismissLoading(context)
    }

    override fun blackUserError(msg: String) {
        Toast.Tips(msg)

        view.dismissLoading(context)
    }

    /**清除拉黑状态*/
    fun clearBlack(oppositeUserId: String) {
        view.showLoading(context)

        clearBlackBody.setUserId(oppositeUserId)
        clearBlackData.apiData(clearBlackBody)
    }

    override fun clearBlackRequest(data: ClearBlackBean) {
        // Like blackUserRequest, success alone resets the state to 0.
        userBlackState = 0

        view.dismissLoading(context)
    }

    override fun clearBlackError(msg: String) {
        Toast.Tips(msg)

        view.dismissLoading(context)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only helpers holding a non-null disposable are added, so zero to three entries may be
        // appended.
        blackUserData.disposable?.let { list.add(it) }
        userBlackData.disposable?.let { list.add(it) }
        clearBlackData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}

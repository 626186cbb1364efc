/*
 * Shows a user's invite entries in a list. setUserInviteDataView stores the profile and replaces
 * the adapter's items with its tryst list, and any item click is forwarded to the view.
 * initUserDetailsInviteAdapter should run first, so that the click listener is set and the view
 * holds the adapter.
 */
package com.fenbevia.tq.sll.ui.home.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.home.adapter.UserDetailsInviteAdapter
import com.fenbevia.tq.sll.ui.home.mvp.bean.UserDetailsInfoBean
import com.fenbevia.tq.sll.ui.home.mvp.view.UserDetailsInviteView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserDetailsInvitePresenter(owner: LifecycleOwner, val view: UserDetailsInviteView, val context: Context)
    : BasePresenter(owner, view, context), BaseQuickAdapter.OnItemClickListener {

    private var data: UserDetailsInfoBean? = null
    private val userDetailsInviteAdapter = UserDetailsInviteAdapter(null)

    fun initUserDetailsInviteAdapter() {
        userDetailsInviteAdapter.onItemClickListener = this
        view.initUserDetailsInviteAdapter(userDetailsInviteAdapter)
    }

    fun setUserInviteDataView(data: UserDetailsInfoBean) {
        this.data = data
        userDetailsInviteAdapter.setNewData(data.data.tryst)
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    /**
     * The position is not used; every item triggers the same view action.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, v: View?, position: Int) {
        view.inviteItemClick()
    }

}

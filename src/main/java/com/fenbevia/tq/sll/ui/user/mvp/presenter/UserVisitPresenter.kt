/*
 * Holds a visitor adapter that starts empty and hands it to UserView through initUserVisitAdapter.
 * setUserVisit then fills it with each list it is given. It starts no requests, so it adds no
 * disposables.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.adapter.UserVisitAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.Acces
import com.fenbevia.tq.sll.ui.user.mvp.view.UserView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class UserVisitPresenter(owner: LifecycleOwner, val view: UserView, val context: Context) : BasePresenter(owner,view,context) {

    private val userVisitAdapter = UserVisitAdapter(null)

    fun initUserVisitAdapter() {
        view.initUserVisitAdapter(userVisitAdapter)
    }

    fun setUserVisit(access: List<Acces>) {
        // setNewData replaces the whole list rather than appending to it.
        userVisitAdapter.setNewData(access)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    override fun presenterDestroy() {

    }
}

/*
 * Builds the five-tab bottom layout: one fragment and one tab entry per tab, handed to the view
 * together. The two lists are parallel, so index i of fragmentList belongs with index i of
 * customTabEntityList. Both lists run home, invite, dynamic, message, user in that order. Each
 * fragment is created once with the presenter and reused. initMainTabLayout only appends, so
 * calling it twice gives the view ten entries in each list.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.support.v4.app.Fragment

import com.flyco.tablayout.listener.CustomTabEntity
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.home.utils.ManTabEntity
import com.fenbevia.tq.sll.ui.walk.fragment.WalkDynamicFragment
import com.fenbevia.tq.sll.ui.walk.fragment.WalkHomeFragment
import com.fenbevia.tq.sll.ui.walk.fragment.WalkInviteFragment
import com.fenbevia.tq.sll.ui.walk.fragment.WalkMessageFragment
import com.fenbevia.tq.sll.ui.walk.fragment.WalkUserFragment
import com.fenbevia.tq.sll.ui.walk.mvp.view.WalkMainTabView

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class WalkMainTabPresenter(owner: LifecycleOwner, val view:WalkMainTabView, val context: Context) :
    BasePresenter(owner, view, context) {

    private val walkHomeFragment = WalkHomeFragment()
    private val walkInviteFragment = WalkInviteFragment()
    private val walkDynamicFragment = WalkDynamicFragment()
    private val walkUserFragment = WalkUserFragment()
    private val walkMessageFragment = WalkMessageFragment()

    private val fragmentList = ArrayList<Fragment>()
    private val customTabEntityList = ArrayList<CustomTabEntity>()

    fun initMainTabLayout(){
        // Both lists are filled before the view reads them, and the view receives them in a single
        // call.
        initFragmentList()
        initTabEntityList()
        view.setManTagLayoutData(fragmentList,customTabEntityList)
    }

    private fun initFragmentList(){
        fragmentList.add(walkHomeFragment)
        fragmentList.add(walkInviteFragment)
        fragmentList.add(walkDynamicFragment)
        // Message comes before user here, unlike the field order above; keep this order in step
        // with the tab entries below.
        fragmentList.add(walkMessageFragment)
        fragmentList.add(walkUserFragment)
    }

    private fun initTabEntityList(){
        // Each entry holds a label and two icons, the _true one first and the _false one second,
        // matching the fragment at the same index.
        customTabEntityList.add(ManTabEntity("首页",R.mipmap.ic_tab_home_true,R.mipmap.ic_tab_home_false))
        customTabEntityList.add(ManTabEntity("邀约",R.mipmap.ic_invite_true,R.mipmap.ic_invite_false))
        customTabEntityList.add(ManTabEntity("动态",R.mipmap.ic_dynamic_true,R.mipmap.ic_dynamic_false))
        customTabEntityList.add(ManTabEntity("消息",R.mipmap.ic_message_true,R.mipmap.ic_message_false))
        customTabEntityList.add(ManTabEntity("我的",R.mipmap.ic_my_true,R.mipmap.ic_my_false))
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    override fun presenterDestroy() {

    }


}

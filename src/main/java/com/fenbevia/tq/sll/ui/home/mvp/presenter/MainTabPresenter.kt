/*
 * Builds the tab setup for the main screen: one fragment per tab, plus a matching tab entry with a
 * label and selected and unselected icons. initMainTabLayout fills both lists and then hands them
 * to the view together. The fragments are created once, along with the presenter.
 */
package com.fenbevia.tq.sll.ui.home.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.support.v4.app.Fragment

import com.flyco.tablayout.listener.CustomTabEntity
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.dynamic.fragment.DynamicFragment
import com.fenbevia.tq.sll.ui.home.fragment.HomeFragment
import com.fenbevia.tq.sll.ui.home.mvp.view.MainTabView
import com.fenbevia.tq.sll.ui.home.utils.ManTabEntity
import com.fenbevia.tq.sll.ui.invite.fragment.InviteFragment
import com.fenbevia.tq.sll.ui.message.fragment.MessageFragment
import com.fenbevia.tq.sll.ui.user.fragment.UserFragment
import com.fenbevia.tq.sll.utils.tool.AuditingViewUtils

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class MainTabPresenter(owner: LifecycleOwner, val view: MainTabView, val context: Context)
    : BasePresenter(owner, view, context) {

    private val homeFragment = HomeFragment()
    private val userFragment = UserFragment()
    private val inviteFragment = InviteFragment()
    private val messageFragment = MessageFragment()
    private val dynamicFragment = DynamicFragment()

    /**
     * fragmentList and customTabEntityList are matched by index, so entry i describes fragment i.
     * Both lists are only appended to, so a second initMainTabLayout call would add every tab
     * again.
     */
    private val fragmentList = ArrayList<Fragment>()
    private val customTabEntityList = ArrayList<CustomTabEntity>()

    fun initMainTabLayout() {
        initFragmentList()
        initTabEntityList()
        view.setManTagLayoutData(fragmentList, customTabEntityList)
    }

    private fun initFragmentList() {
        fragmentList.add(homeFragment)
        // The invite tab is left out when the AuditingViewUtils check returns true, giving four
        // tabs instead of five. initTabEntityList tests the same condition, so the two lists stay
        // the same length.
        if (!AuditingViewUtils.xiaomi()) {
            fragmentList.add(inviteFragment)
        }
        fragmentList.add(dynamicFragment)
        fragmentList.add(messageFragment)
        fragmentList.add(userFragment)
    }

    private fun initTabEntityList() {
        // The order here must match initFragmentList: home, invite when included, dynamic,
        // message, then user.
        customTabEntityList.add(ManTabEntity("首页", R.mipmap.ic_tab_home_true, R.mipmap.ic_tab_home_false))
        if (!AuditingViewUtils.xiaomi()) {
            customTabEntityList.add(ManTabEntity("邀约", R.mipmap.ic_invite_true, R.mipmap.ic_invite_false))
        }
        customTabEntityList.add(ManTabEntity("动态", R.mipmap.ic_dynamic_true, R.mipmap.ic_dynamic_false))
        customTabEntityList.add(ManTabEntity("消息", R.mipmap.ic_message_true, R.mipmap.ic_message_false))
        customTabEntityList.add(ManTabEntity("我的", R.mipmap.ic_my_true, R.mipmap.ic_my_false))
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

}

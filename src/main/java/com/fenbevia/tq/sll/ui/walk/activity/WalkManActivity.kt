/*
 * Hosts the main tab screen: the presenter builds the fragments and tab entries and hands them
 * back through setManTagLayoutData, which binds them to the tab layout. Tab selection then comes
 * back through onTabSelect, where tabs 3 and 4 are gated behind the login/register dialog.
 */
package com.fenbevia.tq.sll.ui.walk.activity

import android.support.v4.app.Fragment
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.walk.dialog.WalkDialog
import com.fenbevia.tq.sll.ui.walk.mvp.presenter.WalkMainTabPresenter
import com.fenbevia.tq.sll.ui.walk.mvp.view.WalkMainTabView
import kotlinx.android.synthetic.main.activity_walk.*

class WalkManActivity :BaseActivity(),WalkMainTabView,OnTabSelectListener{

    // Built on first access, which happens in initActivityData; the activity is passed for all
    // three constructor arguments.
    private val walkMainTabPresenter:WalkMainTabPresenter by lazy { WalkMainTabPresenter(this,this,this) }

    override fun getActivityLayout(): Int = R.layout.activity_walk

    override fun openEventBus(): Boolean = false


    override fun initActivityData() {
       walkMainTabPresenter.initMainTabLayout()
    }

    override fun setActivityTitle() {

    }

    override fun clickListener() {
        commonTabLayout.setOnTabSelectListener(this)
    }

    override fun setManTagLayoutData(fragmentList: ArrayList<Fragment>, customTabEntityList: ArrayList<CustomTabEntity>) {
        // Fragments are shown inside inTabFrameLayout, and tab i shows fragmentList[i], so both
        // lists must have the same order and length.
        commonTabLayout.setTabData(customTabEntityList,this,R.id.inTabFrameLayout,fragmentList)
    }

    override fun onTabSelect(position: Int) {
        // Tabs 3 and 4 show the login/register dialog instead of their page; for example, tapping
        // index 4 opens WalkDialog and moves the selection back to tab 0.
        if (position==3 || position ==4){
            WalkDialog().showDialog(mContext)
            commonTabLayout.currentTab = 0
        }

    }

    override fun onTabReselect(position: Int) {

    }
}

/*
 * Hosts two tabs, the user's invites and posts, in a ViewPager paired with a segmented tab bar.
 * tabTitle and tabFragment are matched by index, so both must keep the same order and length. The
 * pager and the tab bar follow each other both ways: a swipe reports through onPageSelected and
 * moves the tab, and a tab tap reports through onTabSelect and moves the page. Each tab's fragment
 * loads its own data, so the activity only wires the views.
 */
package com.fenbevia.tq.sll.ui.home.activity

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.home.fragment.MyDynamicFragment
import com.fenbevia.tq.sll.ui.home.fragment.MyInviteFragment
import com.fenbevia.tq.sll.ui.user.adapter.TabPagerAdapter
import com.fenbevia.tq.sll.utils.tool.Click
import kotlinx.android.synthetic.main.activity_my_issue.*

/**
 * 我的发布: the user's own invites and posts, one tab each, each row deletable.
 */
class MyIssueActivity : BaseActivity(), ViewPager.OnPageChangeListener, OnTabSelectListener {

    private val tabTitle = arrayOf("邀约", "动态")
    private val tabFragment = arrayListOf<Fragment>(MyInviteFragment(), MyDynamicFragment())
    // Built on first use in initActivityData, over the same fragment instances listed in
    // tabFragment.
    private val tabPagerAdapter by lazy {
        TabPagerAdapter(supportFragmentManager, tabFragment)
    }

    override fun setActivityTitle() {
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleText.text = "我的发布"
    }

    override fun initActivityData() {
        segmentTabLayout.setTabData(tabTitle)
        viewPager.adapter = tabPagerAdapter
        viewPager.setOnPageChangeListener(this)
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
        segmentTabLayout.setOnTabSelectListener(this)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        segmentTabLayout.currentTab = position
    }

    override fun onTabSelect(position: Int) {
        viewPager.currentItem = position
    }

    override fun onTabReselect(position: Int) {
    }

    override fun getActivityLayout() = R.layout.activity_my_issue

    override fun openEventBus() = false
}

/*
 * Shows gifts in two tabs, one fragment per tab, with a segmented tab bar and a ViewPager kept in
 * step both ways. Choosing a tab moves the pager in onTabSelect, and swiping fires onPageSelected,
 * which moves the tab highlight. Tab titles and fragments are paired only by list index, so index
 * 0 is the first tab in both lists. Scroll-state and scroll-offset callbacks and reselecting an
 * already chosen tab are ignored.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager

import com.flyco.tablayout.listener.OnTabSelectListener
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.user.adapter.TabPagerAdapter
import com.fenbevia.tq.sll.ui.user.fragment.GetGiftFragment
import com.fenbevia.tq.sll.ui.user.fragment.SendGiftFragment
import com.fenbevia.tq.sll.utils.tool.Click

import kotlinx.android.synthetic.main.activity_user_gift.*

class UserGiftActivity : BaseActivity()  , ViewPager.OnPageChangeListener , OnTabSelectListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    // position is the pager index, which equals the tab index because tabTitle and tabFragment
    // share the same order.
    override fun onPageSelected(position: Int) {
        segmentTabLayout.currentTab = position
    }

    private val tabTitle = arrayOf("收到礼物", "送出礼物")

    // Both fragments are created along with the activity object; this order and count must match
    // tabTitle, or a tab will show the wrong page.
    private val tabFragment = arrayListOf<Fragment>(GetGiftFragment(), SendGiftFragment())

    // Built on first access, which is the adapter assignment in initViewPager.
    private val tabPagerAdapter by lazy {
        TabPagerAdapter(supportFragmentManager,tabFragment)
    }
    override fun setActivityTitle() {
            titleLeft.setImageResource(R.mipmap.ic_return)
            titleText.text = "我的礼物"
            titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
            titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun initActivityData() {
        segmentTabLayout.setTabData(tabTitle)
        initViewPager()
    }

    private fun initViewPager(){
        viewPager.adapter = tabPagerAdapter
        // setOnPageChangeListener keeps a single listener, replacing any set before it.
        viewPager.setOnPageChangeListener(this)
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe{
            finish()
        }
        segmentTabLayout.setOnTabSelectListener(this)
    }

    override fun onTabSelect(position: Int) {
        viewPager.currentItem = position
    }

    override fun onTabReselect(position: Int) {
    }

    override fun getActivityLayout()= R.layout.activity_user_gift

    override fun openEventBus()= false
}

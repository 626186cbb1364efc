/*
 * Shows income and expense detail lists as two swipeable pages under a segmented tab bar. Tab taps
 * move the pager, and page swipes move the tab highlight, so the two stay on the same index.
 * initViewPager sets the pager's adapter and both listeners before setTabData supplies the tab
 * titles.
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
import kotlinx.android.synthetic.main.activity_money_details.*

class MoneyDetailActivity : BaseActivity(),ViewPager.OnPageChangeListener,OnTabSelectListener {
   // Titles match tabFragment by index: the first (income details) goes with GetGiftFragment and
   // the second (expense details) with SendGiftFragment. Reordering one list needs the same change
   // in the other.
   private val tabTitle:Array<String> = arrayOf("收入明细","支出明细")
   private val tabFragment:ArrayList<Fragment> =arrayListOf(GetGiftFragment(), SendGiftFragment())
   // Lazy, so supportFragmentManager is first used when initViewPager runs.
   private val tabPagerAdapter by lazy { TabPagerAdapter(supportFragmentManager,tabFragment) }

    override fun getActivityLayout(): Int = R.layout.activity_money_details

    override fun setActivityTitle() {
        titleText.text="明细"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun openEventBus(): Boolean = false


    override fun initActivityData() {
        initViewPager()
        segmentTabLayout.setTabData(tabTitle)
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe { finish() }
    }

    private fun initViewPager(){
        viewPager.adapter=tabPagerAdapter
        viewPager.setOnPageChangeListener(this)
        segmentTabLayout.setOnTabSelectListener(this)
    }

    override fun onTabSelect(position: Int) {
       // For example, tapping tab 1 shows the second page, SendGiftFragment.
       viewPager.currentItem=position
    }

    override fun onTabReselect(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        segmentTabLayout.currentTab = position
    }
}

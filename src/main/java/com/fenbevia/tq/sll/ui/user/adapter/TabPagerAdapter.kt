/*
 * Backs a ViewPager with a fixed fragment list, where page p0 is the fragment at index p0.
 */
package com.fenbevia.tq.sll.ui.user.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class TabPagerAdapter(fm: FragmentManager?, private val tabFragment: ArrayList<Fragment>) :
    FragmentPagerAdapter(fm) {

    override fun getItem(p0: Int): Fragment {
        return tabFragment[p0]
    }

    override fun getCount(): Int {
        // Pages exist only for fragments already in the list.
        return tabFragment.size
    }
}

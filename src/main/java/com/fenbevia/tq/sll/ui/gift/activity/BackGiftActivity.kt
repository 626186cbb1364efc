/*
 * Shows the activity_back_gift layout, leaves the title, data and click hooks empty, and returns
 * false from openEventBus.
 */
package com.fenbevia.tq.sll.ui.gift.activity

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity

class BackGiftActivity : BaseActivity() {
    override fun getActivityLayout(): Int = R.layout.activity_back_gift

    override fun setActivityTitle() {

    }

    override fun initActivityData() {
    }

    override fun openEventBus(): Boolean = false


    override fun clickListener() {
    }
}

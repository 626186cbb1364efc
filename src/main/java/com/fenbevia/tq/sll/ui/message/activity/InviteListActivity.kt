/*
 * Shows invitations on two tabs, one fragment per tab, with a ViewPager switching between them.
 * When the page is destroyed, it posts a MessageNumberEvent with 0 on the default EventBus, so
 * subscribers can clear the invitation badge once the list has been viewed.
 */
package com.fenbevia.tq.sll.ui.message.activity

import android.support.v4.app.Fragment

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.MessageNumberEvent
import com.fenbevia.tq.sll.ui.message.fragment.InviteMyFragment
import com.fenbevia.tq.sll.ui.message.fragment.MyInviteFragment
import com.fenbevia.tq.sll.utils.tool.Click

import kotlinx.android.synthetic.main.activity_invite_list.*

import org.greenrobot.eventbus.EventBus

/**
 * 描述:邀约列表
 */
class InviteListActivity : BaseActivity() {
    /**
     * 标签标题
     */
    private val tabTitle = arrayOf("邀约我的", "我的邀约")

    /**
     * The order must match tabTitle: index 0 is InviteMyFragment under the first title, and index
     * 1 is MyInviteFragment under the second.
     */
    private val tabFragment = arrayListOf<Fragment>(InviteMyFragment(), MyInviteFragment())

    override fun getActivityLayout(): Int = R.layout.activity_invite_list

    /**
     * No subscription is needed, because this activity only posts to EventBus, in onDestroy.
     */
    override fun openEventBus(): Boolean = false

    override fun setActivityTitle() {
    }

    /**
     * 初始化布局数据
     */
    override fun initActivityData() {
        tabLayout.setViewPager(viewPager, tabTitle, this, tabFragment)
    }

    /**
     * 点击关闭页面
     */
    override fun clickListener() {
        //点击关闭页面
        Click.viewClick(titleLeft).subscribe { finish() }
    }

    /**
     * 查看邀约解除红点绑定
     */
    override fun onDestroy() {
        super.onDestroy()
        // Posting after super.onDestroy still works, because it goes through the EventBus
        // singleton and not through this activity's views.
        EventBus.getDefault().post(MessageNumberEvent(0))
    }
}

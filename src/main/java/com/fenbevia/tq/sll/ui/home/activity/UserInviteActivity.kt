/*
 * Shows the invite list for one user, whose id arrives as the "userId" intent extra.
 * initActivityData writes that id into the presenter's request body, asks the presenter to build
 * the list adapter, then requests the data. The UserInviteView callbacks receive the adapter and a
 * swipe-refresh helper and attach them to recyclerView and refreshLayout.
 */
package com.fenbevia.tq.sll.ui.home.activity

import android.support.v7.widget.LinearLayoutManager
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.home.adapter.ExamineInviteListAdapter
import com.fenbevia.tq.sll.ui.home.mvp.bean.InviteItem
import com.fenbevia.tq.sll.ui.home.mvp.presenter.UserInvitePresenter
import com.fenbevia.tq.sll.ui.home.mvp.view.UserInviteView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.SwipeRefreshUtils
import kotlinx.android.synthetic.main.activity_user_invite.*

//约会列表

class UserInviteActivity : BaseActivity(),UserInviteView{

    // Read once on first access, and null if the extra was not supplied.
    private val userId by lazy { intent.getStringExtra("userId") }

    // Built lazily on first use in initActivityData, with this activity passed for each of the
    // three constructor arguments.
    private val presenter by lazy { UserInvitePresenter(this,this,this) }

    override fun setActivityTitle() {
        titleText.text = "约会列表"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    override fun initActivityData() {
        // Set before the fetch below so the id is already in the body when getInviteListDataApi
        // runs.
        presenter.getBody().userId = userId
        presenter.initInviteListAdapter()
        presenter.getInviteListDataApi()
    }

    override fun clickListener() {
        // The title's left icon closes the screen.
        Click.viewClick(titleLeft).subscribe { finish() }
    }

    override fun initSwipeRefreshUtils(swipeRefreshUtils: SwipeRefreshUtils<InviteItem>) {
        swipeRefreshUtils.initSwipeRefreshLayout(refreshLayout)
    }

    override fun initInviteListAdapter(inviteListAdapter: ExamineInviteListAdapter) {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = inviteListAdapter
    }

    override fun getActivityLayout(): Int = R.layout.activity_user_invite

    override fun openEventBus(): Boolean = false
}

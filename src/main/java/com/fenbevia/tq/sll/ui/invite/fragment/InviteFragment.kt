/*
 * Hosts the invite screen: a styled title bar whose right icon opens the issue-invite screen, a
 * five-column grid of invite types, and a frame that shows one child fragment per type. On data
 * init the presenter sets up the type adapter, which this fragment attaches to the grid, and
 * requests the type data. The request callbacks swap between the content and error layouts, and
 * retry sends the same request again. Once a fragment list arrives, a FragmentChangeManager shows
 * the first entry, and grid clicks switch to the clicked index.
 */
package com.fenbevia.tq.sll.ui.invite.fragment

import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.content.Context

import com.flyco.tablayout.utils.FragmentChangeManager
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment
import com.fenbevia.tq.sll.ui.invite.adapter.InviteTypeAdapter
import com.fenbevia.tq.sll.ui.invite.mvp.presenter.InvitePresenter
import com.fenbevia.tq.sll.ui.invite.mvp.view.InviteView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout
import kotlinx.android.synthetic.main.fragment_invite.*

class InviteFragment : BaseFragment(), InviteView, ShowApiErrorLayout.RetryCallBack {

    // Lazy, so the presenter is first built in initFragmentData or a retry, not at construction.
    private val invitePresenter by lazy {
        InvitePresenter(this, this, mContext)
    }

    // Stays null until inviteTypeFragment runs, so a type click before then does nothing through
    // the safe call.
    private var fragmentChangeManager: FragmentChangeManager? = null

    override fun layoutID() = R.layout.fragment_invite

    override fun openEventBus() = false

    override fun showLoading(context: Context) {
        // BaseFragment and InviteView both supply this method, so Kotlin needs the explicit super;
        // this one uses the InviteView version.
        super<InviteView>.showLoading(context)
    }

    override fun dismissLoading(context: Context) {
        super<InviteView>.dismissLoading(context)
    }

    override fun setLayoutTitle() {
        titleText.text = "邀约"
        titleText.setTextColor(resources.getColor(R.color.white))
        titleRight.setImageResource(R.mipmap.fab_add)
        titleLayout.setBackgroundColor(Color.parseColor("#FED983"))
    }

    override fun initFragmentData() {
        // The adapter is set up before the request is sent.
        invitePresenter.initTypeAdapter()
        invitePresenter.inviteTypeDataApi()
    }

    override fun setFragmentListener() {
        Click.viewClick(titleRight).subscribe({
            IntentUtils.intentIssueInvite()
        })
    }

    override fun inviteTypeRequest() {
        ShowApiErrorLayout
            .showApiSucceedLayout(contentLayout, errorLayout)
    }

    override fun inviteTypeError() {
        ShowApiErrorLayout
            .showApiErrorLayout(contentLayout, errorLayout, this)
    }

    override fun retryApiClick() {
        invitePresenter.inviteTypeDataApi()
    }

    override fun initTypeAdapter(inviteTypeAdapter: InviteTypeAdapter) {
        // Five types per row, so a sixth type wraps onto a second row.
        titleRecycler.layoutManager = GridLayoutManager(mContext, 5)
        titleRecycler.adapter = inviteTypeAdapter
    }

    override fun inviteTypeFragment(fragmentList: ArrayList<Fragment>) {
        fragmentChangeManager = FragmentChangeManager(
            activity!!.supportFragmentManager,
            R.id.frameLayout,
            fragmentList
        )
        // The first type's fragment is the default one shown.
        fragmentChangeManager?.setFragments(0)
    }

    override fun onTypeItemClick(position: Int) {
        // The position indexes fragmentList directly, so grid order must match list order.
        fragmentChangeManager?.setFragments(position)
    }

}

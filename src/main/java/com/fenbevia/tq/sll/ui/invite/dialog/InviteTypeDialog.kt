/*
 * Presents the invite types from an InviteTypeBean as a five-column grid, reports the tapped item
 * to the caller and then closes. setInviteTypeBean must be called before the view is built because
 * both data and callBack are lateinit. The adapter is created with the fragment and wired to the
 * RecyclerView in setLayoutData. Its items are supplied later in clickListener, and onItemClick
 * reads from that same adapter list.
 */
package com.fenbevia.tq.sll.ui.invite.dialog

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.ui.invite.adapter.IssueInviteTypeAdapter
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteTypeBean
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteTypeItem
import com.fenbevia.tq.sll.utils.tool.Click
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild

class InviteTypeDialog : BaseDialogFragment(), BaseQuickAdapter.OnItemClickListener {

    private lateinit var data: InviteTypeBean

    private val inviteTypeAdapter = IssueInviteTypeAdapter(null)

    private lateinit var callBack: InviteTypeDialogCallBack

    fun setInviteTypeBean(
        data: InviteTypeBean,
        callBack: InviteTypeDialogCallBack
    ) {
        this.data = data
        this.callBack = callBack
    }

    override fun setLayoutData() {
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(UMSLEnvelopeBuild.mContext, 5)
        recyclerView.adapter = inviteTypeAdapter
        inviteTypeAdapter.onItemClickListener = this
    }


    override fun clickListener() {
        inviteTypeAdapter.setNewData(data.data)
        val dismissBtn = view!!.findViewById<ImageView>(R.id.dismissBtn)
        Click.viewClick(dismissBtn).subscribe {
            dismiss()
        }
    }

    /**
     * position indexes inviteTypeAdapter.data, which is the list from data.data handed over in
     * clickListener, so the item passed on matches the tapped cell.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val inviteTypeItem = inviteTypeAdapter.data[position]
        callBack.inviteTypeItemClick(inviteTypeItem)
        dismiss()
    }

    interface InviteTypeDialogCallBack {
        fun inviteTypeItemClick(item: InviteTypeItem)
    }


    override fun setLayoutID(): Int = R.layout.dialog_invite
}

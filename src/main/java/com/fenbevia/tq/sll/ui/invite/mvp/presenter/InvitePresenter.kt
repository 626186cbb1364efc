/*
 * Loads the invite categories and turns them into tabs. The reply fills InviteTypeAdapter and,
 * item by item, fragmentList with one InviteListFragment each. Both follow the same order, with a
 * synthetic "全部" entry first. setInviteAllData clears fragmentList and addFragmentList refills it
 * and hands it to the view, so they run in that order on every successful reply.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.support.v4.app.Fragment
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.invite.adapter.InviteTypeAdapter
import com.fenbevia.tq.sll.ui.invite.fragment.InviteListFragment
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteTypeBean
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteTypeItem
import com.fenbevia.tq.sll.ui.invite.mvp.data.InviteTypeData
import com.fenbevia.tq.sll.ui.invite.mvp.view.InviteView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 *
 *   邀约
 */
class InvitePresenter constructor(owner: LifecycleOwner, val view: InviteView, val context: Context) : BasePresenter(owner, view, context), InviteTypeData.InviteTypeCallBack, BaseQuickAdapter.OnItemClickListener {

    // 邀约 类型数据请求
    private val inviteTypeData: InviteTypeData = InviteTypeData(this)
    // 邀约 类型列表
    private val inviteTypeAdapter = InviteTypeAdapter(null)
    // 邀请 列表 fragment
    private val fragmentList = arrayListOf<Fragment>()


    /*****************************************     数据传入  邀请类型  请求数据     *****************************************/

    // 邀请  邀请类型列表展示
    fun initTypeAdapter() {
        inviteTypeAdapter.setOnItemClickListener(this)
        view.initTypeAdapter(inviteTypeAdapter)
    }

    // 邀请  邀请类型请求
    fun inviteTypeDataApi() {
        inviteTypeData.apiData()
    }

    /**
     * The position is forwarded unchanged. The adapter and fragmentList are built from the same
     * list, so it also indexes the matching fragment.
     */
    override fun onItemClick( adapter: BaseQuickAdapter<*, *>?,  v: View?, position: Int) {
        view.onTypeItemClick(position)
    }

    /*****************************************     数据传出  邀请类型  请求回调     *****************************************/

    // 邀请 邀请类型 数据回调
    override fun inviteTypeRequest(data: InviteTypeBean) {
        view.inviteTypeRequest()
        // Order matters: the old fragments are cleared and the all entry is prepended before the
        // list is walked, so n returned types yield n+1 fragments.
        setInviteAllData(data)
        addFragmentList(data)
    }

    private fun setInviteAllData(data: InviteTypeBean){
        fragmentList.clear()
        // Inserts into the reply's own list, so the adapter and the fragment loop both see the all
        // entry at index 0.
        data.data.add(0,addInviteAllData())
        inviteTypeAdapter.setNewData(data.data)
    }

    private fun addFragmentList(data: InviteTypeBean) {
        data.data.forEach {
            addFragmentItem(it)
        }
        view.inviteTypeFragment(fragmentList)

    }

    private fun addFragmentItem(it: InviteTypeItem) {
        val fragment = InviteListFragment()
        // Each fragment gets its category id; the all entry passes "0".
        fragment.setContentId(it.id)
        fragmentList.add(fragment)
    }

    private fun addInviteAllData() =  InviteTypeItem("0","全部","")

    // 邀请 邀请类型 请求失败
    override fun inviteTypeError(msg: String) {
        Toast.Tips(msg)
        view.inviteTypeError()
    }


    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only the type request's disposable is added, and only when it exists.
        inviteTypeData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }
}

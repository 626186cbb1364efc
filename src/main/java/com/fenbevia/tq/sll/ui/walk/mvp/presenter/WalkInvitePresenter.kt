/*
 * Runs the invite list screen by pairing one WalkInviteBody, one WalkInviteData loader and one
 * WalkInviteAdapter with the view. The adapter begins empty and is filled only by
 * walkInviteRequest, which replaces the whole list with data.data.list and then notifies the view.
 * Failures show a toast with the message before the view hears of them. Nothing here changes the
 * body, so every getWalkInviteApi call asks for page 1 with the city left null.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.walk.adapter.WalkInviteAdapter
import com.fenbevia.tq.sll.ui.walk.dialog.WalkDialog
import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkInviteBean
import com.fenbevia.tq.sll.ui.walk.mvp.body.WalkInviteBody
import com.fenbevia.tq.sll.ui.walk.mvp.data.WalkInviteData
import com.fenbevia.tq.sll.ui.walk.mvp.view.WalkInviteView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class WalkInvitePresenter(owner: LifecycleOwner, val view: WalkInviteView, val context: Context) :
    BasePresenter(owner, view, context),WalkInviteData.WalkInviteCallBack,BaseQuickAdapter.OnItemClickListener{

    private val walkInviteBody = WalkInviteBody()
    private val walkInviteData = WalkInviteData(this)
    private val walkInviteAdapter = WalkInviteAdapter(null)

    /**
     * Hands the adapter over through the view's initWalkInviteAdapter method.
     */
    fun initWalkInviteAdapter(){
        // The listener is set before the view receives the adapter, so it is already attached
        // whenever the list is shown.
        walkInviteAdapter.onItemClickListener = this
        view.initWalkInviteAdapter(walkInviteAdapter)
    }

    fun getWalkInviteApi(){
        walkInviteData.apiData(walkInviteBody)
    }

    override fun walkInviteRequest(data: WalkInviteBean) {
        walkInviteAdapter.setNewData(data.data.list)
        view.walkInviteRequest()
    }

    override fun walkInviteError(msg: String) {
        Toast.Tips(msg)
        view.walkInviteError()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            // Every row opens the same dialog; the position and the tapped item are not read.
            BaseDialogFragment.showDialog(WalkDialog(),context)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (walkInviteData.disposable != null){
            // A null disposable adds nothing to the list.
            list.add(walkInviteData.disposable!!)
        }
    }

    override fun presenterDestroy() {

    }


}

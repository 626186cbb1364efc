/*
 * Runs the home list screen: it keeps one WalkHomeBody, one WalkHomeData loader and one
 * WalkHomeAdapter, and connects them to the view. initWalkHomeAdapter should run before results
 * arrive so the view shows the adapter that walkHomeRequest fills. Nothing in this class changes
 * the body, so getWalkHomeApi always sends page 1. A result replaces the whole list, and a failure
 * shows a toast and then tells the view. Taps branch on the data of the tapped row.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.video.utils.VideoPlayEnum
import com.fenbevia.tq.sll.ui.walk.adapter.WalkHomeAdapter
import com.fenbevia.tq.sll.ui.walk.dialog.WalkDialog
import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkHomeBean
import com.fenbevia.tq.sll.ui.walk.mvp.body.WalkHomeBody
import com.fenbevia.tq.sll.ui.walk.mvp.data.WalkHomeData
import com.fenbevia.tq.sll.ui.walk.mvp.view.WalkHomeView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class WalkHomePresenter(owner: LifecycleOwner, val view: WalkHomeView, val context: Context) :
    BasePresenter(owner, view, context),BaseQuickAdapter.OnItemClickListener,WalkHomeData.WalkHomeCallBack {

    private val walkHomeBody = WalkHomeBody()
    private val walkHomeData = WalkHomeData(this)
    private val walkHomeAdapter = WalkHomeAdapter(null)

    fun initWalkHomeAdapter(){
        walkHomeAdapter.onItemClickListener = this
        view.initWalkHomeAdapter(walkHomeAdapter)
    }

    fun getWalkHomeApi(){
        walkHomeData.apiData(walkHomeBody)
    }

    override fun walkHomeRequest(data: WalkHomeBean) {
        // Replaces the list rather than appending to it, so only the latest response is shown.
        walkHomeAdapter.setNewData(data.data.list)
        view.walkHomeRequest()
    }

    override fun walkHomeError(msg: String) {
        Toast.Tips(msg)
        view.walkHomeError()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The position comes from the adapter and indexes its current list, which is the same list
        // the last response set.
        val data = walkHomeAdapter.data[position]
        // Users with an approved registration video play it; others open the walk dialog
        if (data.register_video_status==1) {
            IntentUtils.intentVideoPlay(data.register_video, VideoPlayEnum.PLAY)
        } else {
            BaseDialogFragment.showDialog(WalkDialog(), context)
        }
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        if (walkHomeData.disposable != null) {
            // A null disposable adds nothing to the list.
            list.add(walkHomeData.disposable!!)
        }
    }

    override fun presenterDestroy() {

    }


}

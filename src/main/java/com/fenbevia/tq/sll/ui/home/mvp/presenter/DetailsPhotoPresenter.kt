/*
 * Shows a user's public album in one adapter and opens a full-screen image view when a photo is
 * tapped. The adapter is created empty with the presenter. initDetailsPhotoAdapter wires the click
 * listener and empty view and hands the adapter to the view. setUserPhotoData then fills it.
 * onItemClick snapshots the current list and sends it, with the tapped index, to
 * IntentUtils.imageIntent.
 */
package com.fenbevia.tq.sll.ui.home.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.home.adapter.DetailsPhotoAdapter
import com.fenbevia.tq.sll.ui.home.mvp.bean.UserDetailsInfoBean
import com.fenbevia.tq.sll.ui.home.mvp.view.DetailsPhotoView
import com.fenbevia.tq.sll.ui.user.mvp.bean.MeshCompileImage
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.empty.DetailsPhotoEmpty

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class DetailsPhotoPresenter(
        owner: LifecycleOwner,
        val view: DetailsPhotoView,
        val context: Context
) : BasePresenter(owner, view, context), BaseQuickAdapter.OnItemClickListener {


    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    /**
     * Created with null data, so it shows the empty view until setUserPhotoData supplies a list.
     */
    private val detailsPhotoAdapter = DetailsPhotoAdapter(null)

    /**
     * 初始化详情Adapter
     */
    fun initDetailsPhotoAdapter() {
        detailsPhotoAdapter.onItemClickListener = this
        // DetailsPhotoEmpty is displayed whenever the list is empty.
        detailsPhotoAdapter.setEmptyView(DetailsPhotoEmpty(context))
        view.initDetailsPhotoAdapter(detailsPhotoAdapter)
    }

    /**
     * 设置用户的相片
     * @param data
     */
    fun setUserPhotoData(data: UserDetailsInfoBean) {
        // Replaces the whole list with the public album only.
        detailsPhotoAdapter.setNewData(data.data.album.`public`)
    }

    /**
     * 设置用户的相片的详情
     * @param adapter
     * @param view
     * @param position
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Copies the current photos into a new list, so the viewer gets its own list. For example,
        // with three photos and a tap on the second, the viewer receives all three with position
        // 1.
        val list = ArrayList<String>()
        for (data in detailsPhotoAdapter.data) {
            list.add(data)
        }
        IntentUtils.imageIntent(MeshCompileImage(list, position))
    }

    override fun presenterDestroy() {

    }
}

/*
 * Presents the list of users enrolled in an invite. initDetailsUserAdapter wires a single adapter,
 * created with no rows, to this click handler, to an empty view and to the view. setUserListView
 * later swaps in the rows. Tapping a row opens that user's details by uid.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.invite.adapter.DetailsUserAdapter
import com.fenbevia.tq.sll.ui.invite.mvp.bean.EnrollUser
import com.fenbevia.tq.sll.ui.invite.mvp.view.DetailsUserView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.empty.DetailsUserEmpty

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class DetailsUser(owner: LifecycleOwner,
                  val view: DetailsUserView,
                  val context: Context) : BasePresenter(owner, view, context), BaseQuickAdapter.OnItemClickListener {

    private val detailsUserAdapter = DetailsUserAdapter(data = (null))

    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    override fun presenterDestroy() {

    }

    //初始化参与活动用户列表适配器
    fun initDetailsUserAdapter() {
        detailsUserAdapter.onItemClickListener = (this)
        detailsUserAdapter.emptyView = (DetailsUserEmpty(context = (context)))
        view.initDetailsUserAdapter(detailsUserAdapter = (detailsUserAdapter))
    }

    //设置用户列表
    fun setUserListView(list: MutableList<EnrollUser>) {
        // Replaces all rows instead of appending, so each call shows only the users passed in.
        detailsUserAdapter.setNewData(list)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes the adapter's current rows, which are the list last passed to
        // setUserListView.
        IntentUtils.intentUserDetails(userId = (detailsUserAdapter.data[position].uid))
    }
}

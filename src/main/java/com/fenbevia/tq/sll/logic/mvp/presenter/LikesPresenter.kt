/*
 * Each direction pairs one reusable request body with one data object that calls back into this
 * presenter. likesApi and cancelLikesApi set the post id and send. The result methods forward to
 * the view and show a toast of the message on failure. Both disposables are handed to
 * BasePresenter, which disposes them when the owner is destroyed. The bodies are fields, so a
 * second call rewrites the id on the same body.
 */
package com.fenbevia.tq.sll.logic.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.logic.mvp.bean.CancelLikesBean
import com.fenbevia.tq.sll.logic.mvp.bean.LikesBean
import com.fenbevia.tq.sll.logic.mvp.body.CancelLikesBody
import com.fenbevia.tq.sll.logic.mvp.body.LikesBody
import com.fenbevia.tq.sll.logic.mvp.data.CancelLikesData
import com.fenbevia.tq.sll.logic.mvp.data.LikesData
import com.fenbevia.tq.sll.logic.mvp.view.LikesView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

/**
 * Likes a post and takes a like back; the view corrects the shown state from the result.
 */
class LikesPresenter(owner: LifecycleOwner, val view: LikesView, val context: Context) : BasePresenter(owner, view, context),
    LikesData.LikesDataCallBack, CancelLikesData.CancelLikesCallBack {

    private val likesBody = LikesBody()
    private val likesData = LikesData(this)
    private val cancelLikesBody = CancelLikesBody()
    private val cancelLikesData = CancelLikesData(this)

    fun likesApi(id: String) {
        likesBody.setId(id)
        likesData.apiData(likesBody)
    }

    override fun likesDataRequest(data: LikesBean) {
        // The bean is not passed on; the view only learns that the request succeeded.
        view.likesDataRequest()
    }

    override fun likesDataError(msg: String) {
        Toast.Tips(msg)
        view.likesDataError()
    }

    fun cancelLikesApi(id: String) {
        cancelLikesBody.setId(id)
        cancelLikesData.apiData(cancelLikesBody)
    }

    override fun cancelLikesRequest(data: CancelLikesBean) {
        view.cancelLikesRequest()
    }

    override fun cancelLikesError(msg: String) {
        Toast.Tips(msg)
        view.cancelLikesError()
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // A null disposable is left out of the list.
        likesData.disposable?.let { list.add(it) }
        cancelLikesData.disposable?.let { list.add(it) }
    }

    /**
     * Empty because the presenter runs nothing but the two requests.
     */
    override fun presenterDestroy() {
    }
}

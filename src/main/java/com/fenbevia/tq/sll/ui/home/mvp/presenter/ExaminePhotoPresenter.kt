/*
 * Loads another user's public and private albums through ExaminePhotoData and shows them in two
 * adapters. The expected order is: setUserIdBody puts the user id into the request body,
 * initExaminePhotoAdapter attaches click handlers and gives both adapters to the view, and
 * examinePhotoApi starts the request. The result returns through examinePhotoRequest or
 * examinePhotoError. Tapping a public photo always opens the image viewer. Tapping a private photo
 * opens it only when SpGet.userVip is true; otherwise a VIP dialog is shown. The request's
 * disposable is handed to the base class through addDisposableList.
 */
package com.fenbevia.tq.sll.ui.home.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.home.adapter.ExaminePhotoAdapter
import com.fenbevia.tq.sll.ui.home.mvp.bean.ExaminePhotoBean
import com.fenbevia.tq.sll.ui.home.mvp.body.ExaminePhotoBody
import com.fenbevia.tq.sll.ui.home.mvp.data.ExaminePhotoData
import com.fenbevia.tq.sll.ui.home.mvp.view.ExaminePhotoView
import com.fenbevia.tq.sll.ui.user.dialog.VipDialog
import com.fenbevia.tq.sll.ui.user.mvp.bean.MeshCompileImage
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.sp.SpGet

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class ExaminePhotoPresenter(
        owner: LifecycleOwner,
        val view: ExaminePhotoView,
        val context: Context) :
        BasePresenter(owner, view, context),
        ExaminePhotoData.ExaminePhotoCallBack,
        BaseQuickAdapter.OnItemClickListener {


    /**
     * Receives this presenter as its callback, so results arrive in examinePhotoRequest or
     * examinePhotoError.
     */
    private val examinePhotoData = ExaminePhotoData(this)
    /**
     * One body is reused for every request, so each call uses the id set most recently.
     */
    private val examinePhotoBody = ExaminePhotoBody()

    private val publicPhotoAdapter = ExaminePhotoAdapter(null)
    private val privatePhotoAdapter = ExaminePhotoAdapter(null)
    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Adds nothing when the data object holds no disposable, for example before any request
        // has started.
        examinePhotoData.disposable?.let { list.add(it) }
    }

    fun setUserIdBody(userId: String?) {
        this.examinePhotoBody.setUserId(userId)
    }

    /**
     * 初始化主页的相册
     */
    fun initExaminePhotoAdapter() {

        // Private taps go to this class's onItemClick, where the VIP check happens. Public taps
        // use the anonymous listener below, which has no check.
        privatePhotoAdapter.onItemClickListener = this

        publicPhotoAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int) {
                IntentUtils.imageIntent(
                        MeshCompileImage(
                                imageList = publicPhotoAdapter.data as ArrayList<String>,
                                position = i
                        )
                )
            }
        }

        view.initPrivatePhotoAdapter(privatePhotoAdapter)
        view.initPublicPhotoAdapter(publicPhotoAdapter)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // The VIP flag is read at tap time, so a change in status applies from the next tap.
        if (SpGet.userVip) {
            IntentUtils.imageIntent(MeshCompileImage(imageList = privatePhotoAdapter.data as ArrayList<String>, position = position))
        } else {
            val dialog = VipDialog().setContent("开通vip查看对方私密相册")
            dialog.showDialog(context)
        }
    }


    fun examinePhotoApi() {
        examinePhotoData.apiData(examinePhotoBody)
    }

    /**
     * Both lists are replaced before the view is notified, so the view sees filled adapters.
     */
    override fun examinePhotoRequest(data: ExaminePhotoBean) {
        publicPhotoAdapter.setNewData(data.data.`public`)
        privatePhotoAdapter.setNewData(data.data.private)
        view.examinePhotoRequest()
    }

    /**
     * The message is not forwarded. The view only learns that the request failed, and both
     * adapters keep their previous data.
     */
    override fun examinePhotoError(msg: String) {
        view.examinePhotoError()
    }

    override fun presenterDestroy() {

    }

}

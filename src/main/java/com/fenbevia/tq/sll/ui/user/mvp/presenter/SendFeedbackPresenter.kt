/*
 * Submits user feedback made of text, a phone number and optional pictures. commitBtnClick loads
 * the body and hands control to FeedbackBody.bodyOK, which continues through this presenter's
 * callbacks. sendTextFeedback submits straight away. sendImageFeedback first uploads the pictures
 * with SendAppFile, and sendSucceed then swaps the body's picture list for the returned URLs
 * before submitting.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.seven.SendAppFile
import com.fenbevia.tq.sll.seven.SendFileInterface
import com.fenbevia.tq.sll.seven.SendKey
import com.fenbevia.tq.sll.ui.user.mvp.bean.FeedbackBean
import com.fenbevia.tq.sll.ui.user.mvp.body.FeedbackBody
import com.fenbevia.tq.sll.ui.user.mvp.data.FeedbackData
import com.fenbevia.tq.sll.ui.user.mvp.view.SendFeedbackView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

class SendFeedbackPresenter(owner: LifecycleOwner, val view: SendFeedbackView, val context: Context) :
    BasePresenter(owner, view, context), FeedbackData.FeedbackDataCallBack, FeedbackBody.FeedbackBodyCallBack, SendFileInterface {

    private val feedbackData = FeedbackData(this)
    private val feedbackBody = FeedbackBody()

    fun commitBtnClick(
        content: String,
        phone: String,
        pic: ArrayList<String>
    ){
        feedbackBody.setContentAndPhone(content,phone,pic)
        // Nothing more happens here; the flow continues only through whichever callback bodyOK
        // invokes on this presenter.
        feedbackBody.bodyOK(this)
    }

    override fun sendTextFeedback() {
        sendFeedbackDataApi()
    }

    override fun sendImageFeedback() {
        SendAppFile.sendImageFile(feedbackBody.pic, SendKey.photoKey(),this)
    }


    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        // Replaces the pictures given to commitBtnClick with the URLs from the upload, so the
        // request sends URLs.
        feedbackBody.setPic(fileUrlList)
        sendFeedbackDataApi()
    }



    /**
     * An upload failure ends the flow here, and no feedback request is sent.
     */
    override fun sendFileError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }


    private fun sendFeedbackDataApi(){
        // The loading dialog opens only here, just before the request, and both feedback callbacks
        // below close it.
        view.showLoading(context)
        feedbackData.apiData(feedbackBody)
    }

    override fun feedbackDataRequest(data: FeedbackBean) {
        view.dismissLoading(context)
        Toast.Tips("上传意见成功，感谢您的宝贵意见")
        view.feedbackDataRequest()
    }

    override fun feedbackDataError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }


    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        feedbackData.disposable?.let { list.add(it) }
    }


}

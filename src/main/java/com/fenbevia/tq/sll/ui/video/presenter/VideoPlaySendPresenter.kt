/*
 * Uploads one recorded video file, then reports its URL to the server through one of two requests.
 * sendBtnClick shows loading and starts a SendAppFile upload with this presenter as listener.
 * sendSucceed picks the user-video request when videoPlayEnum is AUDIT and the register-video
 * request otherwise, each with the first uploaded URL. Every success and error path shows a toast
 * and dismisses loading. Register success also stores the returned login info through
 * SpPut.putLogin.
 */
package com.fenbevia.tq.sll.ui.video.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.seven.SendAppFile
import com.fenbevia.tq.sll.seven.SendFileInterface
import com.fenbevia.tq.sll.seven.SendKey
import com.fenbevia.tq.sll.ui.video.bean.SendRegisterVideoBean
import com.fenbevia.tq.sll.ui.video.bean.UserVideoBean
import com.fenbevia.tq.sll.ui.video.body.SendRegisterVideoBody
import com.fenbevia.tq.sll.ui.video.body.UserVideoBody
import com.fenbevia.tq.sll.ui.video.data.SendRegisterVideoData
import com.fenbevia.tq.sll.ui.video.data.UserVideoData
import com.fenbevia.tq.sll.ui.video.utils.VideoPlayEnum
import com.fenbevia.tq.sll.ui.video.view.VideoPlaySendView
import com.fenbevia.tq.sll.utils.sp.SpPut
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class VideoPlaySendPresenter(owner: LifecycleOwner,val view: VideoPlaySendView,val context: Context):BasePresenter(owner,
        view, context),SendFileInterface,UserVideoData.UserVideoDataCallBack,SendRegisterVideoData.SendRegisterCallBack{

    /**
     * Must be set through setVideoPlayEnum before an upload succeeds. Reading it in sendSucceed
     * while it is still unset throws UninitializedPropertyAccessException.
     */
    private lateinit var videoPlayEnum: VideoPlayEnum
    fun setVideoPlayEnum(videoPlayEnum: VideoPlayEnum){
        this.videoPlayEnum = videoPlayEnum
    }
    /**
     * The bodies and data objects are created once and reused for every send. Each send overwrites
     * the body's URL before the request goes out.
     */
    private val userVideoBody = UserVideoBody()
    private val userVideoData = UserVideoData(this)
    private val sendRegisterVideoBody = SendRegisterVideoBody()
    private val sendRegisterVideoData = SendRegisterVideoData(this)

    fun sendBtnClick(videoUrl:String){
        view.showLoading(context)
        SendAppFile.sendVideoFile(arrayListOf(videoUrl), SendKey.videoKey(),this)
    }

    /**
     * 视频上传成功，开始提交
     * */
    override fun sendSucceed(fileUrlList: ArrayList<String>) {
        if(videoPlayEnum== VideoPlayEnum.AUDIT){
            // Only index 0 is read, because sendBtnClick uploads a list holding a single path.
            sendUserVideoApi(fileUrlList[0])
        }else{
            sendRegisterApi(fileUrlList[0])
        }
    }

    override fun sendFileError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    private fun sendRegisterApi(url:String){
        sendRegisterVideoBody.setBody(url)
        sendRegisterVideoData.apiData(sendRegisterVideoBody)
    }

    override fun sendRegisterRequest(data: SendRegisterVideoBean) {
        Toast.Tips("上传视频成功，请等待审核")
        // Replaces the stored login info with the one the server returned, before the view is told
        // the upload finished.
        SpPut.putLogin(data.data)
        view.dismissLoading(context)
        view.userVideoDataRequest()
    }

    override fun sendRegisterError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    private fun sendUserVideoApi(video:String){
        userVideoBody.setVideoUri(video)
        userVideoData.apiData(userVideoBody)
    }

    override fun userVideoDataRequest(data: UserVideoBean) {
        view.dismissLoading(context)
        Toast.Tips("上传视频成功，请等待审核")
        view.userVideoDataRequest()
    }

    override fun userVideoDataError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }



    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        userVideoData.disposable?.let {
            list.add(it)
        }
    }


}

/*
 * Publishes a post as a chain of callbacks. The body object checks the text and pictures, then a
 * check request decides whether posting is allowed, then the pictures are uploaded, and only then
 * is the post sent with the uploaded URLs. The picture paths wait in imageFile between the check
 * and the upload, so addDynamicApi must run before addDynamic. A loading indicator is shown at the
 * start of each network stage and dismissed on its result or error.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.logic.dialog.UserInfoDialog
import com.fenbevia.tq.sll.seven.SendAppFile
import com.fenbevia.tq.sll.seven.SendFileInterface
import com.fenbevia.tq.sll.seven.SendKey
import com.fenbevia.tq.sll.ui.home.dialog.RrueToastDialog
import com.fenbevia.tq.sll.ui.invite.dialog.InviteNoNumberDialog
import com.fenbevia.tq.sll.utils.tool.Toast
import io.reactivex.disposables.Disposable

class SendIssuePresenter(owner: LifecycleOwner, val view: SendIssueView, val context: Context):BasePresenter(owner,view,context)
    , AddDynamicData.AddDynamicCallBack, AddDynamicBody.AddDynamicBodyCallBack
    , SendFileInterface, CheckDynamicData.CheckDynamicCallBack {

    private var imageFile:ArrayList<String> = ArrayList()
    /**
     * 验证动态是否可以发布
     */
    private val checkDynamicData = CheckDynamicData(this)
    /**
     * 判断信息是否有效的接口
     */
    private val addDynamicBody = AddDynamicBody()
    /**
     * 添加动态的网络请求
     */
    private val addDynamicData = AddDynamicData(this)

    override fun presenterDestroy() {

    }

    /**
     * 右侧点击按钮,开始发布动态
     */
    fun titleRightTextClick(content:String,pic:ArrayList<String>){
        addDynamicBody.bodyOk(content,pic,this)
    }

    /**
     * 先验证动态
     */
    override fun addDynamicApi(pic:ArrayList<String>) {
        view.showLoading(context)

        // Kept for addDynamic, which runs only after the check request answers.
        imageFile = pic

        checkDynamicData.apiData()
    }

    /**
     * 先验证动态
     */
    override fun checkDynamicRequest(data: CheckDynamicBean) {
        view.dismissLoading(context)

        // is_pass 0 and 1 both open the user-info dialog, 2 shows the daily-limit message, 4
        // continues to the upload and 5 opens RrueToastDialog; any other value, such as 3, does
        // nothing once loading is dismissed.
        when {
            data.data.is_pass == 0 -> UserInfoDialog().showDialog(context)
            data.data.is_pass == 1 -> UserInfoDialog().showDialog(context)
            //次数不够
            data.data.is_pass == 2 -> InviteNoNumberDialog().setContent("当日发布次数已满，请明日再来，每天最多2次").showDialog(context)
            //通过可以发布
            data.data.is_pass == 4 -> addDynamic()
            data.data.is_pass == 5 -> RrueToastDialog().showDialog(context)
        }
    }

    override fun checkDynamicError(msg: String) {
        view.dismissLoading(context)
    }

    /**
     * 网络请求，发布动态
     */
    private fun addDynamic(){
        view.showLoading(context)

        // Uploads the local paths kept from addDynamicApi; the outcome arrives in sendSucceed or
        // sendFileError.
        SendAppFile.sendImageFile(imageFile,SendKey.photoKey(),this)
    }

    /**
     * 图片上传成功后的封装
     */
    override fun sendSucceed(fileUrlList:ArrayList<String>){
        // The body receives the uploaded URLs before it is sent.
        addDynamicBody.setPicList(fileUrlList)
        addDynamicData.apiData(addDynamicBody)
    }

    /**
     * 图片上传失败的分装
     */
    override fun sendFileError(msg:String) {
        view.dismissLoading(context)
        Toast.Tips(msg)
    }

    override fun addDynamicRequest(data: AddDynamicBean) {
        view.addDynamicRequest()
        view.dismissLoading(context)
    }

    override fun addDynamicError(msg: String) {
        Toast.Tips(msg)
        view.dismissLoading(context)
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Only the post request's disposable is handed over, and only when it exists.
        addDynamicData.disposable?.let { list.add(it) }
    }
}

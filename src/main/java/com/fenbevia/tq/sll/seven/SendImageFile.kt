/*
 * Compresses images with LuBanSDK, requests an upload token for the compressed paths, then passes
 * the token and paths to the callback. Compression errors and token errors both reach the
 * callback's qiNiuTokenDataError, so the caller sees a single error path.
 */
package com.fenbevia.tq.sll.seven

import com.dravovo.camerasdk.utils.LuBanSDK
import com.fenbevia.tq.sll.app.base.BaseContext

/**
 * 发送图片文件
 */
class SendImageFile(private val callBack: SendFileCallBack) : LuBanSDK.LuBanImageFace,QiNiuTokenData.QiNiuTokenDataCallBack{

    private val qiNiuTokenData = QiNiuTokenData(this)

    /**
     * 发送图片文件
     * @param file ArrayList<String>
     */
    fun sendImageFile(file:ArrayList<String>){

        LuBanSDK.getInstance()
            .compressImage(BaseContext.getContext(),file)
        LuBanSDK.getInstance().setLuBanImageFace(this)

    }

    override fun onError(error: String) {
        callBack.qiNiuTokenDataError(error)
    }

    override fun onStartImages() {

    }

    override fun returnLuBanImageList(file: ArrayList<String>) {
        // The compressed paths, not the originals, travel with the token request.
        qiNiuTokenData.apiData(QiNiuTokenBody(),file)
    }

    override fun qiNiuTokenDataRequest(data: QiNiuTokenBean, fileList:ArrayList<String>) {
        callBack.qiNiuTokenDataRequest(data.data.niu_token,fileList)
    }

    override fun qiNiuTokenDataError(msg: String) {
        callBack.qiNiuTokenDataError(msg)
    }
}

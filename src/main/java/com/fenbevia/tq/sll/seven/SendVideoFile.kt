/*
 * Requests an upload token for video paths as given, with no compression step. It then passes the
 * token string and paths to the callback, or forwards the error message.
 */
package com.fenbevia.tq.sll.seven

class SendVideoFile(private val callBack: SendFileCallBack) : QiNiuTokenData.QiNiuTokenDataCallBack {

    private val qiNiuTokenData = QiNiuTokenData(this)

    /**
     * 发送视频文件
     * @param file ArrayList<String>
     */
    fun sendVideoFile(file:ArrayList<String>){
        qiNiuTokenData.apiData(QiNiuTokenBody(),file)
    }
    override fun qiNiuTokenDataRequest(data: QiNiuTokenBean, fileList: ArrayList<String>) {
        callBack.qiNiuTokenDataRequest(data.data.niu_token,fileList)
    }

    override fun qiNiuTokenDataError(msg: String) {
        callBack.qiNiuTokenDataError(msg)
    }
}

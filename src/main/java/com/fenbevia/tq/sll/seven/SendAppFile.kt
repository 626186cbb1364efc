package com.fenbevia.tq.sll.seven

import android.net.Uri
import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import org.json.JSONObject

/**
 * 发送图片、视频文件
 */
 object SendAppFile : UpProgressHandler, UpCompletionHandler, UpCancellationSignal,SendFileCallBack {

    /**
     * Both senders report back to this object through SendFileCallBack.
     */
    private val sendImageFile = SendImageFile(this)

    private val sendVideoFile = SendVideoFile(this)

    /**
     * Returned from isCancelled, which the upload options poll; it is never reset here, so after
     * setCancelled(true) later uploads stay cancelled until setCancelled(false).
     */
    private var isCancelled = false

    private var sendFileInterface: SendFileInterface? = null

    private var sendKey = ""

    private var sendNumber = 0

    /**
     * Collects one key per successful upload; cleared at the start of each send.
     */
    private val fileUrlList = arrayListOf<String>()

    private lateinit var uploadManager: UploadManager

    private lateinit var  uploadOptions: UploadOptions


    /**
     * 初始化上传文件配置
     */
    fun initConfiguration(){
        // Files of 1 MB or more go up in 512 KB chunks, so a 3 MB file takes 6 chunks; a null
        // recorder keeps no chunk record to resume from.
        val configuration= Configuration.Builder()
            .chunkSize(512 * 1024)        // 分片上传时，每片的大小
            .putThreshhold(1024 * 1024)   // 启用分片上传阀值
             .connectTimeout(10)          // 链接超时，单位秒
             .responseTimeout(60)           // 服务器响应超时，单位秒
            .recorder(null)           // recorder分片上传时，已上传片记录器
            .also { setUploadHost(it) }
            .build()

        initUploadManager(configuration)
    }

    /** tq.upload.url as the upload manager was last configured with it. */
    private var uploadUrl: String? = null

    /**
     * The upload host: the system property tq.upload.url where it is set (a local replacement
     * server), the SDK's own otherwise; read at each send, which rebuilds the manager when it changed.
     */
    private fun setUploadHost(builder: Configuration.Builder) {
        uploadUrl = System.getProperty("tq.upload.url")
        val url = Uri.parse(uploadUrl ?: return)
        builder.zone(FixedZone(arrayOf(url.authority))).useHttps(url.scheme == "https")
    }

    /**
     *
     * 配置上传文件管理
     * @param config
     */
    private fun initUploadManager(config: Configuration){


        // initConfiguration must run before any upload, or the lateinit fields throw on first use.
        uploadManager= UploadManager(config)

        // This object is both the progress handler and the cancellation signal for every upload.
        uploadOptions=
            UploadOptions(null, null, false, this, this)


    }

    /**
     * 重置默认的数据
     * @param sendFileInterface SendFileInterface
     * @param sendKey String
     */
    private fun resetDefaultSendData(sendFileInterface: SendFileInterface,sendKey: String){

        // Sending state is shared, so starting a new send overwrites the listener and counters of
        // one still in progress.
        this.sendFileInterface=sendFileInterface
        this.sendKey=sendKey
        this.sendNumber=0
        this.fileUrlList.clear()
    }

    /**
     * 发送图片文件
     * @param file ArrayList<String>
     * @param sendKey 文件的key
     */
    fun sendImageFile(file: ArrayList<String>, sendKey: String,face:SendFileInterface) {

        resetDefaultSendData(face,sendKey)
        sendImageFile.sendImageFile(file)
    }

    /**
     * 发送视频
     */
    fun sendVideoFile(file:ArrayList<String>, sendKey:String,face:SendFileInterface) {
        resetDefaultSendData(face,sendKey)
        sendVideoFile.sendVideoFile(file)
    }


    /**
     * 获取七牛云的token成功
     * @param token String
     * @param arrayList ArrayList<String>
     */
    override fun qiNiuTokenDataRequest(token: String, arrayList: ArrayList<String>) {
      sendFileDataRequest(token,arrayList)
    }

    override fun qiNiuTokenDataError(msg: String) {
        sendFileInterface?.sendFileError("\u4e0a\u4f20\u4e91\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
    }

    /**
     * 上传文件
     * @param token String
     * @param fileList ArrayList<String>
     */
    private fun sendFileDataRequest(token: String, fileList: ArrayList<String>) {

        // Success is reported only after this many completed uploads; with an empty list nothing
        // is put and no callback fires.
        sendNumber=fileList.size
        if (System.getProperty("tq.upload.url") != uploadUrl) initConfiguration()

        /* 上传文件 */
        for (item in fileList) {
            // getFileName is called once per file, so each file gets its own timestamped key.
            uploadManager.put(
                item,
                SendKey.getFileName(sendKey),
                token,
                this,
                uploadOptions
            )
        }
    }

    override fun progress(key: String?, percent: Double) {

    }

    /**
     * 上传完成的回调
     * @param fileUrl String
     * @param info ResponseInfo
     * @param response JSONObject
     */
    override fun complete(fileUrl: String, info: ResponseInfo, response: JSONObject?) {
        // Each file ends up here once; a failure reports an error at once and does not stop the
        // others.
        if (info.isOK) {
            sendSucceed(fileUrl)
        } else {
            sendError(info)
        }
    }

    /**
     * 发送成功
     * @param fileUrl String
     */
    private fun sendSucceed(fileUrl:String){
        fileUrlList.add(fileUrl)
        // The list is handed over once every file has succeeded; after one failure the count is
        // never reached.
        if (fileUrlList.size>=sendNumber){
            sendFileInterface?.sendSucceed(fileUrlList)
        }
    }

    /**
     * 发送失败
     * @param info ResponseInfo
     */
    private fun sendError(info: ResponseInfo) {
        try {
            // Every failed file reports its own error, so several failures give several calls.
            sendFileInterface?.sendFileError(info.error+"code:"+info.statusCode)
        }catch (e:Exception){
            sendFileInterface?.sendFileError("\u4e0a\u4f20\u4e91\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5")
        }
    }

    fun setCancelled(isCancelled: Boolean) {
        this.isCancelled = isCancelled
    }

    override fun isCancelled(): Boolean {
        return isCancelled
    }
}

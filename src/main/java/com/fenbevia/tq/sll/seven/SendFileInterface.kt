package com.fenbevia.tq.sll.seven

/**
 * sendSucceed receives the uploaded keys in completion order, which may differ from input order.
 */
interface SendFileInterface{


    /**
     * 文件发送成功
     * @param fileUrlList ArrayList<String>
     */
    fun sendSucceed(fileUrlList:ArrayList<String>)

    /**
     * 发送错误
     * @param msg String
     */
    fun sendFileError(msg:String)
}

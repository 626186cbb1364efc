/*
 * Requests an upload token for a list of files. apiData stores the list and starts the call. On
 * success, the response and that stored list go to the callback. On error, only the message goes
 * to the callback.
 */
package com.fenbevia.tq.sll.seven

import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class QiNiuTokenData(private val callBack: QiNiuTokenDataCallBack) :
    BaseData<QiNiuTokenBean>() {

    private var arrayList = arrayListOf<String>()
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: QiNiuTokenBean, what: Int) {
        callBack.qiNiuTokenDataRequest(data,arrayList)
    }

    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        callBack.qiNiuTokenDataError(msg)
    }

    fun apiData(qiNiuTokenBody: QiNiuTokenBody, arrayList: ArrayList<String>) {
        // One field holds the list, so each reply is paired with the list from the latest call.
        this.arrayList=arrayList
        api(Api.api.qiNiuToken(qiNiuTokenBody)).build()
    }


    interface QiNiuTokenDataCallBack {
        fun qiNiuTokenDataRequest(data: QiNiuTokenBean, fileList: ArrayList<String>)
        fun qiNiuTokenDataError(msg: String)
    }
}

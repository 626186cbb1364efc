/*
 * Sends a code request built from a CodeApiBody and passes the result to the CodeApiDataCallBack
 * given at construction. apiData starts the call. The base class then answers through
 * onSucceedRequest or onErrorRequest, and both relay to the callback.
 */
package com.fenbevia.tq.sll.ui.login.mvp.data

import com.fenbevia.tq.sll.ui.login.mvp.bean.CodeApiBean
import com.fenbevia.tq.sll.ui.login.mvp.body.CodeApiBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo
import com.fenbevia.tq.sll.utils.tool.Toast

class CodeApiData(private val callBack: CodeApiDataCallBack) :
    BaseData<CodeApiBean>() {

    interface CodeApiDataCallBack {
        fun codeApiDataRequest(data: CodeApiBean)
        fun codeApiDataRequestError(msg: String)
    }

    override fun requestCache() = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: CodeApiBean, what: Int) {
        callBack.codeApiDataRequest(data)
    }

    /**
     * The callback hears of the error first, and then the message is also shown with Toast.Tips.
     * The flag and what values are ignored.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        callBack.codeApiDataRequestError(msg)
        Toast.Tips(msg)
    }

    fun apiData(codeApiBody: CodeApiBody) {
        api(Api.getApi().codeApi(codeApiBody)).build()
    }

}

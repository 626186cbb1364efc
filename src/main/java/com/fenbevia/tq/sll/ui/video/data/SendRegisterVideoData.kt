/*
 * Sends the register-video request and passes its outcome to a SendRegisterCallBack. apiData gives
 * the body to Api.api.sendRegisterVideo and runs it through the BaseData api(...).build() chain.
 * On success the parsed SendRegisterVideoBean goes to sendRegisterRequest. On failure only the
 * message reaches sendRegisterError, and status and what are dropped.
 */
package com.fenbevia.tq.sll.ui.video.data

import com.fenbevia.tq.sll.ui.video.bean.SendRegisterVideoBean
import com.fenbevia.tq.sll.ui.video.body.SendRegisterVideoBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class SendRegisterVideoData(val callBack: SendRegisterCallBack) : BaseData<SendRegisterVideoBean>(){
    override fun requestCache(): SaveInfo {
        return SaveInfo(false,javaClass.name)
    }

    override fun onSucceedRequest(data: SendRegisterVideoBean, what: Int) {
        callBack.sendRegisterRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.sendRegisterError(msg)
    }

    interface SendRegisterCallBack{
        fun sendRegisterRequest(data: SendRegisterVideoBean)
        fun sendRegisterError(msg: String)
    }

    fun apiData(sendRegisterVideoBody: SendRegisterVideoBody){
        api(Api.api.sendRegisterVideo(sendRegisterVideoBody)).build()
    }
}

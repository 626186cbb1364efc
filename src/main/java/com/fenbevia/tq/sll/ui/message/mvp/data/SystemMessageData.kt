/*
 * Loads system messages by sending a SystemMessageBody through Api.api.systemMessage and relays
 * the outcome to a SystemMessageCallBack. To page through messages, raise body.page and call
 * apiData again. Each response arrives as a SystemMessageBean.
 */
package com.fenbevia.tq.sll.ui.message.mvp.data

import com.fenbevia.tq.sll.ui.message.mvp.bean.SystemMessageBean
import com.fenbevia.tq.sll.ui.message.mvp.body.SystemMessageBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * desc:系统消息
 */
class SystemMessageData(val call: SystemMessageCallBack) : BaseData<SystemMessageBean>() {
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.systemMessageError(msg)
    }

    /**
     * The what argument is ignored, so every response reaches the same systemMessageRequest
     * method.
     */
    override fun onSucceedRequest(data: SystemMessageBean, what: Int) {
        call.systemMessageRequest(data)
    }

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    fun apiData(systemMessageBody: SystemMessageBody) {
        api(Api.api.systemMessage(systemMessageBody)).build()
    }

    interface SystemMessageCallBack {
        fun systemMessageRequest(data: SystemMessageBean)
        fun systemMessageError(msg: String)
    }
}

/*
 * Sends a chat-examine request built from a ChatExamineBody and reports the result to a
 * ChatExamineDataCallBack. apiData wraps Api.api.chatExamine(body) with the inherited
 * api(...).build(). The success override forwards the bean, and the error override forwards only
 * msg, dropping status and what. requestCache gives SaveInfo(false, class name).
 */
package com.fenbevia.tq.sll.logic.mvp.data

import com.fenbevia.tq.sll.logic.mvp.bean.ChatExamineBean
import com.fenbevia.tq.sll.logic.mvp.body.ChatExamineBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class ChatExamineData(val call:ChatExamineDataCallBack):BaseData<ChatExamineBean>() {
    interface ChatExamineDataCallBack{
        fun chatExamineRequest(data: ChatExamineBean)
        fun chatExamineError(msg: String)
    }
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: ChatExamineBean, what: Int) {
        call.chatExamineRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        call.chatExamineError(msg)
    }
    fun apiData(examineBody: ChatExamineBody){
        api(Api.api.chatExamine(examineBody)).build()
    }

}

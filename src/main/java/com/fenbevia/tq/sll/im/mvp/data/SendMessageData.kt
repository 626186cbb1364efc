/*
 * Sends the message request for a SendMessageBody and takes no callback. Both result hooks have
 * empty bodies, so neither success nor failure is reported to whoever calls apiData.
 */
package com.fenbevia.tq.sll.im.mvp.data

import com.fenbevia.tq.sll.im.mvp.bean.SendMessageBean
import com.fenbevia.tq.sll.im.mvp.body.SendMessageBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class SendMessageData:BaseData<SendMessageBean>() {

  override fun requestCache(): SaveInfo {
    return SaveInfo(false,javaClass.name)
  }

  override fun onSucceedRequest(data: SendMessageBean, what: Int) {
  }

  override fun onErrorRequest(status: Int, msg: String, what: Int) {
  }

  /**
   * The request starts here, and nothing observes its result.
   */
  fun apiData(body:SendMessageBody){
    api(Api.api.sendMessage(body)).build()
  }

}

/*
 * Sends the black user request for a BlackUserBody and hands the outcome to a BlackUserCallBack.
 * apiData starts the call, and the overridden hooks forward success data or an error message to
 * that callback.
 */
package com.fenbevia.tq.sll.im.mvp.data

import com.fenbevia.tq.sll.im.mvp.bean.BlackUserBean
import com.fenbevia.tq.sll.im.mvp.body.BlackUserBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class BlackUserData(val callBack:BlackUserCallBack):BaseData<BlackUserBean>() {

  override fun requestCache(): SaveInfo {
    return SaveInfo(false,javaClass.name)
  }

  override fun onSucceedRequest(data: BlackUserBean, what: Int) {
    callBack.blackUserRequest(data)
  }

  /**
   * The callback gets only the message text, so it cannot tell status codes apart.
   */
  override fun onErrorRequest(status: Int, msg: String, what: Int) {
    callBack.blackUserError(msg)
  }

  fun apiData(blackUserBody: BlackUserBody){
    api(Api.api.blackUser(blackUserBody)).build()
  }

  interface BlackUserCallBack{
    fun blackUserRequest(data: BlackUserBean)
    fun blackUserError(msg: String)
  }

}

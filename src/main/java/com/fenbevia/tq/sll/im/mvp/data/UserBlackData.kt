/*
 * Sends the user black request built from a UserBlackBody and reports back through
 * UserBlackCallBack. Once setBody has filled the uid, apiData starts the call, and the overrides
 * forward the parsed UserBlackBean or the error message.
 */
package com.fenbevia.tq.sll.im.mvp.data

import com.fenbevia.tq.sll.im.mvp.bean.UserBlackBean
import com.fenbevia.tq.sll.im.mvp.body.UserBlackBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class UserBlackData(val callBack : UserBlackCallBack):BaseData<UserBlackBean>() {

  override fun requestCache(): SaveInfo {
    return SaveInfo(false,javaClass.name)
  }

  override fun onSucceedRequest(data: UserBlackBean, what: Int) {
    callBack.userBlackRequest(data)
  }

  override fun onErrorRequest(status: Int, msg: String, what: Int) {
    callBack.userBlackError(msg)
  }

  fun apiData(userBlackBody: UserBlackBody){
    api(Api.api.userBlack(userBlackBody)).build()
  }

  /**
   * The success method receives the parsed UserBlackBean, and the error method receives only the
   * message text.
   */
  interface UserBlackCallBack{
    fun userBlackRequest(data: UserBlackBean)
    fun userBlackError(msg: String)
  }

}

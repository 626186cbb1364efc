/*
 * Issues the clear black request for a ClearBlackBody and relays the result through
 * ClearBlackCallBack. A ClearBlackBody with its uid set goes to apiData, and the success or error
 * hook later passes the bean or message to the callback.
 */
package com.fenbevia.tq.sll.im.mvp.data

import com.fenbevia.tq.sll.im.mvp.bean.ClearBlackBean
import com.fenbevia.tq.sll.im.mvp.body.ClearBlackBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class ClearBlackData(val call: ClearBlackCallBack):BaseData<ClearBlackBean>() {

  /**
   * Passes false and this class's fully qualified name to SaveInfo, as the other data classes here
   * do.
   */
  override fun requestCache(): SaveInfo {
    return SaveInfo(false,javaClass.name)
  }

  override fun onSucceedRequest(data: ClearBlackBean, what: Int) {
    call.clearBlackRequest(data)
  }

  override fun onErrorRequest(status: Int, msg: String, what: Int) {
    call.clearBlackError(msg)
  }

  fun apiData(clearBlackBody: ClearBlackBody){
    api(Api.api.clearBlack(clearBlackBody)).build()
  }

  interface ClearBlackCallBack{
    fun clearBlackError(msg:String)
    fun clearBlackRequest(data:ClearBlackBean)
  }

}

/*
 * Starts the black list request and passes its result to the BlackListCallBack given in the
 * constructor. A caller builds a BlackListBody, sets its page, calls apiData, and later receives
 * either the parsed BlackListBean or an error message.
 */
package com.fenbevia.tq.sll.im.mvp.data

import com.fenbevia.tq.sll.im.mvp.bean.BlackListBean
import com.fenbevia.tq.sll.im.mvp.body.BlackListBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class BlackListData(val call: BlackListCallBack):BaseData<BlackListBean>() {

  override fun requestCache(): SaveInfo {
    return SaveInfo(false,javaClass.name)
  }

  override fun onSucceedRequest(data: BlackListBean, what: Int) {
    call.blackListRequest(data)
  }

  /**
   * Only msg reaches the callback; the status code and what are dropped here.
   */
  override fun onErrorRequest(status: Int, msg: String, what: Int) {
    call.blackListError(msg)
  }

  fun apiData(blackListBody: BlackListBody){
    api(Api.api.blackList(blackListBody)).build()
  }

  interface BlackListCallBack{
    fun blackListRequest(data: BlackListBean)
    fun blackListError(msg: String)
  }

}

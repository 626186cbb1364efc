/*
 * Sends the third registration request for a RegisterThreeBody and passes success or failure to
 * the RegisterThreeCallBack given in. callBack is a public val, so callers can read it back.
 */
package com.fenbevia.tq.sll.ui.login.mvp.data

import com.fenbevia.tq.sll.ui.login.mvp.bean.RegisterThreeBean
import com.fenbevia.tq.sll.ui.login.mvp.body.RegisterThreeBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class RegisterThreeData(val callBack: RegisterThreeCallBack) :BaseData<RegisterThreeBean>(){

    interface RegisterThreeCallBack{
        fun registerThreeRequest(data: RegisterThreeBean)
        fun registerThreeError(msg: String)
    }

    override fun requestCache() = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: RegisterThreeBean, what: Int) {
        callBack.registerThreeRequest(data)
    }

    /**
     * No tip is shown here, so any message the user sees on failure comes from the callback. The
     * flag and what values are discarded.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        callBack.registerThreeError(msg)
    }

    fun apiData(registerThreeBody: RegisterThreeBody){
        api(Api.getApi().registerThree(registerThreeBody)).build()
    }
}

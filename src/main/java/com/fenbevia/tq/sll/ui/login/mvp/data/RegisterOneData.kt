/*
 * Runs the first registration request for a RegisterOneBody. It passes the RegisterOneBean or the
 * error message to the RegisterOneDataCallBack held from construction. apiData starts the call,
 * and results come back through the overrides.
 */
package com.fenbevia.tq.sll.ui.login.mvp.data

import com.fenbevia.tq.sll.ui.login.mvp.bean.RegisterOneBean
import com.fenbevia.tq.sll.ui.login.mvp.body.RegisterOneBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo
import com.fenbevia.tq.sll.utils.tool.Toast

class RegisterOneData(private val callBack: RegisterOneDataCallBack) :
    BaseData<RegisterOneBean>() {
    interface RegisterOneDataCallBack {
        fun registerOneRequest(data: RegisterOneBean)
        fun registerOneError(msg: String)
    }

    /**
     * Builds SaveInfo from false and this class's fully qualified name, the same way every data
     * class here does.
     */
    override fun requestCache() = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: RegisterOneBean, what: Int) {
        callBack.registerOneRequest(data)
    }

    /**
     * The tip is shown before the callback is told. The flag and what values are dropped.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        Toast.Tips(msg)
        callBack.registerOneError(msg)
    }

    fun apiData(registerOneBody: RegisterOneBody) {
        api(Api.getApi().registerOne(registerOneBody)).build()
    }
}

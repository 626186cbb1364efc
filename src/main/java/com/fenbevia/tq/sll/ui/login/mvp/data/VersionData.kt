/*
 * Sends the version check request and passes the VersionBean or error message to the
 * VersionDataCallBack given at construction. HomeSelectPresenter uses it to choose between the
 * update dialog and entering the app.
 */
package com.fenbevia.tq.sll.ui.login.mvp.data

import com.fenbevia.tq.sll.ui.login.mvp.bean.VersionBean
import com.fenbevia.tq.sll.ui.login.mvp.body.VersionBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

class VersionData(private val callBack: VersionDataCallBack) :
    BaseData<VersionBean>() {

    interface VersionDataCallBack{
        fun versionDataRequest(data:VersionBean)
        fun versionDataError(msg:String)
    }
    override fun requestCache() = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: VersionBean, what: Int) {
        callBack.versionDataRequest(data)
    }

    /**
     * Errors are passed on without a tip, so showing them is left to the callback.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        callBack.versionDataError(msg)
    }

    fun apiData(versionBody: VersionBody){
        api(Api.getApi().versionData(versionBody)).build()
    }

}

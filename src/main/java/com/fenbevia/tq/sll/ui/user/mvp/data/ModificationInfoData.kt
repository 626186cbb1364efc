/*
 * Sends the user's edited profile fields in a ModificationInfoBody to modificationInfo and reports
 * the ModificationInfoBean, or the error message, back through the ModificationInfoCallBack given
 * in the constructor.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.ModificationInfoBean
import com.fenbevia.tq.sll.ui.user.mvp.body.ModificationInfoBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 修改个人信息
 * @Title: ModificationInfoData
 */
class ModificationInfoData(val callBack: ModificationInfoCallBack) :
    BaseData<ModificationInfoBean>() {
    interface ModificationInfoCallBack {
        fun modificationInfoRequest(data: ModificationInfoBean)
        fun modificationInfoError(msg: String)
    }

    override fun requestCache(): SaveInfo = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: ModificationInfoBean, what: Int) {
        callBack.modificationInfoRequest(data)
    }

    /**
     * Only msg reaches the callback; status and what are dropped, so a caller cannot tell failure
     * kinds apart by code.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.modificationInfoError(msg)
    }

    fun apiData(modificationInfoBody: ModificationInfoBody) {
        api(Api.api.modificationInfo(modificationInfoBody)).build()
    }
}

/*
 * Fetches the current user info with a new UserInfoBody on each call. It forwards the UserInfoBean
 * or the error message to the private UserInfoDataCallBack, which outside code cannot read back
 * from this object.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.UserInfoBean
import com.fenbevia.tq.sll.ui.user.mvp.body.UserInfoBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 用户信息数据
 */
class UserInfoData(private val face: UserInfoDataCallBack) : BaseData<UserInfoBean>() {


    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: UserInfoBean, what: Int) {
        face.userInfoDataRequest(data)
    }

    /**
     * The first parameter is named flag here rather than status; only msg is used.
     */
    override fun onErrorRequest(flag: Int, msg: String, what: Int) {
        face.userInfoDataError(msg)
    }

    fun apiData() {
        api(Api.api.userInfo(UserInfoBody())).build()
    }

    interface UserInfoDataCallBack {
        fun userInfoDataRequest(data: UserInfoBean)
        fun userInfoDataError(msg: String)

    }
}

/*
 * Requests user details through Api.api.userDetailsInfo and forwards either the
 * UserDetailsInfoBean or the error message to the UserDetailsInfoCallBack given at construction.
 */
package com.fenbevia.tq.sll.ui.home.mvp.data

import com.fenbevia.tq.sll.ui.home.mvp.bean.UserDetailsInfoBean
import com.fenbevia.tq.sll.ui.user.mvp.body.UserInfoBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 *
 * 用户详情
 */
class UserDetailsInfoData(val callBack: UserDetailsInfoCallBack) : BaseData<UserDetailsInfoBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, this.javaClass.name)
    }

    override fun onSucceedRequest(data: UserDetailsInfoBean, what: Int) {
        callBack.userDetailsInfoRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.userDetailsInfoError(msg)
    }

    /**
     * The UserInfoBody taken here comes from the ui.user package, not the one in this home body
     * package, so the home UserInfoBody does not fit here.
     */
    fun apiData(userDetailsInfoBody: UserInfoBody) {
        api(Api.api.userDetailsInfo(userDetailsInfoBody)).build()
    }

    interface UserDetailsInfoCallBack {
        fun userDetailsInfoRequest(data: UserDetailsInfoBean)
        fun userDetailsInfoError(msg: String)
    }
}

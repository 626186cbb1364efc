/*
 * Loads the user's income data: apiData issues Api.api.userIncome through the inherited api
 * builder. The success and error overrides hand the UserIncomeBean or the message to the
 * UserIncomeCallBack.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.UserIncomeBean
import com.fenbevia.tq.sll.ui.user.mvp.body.UserIncomeBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 用户收益数据
 */
class UserIncomeData (val callBack: UserIncomeCallBack):BaseData<UserIncomeBean>(){
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: UserIncomeBean, what: Int) {
        callBack.userIncomeRequest(data)
    }

    /**
     * status and what are ignored, so this callback cannot tell one failure kind from another.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.userIncomeError(msg)
    }

    fun apiData(){
        api(Api.api.userIncome(UserIncomeBody())).build()
    }

    interface UserIncomeCallBack{
        fun userIncomeRequest(data: UserIncomeBean)
        fun userIncomeError(msg:String)
    }
}

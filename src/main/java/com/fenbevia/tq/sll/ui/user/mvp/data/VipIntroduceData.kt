/*
 * Requests the VIP introduction content with an empty VipIntroduceBody built inside apiData, so no
 * caller input shapes it. The resulting VipIntroduceBean or error message goes to the
 * VipIntroduceCallBack given at construction.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.VipIntroduceBean
import com.fenbevia.tq.sll.ui.user.mvp.body.VipIntroduceBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * vip介绍数据
 */
class VipIntroduceData(val callBack: VipIntroduceCallBack) : BaseData<VipIntroduceBean>() {



    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: VipIntroduceBean, what: Int) {
        callBack.vipIntroduceRequest(data)
    }

    /**
     * Failure reaches the callback as a message only; status and what stay here.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.vipIntroduceError(msg)
    }

    fun apiData(){
        api(Api.api.vipIntroduce(VipIntroduceBody())).build()
    }

    interface VipIntroduceCallBack{

        fun vipIntroduceRequest(data: VipIntroduceBean)
        fun vipIntroduceError(msg: String)
    }
}

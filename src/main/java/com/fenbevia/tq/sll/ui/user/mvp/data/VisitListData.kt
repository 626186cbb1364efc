/*
 * Loads the visit list for a caller-provided VisitListBody. Results travel back through
 * VisitListCallBack, with visitListRequest receiving the VisitListBean and visitListError
 * receiving the message text.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.VisitListBean
import com.fenbevia.tq.sll.ui.user.mvp.body.VisitListBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 访问列表数据
 */
class VisitListData(val callBack:VisitListCallBack):BaseData<VisitListBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: VisitListBean, what: Int) {
        callBack.visitListRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.visitListError(msg)
    }

    /**
     * The body is passed straight to Api.api.visitList without checks, so the caller owns its
     * contents.
     */
    fun apiData(visitListBody: VisitListBody){
        api(Api.api.visitList(visitListBody)).build()
    }

    interface VisitListCallBack{
        fun visitListRequest(data:VisitListBean)
        fun visitListError(msg:String)
    }
}

/*
 * Fetches the label list for a LabelListBody and forwards the LabelListBean, or the error message,
 * to the LabelListCallBack kept in callBack.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.LabelListBean
import com.fenbevia.tq.sll.ui.user.mvp.body.LabelListBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 获取标签列表
 * @Title: LabelListData
 */
class LabelListData(val callBack: LabelListCallBack) :
    BaseData<LabelListBean>() {
    interface LabelListCallBack {
        fun labelListRequest(data: LabelListBean)
        fun labelListError(msg: String)
    }

    /**
     * SaveInfo gets false and javaClass.name, the fully qualified runtime name of this class.
     */
    override fun requestCache(): SaveInfo = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: LabelListBean, what: Int) {
        callBack.labelListRequest(data)
    }

    /**
     * status and what are not passed on.
     */
    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.labelListError(msg)
    }

    fun apiData(labelListBody: LabelListBody) {
        api(Api.api.labelList(labelListBody)).build()
    }
}

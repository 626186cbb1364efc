/*
 * Submits user feedback from a FeedbackBody through the sendFeedback endpoint and reports the
 * FeedbackBean reply, or an error string, back to the FeedbackDataCallBack held in callBack.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.FeedbackBean
import com.fenbevia.tq.sll.ui.user.mvp.body.FeedbackBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 意见反馈
 * @Title: FeedbackData
 */
class FeedbackData(val callBack: FeedbackDataCallBack) :
    BaseData<FeedbackBean>() {
    /**
     * The success method receives the whole FeedbackBean; the error method receives only the
     * message text.
     */
    interface FeedbackDataCallBack {
        fun feedbackDataRequest(data: FeedbackBean)
        fun feedbackDataError(msg: String)
    }

    override fun requestCache(): SaveInfo = SaveInfo(false, javaClass.name)

    override fun onSucceedRequest(data: FeedbackBean, what: Int) {
        callBack.feedbackDataRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.feedbackDataError(msg)
    }

    fun apiData(feedbackBody: FeedbackBody) {
        api(Api.api.sendFeedback(feedbackBody)).build()
    }
}

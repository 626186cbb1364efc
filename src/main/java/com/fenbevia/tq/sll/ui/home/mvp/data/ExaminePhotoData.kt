/*
 * Submits an ExaminePhotoBody through Api.api.examinePhoto and hands the result to the
 * ExaminePhotoCallBack passed in. The success override forwards the ExaminePhotoBean, and the
 * error override forwards the message alone.
 */
package com.fenbevia.tq.sll.ui.home.mvp.data

import com.fenbevia.tq.sll.ui.home.mvp.bean.ExaminePhotoBean
import com.fenbevia.tq.sll.ui.home.mvp.body.ExaminePhotoBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 功能： 审核照片
 **/
class ExaminePhotoData(private val call: ExaminePhotoCallBack) : BaseData<ExaminePhotoBean>() {

    override fun requestCache(): SaveInfo {
        return SaveInfo(false, this.javaClass.name)
    }

    override fun onSucceedRequest(data: ExaminePhotoBean, what: Int) {
        call.examinePhotoRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        // Status and what are not passed on, so every failure looks the same to the callback.
        call.examinePhotoError(msg)
    }

    fun apiData(examinePhotoBody: ExaminePhotoBody){
        api(Api.api.examinePhoto(examinePhotoBody)).build()
    }

    interface ExaminePhotoCallBack{
        fun examinePhotoRequest(data :ExaminePhotoBean)
        fun examinePhotoError(msg: String)
    }
}

/*
 * Sends a label save request built from a caller-supplied SaveLabelBody. The outcome goes to the
 * SaveLabelCallBack given at construction, either as the parsed SaveLabelBean or as the error
 * message alone.
 */
package com.fenbevia.tq.sll.ui.user.mvp.data

import com.fenbevia.tq.sll.ui.user.mvp.bean.SaveLabelBean
import com.fenbevia.tq.sll.ui.user.mvp.body.SaveLabelBody
import com.fenbevia.tq.sll.utils.http.Api
import com.fenbevia.tq.sll.utils.http.BaseData
import com.fenbevia.tq.sll.utils.http.SaveInfo

/**
 * 保存标签数据
 */
class SaveLabelData(val callBack:SaveLabelCallBack):BaseData<SaveLabelBean>() {

    /**
     * Builds the SaveInfo from false and this class's runtime name, the same pattern every data
     * class here uses.
     */
    override fun requestCache(): SaveInfo {
        return SaveInfo(false, javaClass.name)
    }

    override fun onSucceedRequest(data: SaveLabelBean, what: Int) {
        callBack.saveLabelRequest(data)
    }

    override fun onErrorRequest(status: Int, msg: String, what: Int) {
        callBack.saveLabelError(msg)
    }

    fun apiData(saveLabelBody: SaveLabelBody){
        api(Api.api.saveLabel(saveLabelBody)).build()
    }

    interface SaveLabelCallBack{
        fun saveLabelRequest(data:SaveLabelBean)
        fun saveLabelError(msg:String)
    }
}

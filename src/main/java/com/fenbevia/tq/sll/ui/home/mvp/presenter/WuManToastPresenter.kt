/*
 * Loads one list through WuManToastData and shows it in a NumberAdapter. initNumberAdapter gives
 * the adapter to the view, and getNumberDataInfo starts the request. The callbacks then either
 * replace the adapter's data and tell the view, or tell the view and show the error message.
 */
package com.fenbevia.tq.sll.ui.home.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.home.adapter.NumberAdapter
import com.fenbevia.tq.sll.ui.home.mvp.bean.WuManToastBean
import com.fenbevia.tq.sll.ui.home.mvp.body.WuManToastBody
import com.fenbevia.tq.sll.ui.home.mvp.data.WuManToastData
import com.fenbevia.tq.sll.ui.home.mvp.view.WuManToastView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class WuManToastPresenter(owner: LifecycleOwner, val view: WuManToastView, val context: Context) : BasePresenter(owner, view, context),
        WuManToastData.WuManToastCallBack,BaseQuickAdapter.OnItemClickListener{


    /**
     * The same body instance is sent on every call to getNumberDataInfo.
     */
    private val wuManToastBody = WuManToastBody()
    private val wuManToastData = WuManToastData(this)
    private val numberAdapter = NumberAdapter(null)

    fun initNumberAdapter(){
        numberAdapter.onItemClickListener = this
        view.initNumberAdapter(numberAdapter)
    }

    fun getNumberDataInfo(){
        wuManToastData.apiData(wuManToastBody)
    }

    override fun onItemClick(p0: BaseQuickAdapter<*, *>?, p1: View?, p2: Int) {

    }

    override fun wuManUserInfo(bean: WuManToastBean) {
        // setNewData replaces the whole list rather than appending to it, so each success shows
        // only the latest result.
        numberAdapter.setNewData(bean.data)
        view.wuManUserInfo()
    }

    override fun wuManToastError(msg: String) {
        view.wuManToastError()
        Toast.Tips(msg)
    }

    override fun presenterDestroy() {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Nothing is added while the loader's disposable is null.
        wuManToastData.disposable?.apply {
            list.add(this)
        }
    }

}

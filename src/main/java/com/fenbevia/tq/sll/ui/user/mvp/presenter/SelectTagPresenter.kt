/*
 * Lets the user pick three tags of one type from a server list and save them. Two SelectTagAdapter
 * instances split the data. selectTagAdapter shows the options loaded by LabelListData, and
 * addTagAdapter holds the chosen ones, which are copied over on tap and removed on tap.
 * setTagTypeBody puts the type on both request bodies, so it belongs before loading or saving.
 * Saving turns the chosen items' labels into a string list for SaveLabelData.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.adapter.SelectTagAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.LabelListBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.SaveLabelBean
import com.fenbevia.tq.sll.ui.user.mvp.body.LabelListBody
import com.fenbevia.tq.sll.ui.user.mvp.body.SaveLabelBody
import com.fenbevia.tq.sll.ui.user.mvp.data.LabelListData
import com.fenbevia.tq.sll.ui.user.mvp.data.SaveLabelData
import com.fenbevia.tq.sll.ui.user.mvp.view.SelectTagView
import com.fenbevia.tq.sll.utils.tool.Toast

import io.reactivex.disposables.Disposable

class SelectTagPresenter(owner: LifecycleOwner, val view: SelectTagView, val context: Context) :
    BasePresenter(owner, view, context), LabelListData.LabelListCallBack, SaveLabelData.SaveLabelCallBack {

    private val labelListBody = LabelListBody()
    private val labelListData = LabelListData(this)

    private val selectTagAdapter = SelectTagAdapter(null)
    private val addTagAdapter = SelectTagAdapter(null)
    private val saveLabelBody = SaveLabelBody()
    private val saveLabelData = SaveLabelData(this)
    /**
     * Reused across saves, it holds only labels, not the items.
     */
    private val saveListTag = arrayListOf<String>()

    fun initSelectTagAdapter() {
        view.initAddTagAdapter(addTagAdapter)
        view.initAdapter(selectTagAdapter)
        // Tapping a chosen tag drops it from the selection.
        addTagAdapter.setOnItemClickListener { _, _, position ->
            addTagAdapter.remove(position)
            addTagAdapter.notifyDataSetChanged()
        }
        selectTagAdapter.setOnItemClickListener { _, _, position ->
            if (addTagAdapter.data.size >= 3) {
                Toast.Tips("最多只能选择3个标签")
            } else if (addTagAdapter.data.none { it.label == selectTagAdapter.data[position].label }) {
                // A tag that is already chosen is not added again.
                addTagAdapter.addData(selectTagAdapter.data[position])
            }
        }
    }

    fun setTagTypeBody(type: String) {
        saveLabelBody.setTagType(type)
        labelListBody.setTagType(type)
    }

    fun getLabelListDataApi() {
        labelListData.apiData(labelListBody)
    }


    override fun labelListRequest(data: LabelListBean) {
        // Replaces only the option list; the current selection in addTagAdapter is kept.
        selectTagAdapter.setNewData(data.data)
        view.labelListRequest()
    }

    override fun labelListError(msg: String) {
        Toast.Tips(msg)
        view.labelListError()
    }

    fun saveTagClick() {
        // With fewer than three, the save is blocked with a tip and no request is sent. Because
        // taps cap the list at three, the request carries three labels.
        if (addTagAdapter.data.size < 3) {
            Toast.Tips("亲，选择3个标签才能保存喔~")
        } else {
            saveLabelApi()
        }
    }

    private fun saveLabelApi() {
        view.showLoading(context)
        // Rebuild the tag list from the current selection on every save attempt
        saveListTag.clear()
        addTagAdapter.data.forEach {
            saveListTag.add(it.label)
        }
        saveLabelBody.setTagList(saveListTag)
        saveLabelData.apiData(saveLabelBody)
    }

    override fun saveLabelRequest(data: SaveLabelBean) {
        view.dismissLoading(context)
        view.saveLabelRequest()
    }

    override fun saveLabelError(msg: String) {
        view.dismissLoading(context)
        Toast.Tips(msg)
    }


    override fun presenterDestroy() {

    }

    /**
     * Both request disposables are collected, when present.
     */
    override fun addDisposableList(list: ArrayList<Disposable>) {
        labelListData.disposable?.let { list.add(it) }
        saveLabelData.disposable?.let { list.add(it) }
    }
}

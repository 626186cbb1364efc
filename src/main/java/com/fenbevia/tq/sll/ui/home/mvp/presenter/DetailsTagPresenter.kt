/*
 * Shows three tag groups from the user details: interest, attribute and looks tags. Each group has
 * its own CompileTagAdapter. setUserTagDataView stores the bean and then, group by group, hands
 * the adapter to the view and fills it. The helpers read the lateinit data field, so they only
 * work after setUserTagDataView has assigned it.
 */
package com.fenbevia.tq.sll.ui.home.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.home.mvp.bean.UserDetailsInfoBean
import com.fenbevia.tq.sll.ui.home.mvp.view.DetailsTagView
import com.fenbevia.tq.sll.ui.user.adapter.CompileTagAdapter

import io.reactivex.disposables.Disposable

import java.util.ArrayList

class DetailsTagPresenter(
    owner: LifecycleOwner,
    val view: DetailsTagView,
    context: Context
) : BasePresenter(owner, view, context) {


    override fun addDisposableList(list: ArrayList<Disposable>) {

    }

    private val interestAdapter = CompileTagAdapter(null)
    /**
     * lateinit, so reading it before setUserTagDataView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: UserDetailsInfoBean
    private val propertyAdapter = CompileTagAdapter(null)
    private val looksTagAdapter = CompileTagAdapter(null)

    /**
     * 创建用户的标签显示
     * @param data
     */
    fun setUserTagDataView(data: UserDetailsInfoBean) {
        this.data = data
        initInterestTag()
        initPropertyTag()
        initLooksTag()
    }

    /**
     * 用户的标签
     */
    private fun initInterestTag() {
        // The same adapter instance is handed to the view on every call, and only its list is
        // replaced.
        view.initInterestTagAdapter(interestAdapter)
        interestAdapter.setNewData(data.data.label.interest)
    }

    /**
     * 用户的固有标签
     */
    private fun initPropertyTag() {
        view.propertyInitAdapter(propertyAdapter)
        // The attribute list feeds propertyAdapter, which the view receives through
        // propertyInitAdapter.
        propertyAdapter.setNewData(data.data.label.attribute)
    }

    /**
     * 用户的颜值标签
     */
    private fun initLooksTag() {
        view.initLooksAdapter(looksTagAdapter)
        // The looks list replaces whatever the looks adapter held before.
        looksTagAdapter.setNewData(data.data.label.looks)
    }


    override fun presenterDestroy() {

    }
}

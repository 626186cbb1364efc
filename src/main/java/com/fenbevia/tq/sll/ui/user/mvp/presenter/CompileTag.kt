/*
 * Fills three tag lists on the profile edit screen from an already loaded UserEditBean, making no
 * network request of its own. getUserTagData stores the bean and then sets up the looks, attribute
 * and interest adapters in that order. Each adapter is first handed to the view, then given its
 * list from data.data.label, then given a click listener. A tap anywhere in a list opens tag
 * selection with that list's fixed code, whichever item was tapped.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context

import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.adapter.CompileTagAdapter
import com.fenbevia.tq.sll.ui.user.mvp.bean.UserEditBean
import com.fenbevia.tq.sll.ui.user.mvp.view.CompileTagView
import com.fenbevia.tq.sll.utils.IntentUtils

import io.reactivex.disposables.Disposable

class CompileTag(owner: LifecycleOwner, val view: CompileTagView, val context: Context):
    BasePresenter(owner, view, context) {

    //===========================================================================================================

    private val interestAdapter = CompileTagAdapter(null)
    private val propertyAdapter = CompileTagAdapter(null)
    private val looksTagAdapter = CompileTagAdapter(null)

    //===========================================================================================================

    private lateinit var data:UserEditBean

    //===========================================================================================================

    override fun presenterDestroy() {
    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
    }

    /**
     * 获取个人信息接口下来的的用户标签数据
     */

    fun getUserTagData(data:UserEditBean){
        this.data = data
        initLooksTag()
        initPropertyTag()
        initInterestTag()
    }

    /**
     * 初始化兴趣爱好标签数据
     */

    private fun initInterestTag(){
        view.initInterestTagAdapter(interestAdapter)
        interestAdapter.setNewData(data.data.label.interest)
        // Interest tags use code "3", attribute tags "1" and looks tags "2".
        interestAdapter.setOnItemClickListener { _, _, _ -> IntentUtils.selectTagIntent("3") }
    }

    /**
     * 初始化性格标签数据
     */

    private fun initPropertyTag(){
        view.propertyInitAdapter(propertyAdapter)
        propertyAdapter.setNewData(data.data.label.attribute)
        propertyAdapter.setOnItemClickListener { _, _, _ -> IntentUtils.selectTagIntent("1") }

    }

    /**
     * 初始化外貌标签数据
     */

    private fun initLooksTag(){
        view.initLooksAdapter(looksTagAdapter)
        looksTagAdapter.setNewData(data.data.label.looks)
        looksTagAdapter.setOnItemClickListener { _, _, _ -> IntentUtils.selectTagIntent("2") }
    }
}

/*
 * Tag picker screen that shows all available tags and the added tags in two four-column grids, and
 * saves the choice. The type extra from the starting intent is handed to the presenter before the
 * tag list is loaded. The presenter calls back to attach adapters and to switch between the
 * content and error layouts. On a successful save the activity posts UpdateUserInfoEvent so the
 * user info screen reloads, then closes.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.annotation.SuppressLint
import android.support.v7.widget.GridLayoutManager

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.UpdateUserInfoEvent
import com.fenbevia.tq.sll.ui.user.adapter.SelectTagAdapter
import com.fenbevia.tq.sll.ui.user.mvp.presenter.SelectTagPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.SelectTagView
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout
import kotlinx.android.synthetic.main.activity_select_tag.*

import org.greenrobot.eventbus.EventBus

class SelectTagActivity : BaseActivity(), SelectTagView, ShowApiErrorLayout.RetryCallBack {

    /**
     * Read from the launching intent on first access; it is null if the extra was not set.
     */
    private val type by lazy { intent.getStringExtra("type") }

    override fun getActivityLayout(): Int {
        return R.layout.activity_select_tag
    }

    /**
     * This screen only posts events and subscribes to none, so it stays off the bus.
     */
    override fun openEventBus(): Boolean {
        return false
    }

    private val presenter by lazy {
        // Built lazily, with the activity passed for all three constructor arguments.
        SelectTagPresenter(this, this, this)
    }

    @SuppressLint("SetTextI18n")
    override fun setActivityTitle() {
        titleText.text = "选择标签"
        titleRightText.text = "保存"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
        titleRightText.setTextColor(resources.getColor(R.color.white))
    }

    /**
     * The type is read here on first access and may reach the presenter as null.
     */
    override fun initActivityData() {
        //初始化适配器
        presenter.initSelectTagAdapter()
        //获取更新标签的类型
        presenter.setTagTypeBody(type)
        //获取所有标签数据
        presenter.getLabelListDataApi()
    }

    override fun clickListener() {
        //页面返回按钮
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
        //保存标签
        Click.viewClick(titleRightText).subscribe {
            titleRightTextClick()
        }
    }

    //保存标签按钮
    private fun titleRightTextClick() {
        presenter.saveTagClick()
    }

    override fun labelListRequest() {
        ShowApiErrorLayout.showApiSucceedLayout(contentLayout, errorLayout)
    }

    /**
     * Passing this routes the error layout's retry to retryApiClick.
     */
    override fun labelListError() {
        ShowApiErrorLayout.showApiErrorLayout(contentLayout, errorLayout, this)
    }

    override fun initAdapter(selectTagAdapter: SelectTagAdapter) {
        // Both grids show four tags per row.
        allRecyclerView.layoutManager = GridLayoutManager(this, 4)
        allRecyclerView.adapter = selectTagAdapter
    }

    override fun initAddTagAdapter(addTagAdapter: SelectTagAdapter) {
        yetRecyclerView.layoutManager = GridLayoutManager(this, 4)
        yetRecyclerView.adapter = addTagAdapter
    }

    /**
     * Called by the presenter once the save succeeds; the event is posted before finish.
     */
    override fun saveLabelRequest() {
        //通知用户信息页面刷新数据
        EventBus.getDefault().post(UpdateUserInfoEvent())
        finish()
    }

    override fun retryApiClick() {
        //获取所有标签数据
        presenter.getLabelListDataApi()
    }
}

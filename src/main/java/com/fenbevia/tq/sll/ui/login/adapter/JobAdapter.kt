/*
 * Binds a list of job names to item_job rows, writing each string into its row's jobName text
 * view.
 */
package com.fenbevia.tq.sll.ui.login.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R

class JobAdapter(dataList: MutableList<String>?):
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_job, dataList) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.jobName, item)
    }

}

/*
 * Renders task rows from WuManItemData: the text fills both the title and the content, the reward
 * text gets a prefix, and completion comes from comparing now with step.
 */
package com.fenbevia.tq.sll.ui.home.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.home.mvp.bean.WuManItemData

class NumberAdapter(data:MutableList<WuManItemData>?): BaseQuickAdapter<WuManItemData,BaseViewHolder>(R.layout.item_number,data){
    override fun convert(helper: BaseViewHolder, item: WuManItemData) {

        helper.setText(R.id.itemTitle,item.text)
        helper.setText(R.id.itemContent,"内容："+item.text)
        helper.setText(R.id.itemGet,"奖励："+item.reward_text)
        // With now 3 and step 3 the row shows "已完成"; with now 2 and step 3 it shows "未完成" and the
        // progress "完成度2/3".
        if(item.now == item.step){
            helper.setText(R.id.itemSchedule,"已完成")
        }else{
            helper.setText(R.id.itemSchedule,"未完成")
        }
        helper.setText(R.id.itemPr,"完成度${item.now}/${item.step}")

    }
}

/*
 * Lists withdrawal records as an outgoing amount, a time, and a status text derived from
 * pay_status.
 */
package com.fenbevia.tq.sll.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.user.mvp.bean.WithdrawListItem

class WithdrawListAdapter(data: List<WithdrawListItem>?) :
    BaseQuickAdapter<WithdrawListItem, BaseViewHolder>(R.layout.item_withdraw_list, data) {

    override fun convert(helper: BaseViewHolder, item: WithdrawListItem) {
        // For example, income 50 is shown as "-￥50".
        helper.setText(R.id.itemNumber, "-￥${item.income}")
        helper.setText(R.id.itemTime, item.add_time)
        if (item.pay_status == "0") {
            helper.setText(R.id.itemContent, "提现中")
        } else if (item.pay_status == "1") {
            helper.setText(R.id.itemContent, "提现成功")
        } else {
            // Any pay_status other than "0" or "1", including null, falls through to the failed
            // text.
            helper.setText(R.id.itemContent, "提现失败")
        }
    }
}

/*
 * Binds each invite to one row, showing the type name, icon, description, date, place, amount and
 * posting time straight from OrderBean fields. Delete taps go out through UserInviteCallBack,
 * leaving both removal and confirmation to the owner.
 */
package com.fenbevia.tq.sll.ui.user.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.user.mvp.bean.OrderBean
import com.fenbevia.tq.sll.utils.image.ImageLoad

/**
 * The user's own invites (tryst/my). The delete button hands the row to the callback, which
 * confirms before deleting.
 */
class UserInviteListAdapter(data: MutableList<OrderBean>?, val callBack: UserInviteCallBack) :
    BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.item_user_invite, data) {

    override fun convert(helper: BaseViewHolder, item: OrderBean) {
        // Prefixes the type name with the label "约·".
        helper.setText(R.id.itemType, "约·" + item.type_name)
        ImageLoad.setImage(item.icon, helper.getView<ImageView>(R.id.itemIcon))
        helper.setText(R.id.itemExplain, item.explain)
        helper.setText(R.id.itemDate, item.time)
        helper.setText(R.id.itemAddress, item.address)
        helper.setText(R.id.itemMoney, item.money)
        helper.setText(R.id.itemTime, item.add_time)
        helper.setOnClickListener(R.id.deleteBtn, View.OnClickListener {
            // adapterPosition is read when tapped, so it stays correct after earlier rows are
            // removed; a value of -1 means the row is gone.
            callBack.deleteBtn(item, helper.adapterPosition)
        })
    }

    interface UserInviteCallBack {
        fun deleteBtn(item: OrderBean, position: Int)
    }
}

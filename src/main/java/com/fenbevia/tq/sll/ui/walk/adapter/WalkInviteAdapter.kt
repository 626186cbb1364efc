/*
 * Binds each guest-mode invite to one row. It shows the poster's name, avatar, gender badge and
 * VIP badge, then the invite's icon, description, date, place and amount. No clicks are registered
 * here.
 */
package com.fenbevia.tq.sll.ui.walk.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkOrder
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.user.UserGender

/**
 * The guest invite list (walk/tryst): the poster and the invite on each row.
 */
class WalkInviteAdapter(data: MutableList<WalkOrder>?) :
    BaseQuickAdapter<WalkOrder, BaseViewHolder>(R.layout.item_walk_invite, data) {

    override fun convert(helper: BaseViewHolder, item: WalkOrder) {
        helper.setText(R.id.itemName, item.nick)
        ImageLoad.setImage(item.pic, helper.getView<ImageView>(R.id.userPic))
        UserGender.setItemGender(helper.getView<TextView>(R.id.itemGender), item.age, item.user_sex)
        // Any is_vip value other than the string "0" shows the badge.
        helper.setVisible(R.id.itemVip, item.is_vip != "0")
        // The time slot shows inval, while the invite's time field fills the date slot below.
        helper.setText(R.id.itemTime, item.inval)
        ImageLoad.setImage(item.icon, helper.getView<ImageView>(R.id.itemIcon))
        helper.setText(R.id.itemExplain, item.explain)
        helper.setText(R.id.itemDate, item.time)
        helper.setText(R.id.itemAddress, item.address)
        helper.setText(R.id.itemMoney, item.money)
    }
}

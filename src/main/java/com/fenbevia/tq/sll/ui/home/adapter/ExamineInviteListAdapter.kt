/*
 * Binds each invite row from two sources: the name, avatar, gender and VIP badge come from the
 * single User held in the adapter, while the time, type, icon, text, date, address and money come
 * from the row's own item.
 */
package com.fenbevia.tq.sll.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.home.mvp.bean.InviteItem
import com.fenbevia.tq.sll.ui.home.mvp.bean.User
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.user.UserGender

/**
 * One user's invites (tryst/it). The rows carry no user fields, so every row shows the user given
 * to setUser, which arrives with each page.
 */
class ExamineInviteListAdapter(data: MutableList<InviteItem>?) :
    BaseQuickAdapter<InviteItem, BaseViewHolder>(R.layout.item_examine_invite, data) {

    /**
     * Null until setUser runs, so rows bound before then keep whatever user fields their recycled
     * views last showed.
     */
    private var user: User? = null

    /**
     * Only stores the user; rows already on screen are not rebound here.
     */
    fun setUser(user: User) {
        this.user = user
    }

    override fun convert(helper: BaseViewHolder, item: InviteItem) {
        user?.let {
            helper.setText(R.id.itemName, it.nick)
            ImageLoad.setImage(it.pic, helper.getView<ImageView>(R.id.userPic))
            UserGender.setItemGender(helper.getView<TextView>(R.id.itemGender), it.age, it.sex)
            // Any is_vip value other than "0", even an empty one, shows the badge.
            helper.setVisible(R.id.itemVip, it.is_vip != "0")
        }
        helper.setText(R.id.itemTime, item.inval)
        helper.setText(R.id.itemType, "约·" + item.type_name)
        ImageLoad.setImage(item.icon, helper.getView<ImageView>(R.id.itemIcon))
        helper.setText(R.id.itemExplain, item.explain)
        helper.setText(R.id.itemDate, item.time)
        helper.setText(R.id.itemAddress, item.address)
        helper.setText(R.id.itemMoney, item.money)
    }
}

/*
 * Binds one row of the public invite list: the poster's avatar, name, gender and VIP badge, then
 * the invite's type, icon, time, place and text, and at most one preview picture. The caller sets
 * sort before binding to choose whether the time slot shows the distance or the server's text.
 */
package com.fenbevia.tq.sll.ui.invite.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteUser
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.user.UserGender

//邀约列表适配器

class InviteListAdapter(data: MutableList<InviteUser>?) : BaseQuickAdapter<InviteUser, BaseViewHolder>(R.layout.item_invite_list, data) {

    /**
     * When 1 (离我最近), rows show the distance in km; any other value shows the row's inval text
     * (the server's 距离 text).
     */
    var sort: Int = 0

    override fun convert(helper: BaseViewHolder, item: InviteUser) {
        ImageLoad.setImage(item.pic, helper.getView<ImageView>(R.id.userPic))
        helper.setText(R.id.itemName, item.nick)
        // Gender is taken from user_sex together with age.
        UserGender.setItemGender(helper.getView<TextView>(R.id.itemGender), item.age, item.user_sex)
        // The badge shows for any is_vip value other than "0".
        helper.setVisible(R.id.vipIcon, item.is_vip != "0")
        if (sort == 1) {
            // Example: a distance of "2.5" gives "距离 2.5km"; the value is shown as sent, with no
            // rounding.
            helper.setText(R.id.itemTime, "距离 " + item.distance + "km")
        } else {
            helper.setText(R.id.itemTime, item.inval)
        }
        ImageLoad.setImage(item.icon, helper.getView<ImageView>(R.id.itemIcon))
        // The label is "约·" followed by type as sent.
        helper.setText(R.id.itemType, "约·" + item.type)
        helper.setText(R.id.itemInviteTime, "时间：" + item.time)
        helper.setText(R.id.itemAddress, "地点：" + item.address)
        helper.setText(R.id.itemExplain, item.explain)
        // Only the first picture is shown in the list; the details screen shows all of them.
        if (item.pic_list.isEmpty()) {
            helper.setVisible(R.id.itemImage, false)
        } else {
            helper.setVisible(R.id.itemImage, true)
            ImageLoad.setImage(item.pic_list[0], helper.getView<ImageView>(R.id.itemImage))
        }
    }
}

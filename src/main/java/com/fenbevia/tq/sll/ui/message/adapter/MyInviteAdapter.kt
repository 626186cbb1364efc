/*
 * Binds rows for events the user has signed up for. The content text depends on the status string,
 * the time, nickname and avatar are shown, and a badge combines age, province and city.
 */
package com.fenbevia.tq.sll.ui.message.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.message.mvp.bean.ItemMyInvite
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.user.UserGender

class MyInviteAdapter(data:  MutableList<ItemMyInvite>?) :
        BaseQuickAdapter<ItemMyInvite, BaseViewHolder>(R.layout.item_my_invite, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ItemMyInvite) {

        // Status "0" means pending, "1" accepted and "2" rejected. Other values leave itemContent
        // unset by this method.
        if (item.status == "0") {
            helper.setText(R.id.itemContent, "您报名了对方的约·" + item.tryst_type_name + "请等待同意")
        }

        if (item.status == "1") {
            helper.setText(R.id.itemContent, "对方已同意你报名的约·" + item.tryst_type_name)
        } else if (item.status == "2") {
            helper.setText(R.id.itemContent, "对方已拒绝你报名的约·" + item.tryst_type_name)
        }

        helper.setText(R.id.itemTime, item.inval)
        helper.setText(R.id.itemName, item.nick)

        val pic = item.pic
        val itemHeadPic = helper.getView<View>(R.id.userPic) as ImageView
        ImageLoad.setImage(pic, itemHeadPic)
        val itemGender = helper.getView<View>(R.id.itemGender) as TextView
        // The text is built as age + four spaces + province + city. For example "25", "A" and "B"
        // give "25    AB".
        UserGender.setItemGender(itemGender, item.age + "    "
                + item.province + item.city, item.sex)

        helper.setText(R.id.itemGender, item.age + "    " + item.province + item.city)


    }

}

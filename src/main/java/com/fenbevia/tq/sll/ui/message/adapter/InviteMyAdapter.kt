/*
 * Binds rows for people who signed up for the user's events. Each row shows the event type, time,
 * nickname, avatar and a gender/age/place badge. The two buttons send the row's item and position
 * to the InviteMyAdapterCallBack supplied by the owner, which decides what to do.
 */
package com.fenbevia.tq.sll.ui.message.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.message.mvp.bean.ItemInviteMy
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.user.UserGender

class InviteMyAdapter(data: MutableList<ItemInviteMy>?,
                      private val call: InviteMyAdapterCallBack
) :
        BaseQuickAdapter<ItemInviteMy, BaseViewHolder>(R.layout.item_invite_my, data) {


    override fun convert(helper: BaseViewHolder, item: ItemInviteMy) {


        helper.setText(R.id.itemContent, "对方报名了你的约·" + item.tryst_type_name)
        helper.setText(R.id.itemTime, item.inval)
        helper.setText(R.id.itemName, item.nick)

        val pic = item.pic
        val itemHeadPic = helper.getView<View>(R.id.userPic) as ImageView
        ImageLoad.setImage(pic, itemHeadPic)
        val itemGender = helper.getView<View>(R.id.itemGender) as TextView
        // The badge text is age, four spaces, then province and city with no separator. For
        // example "25", "A" and "B" give "25    AB".
        UserGender.setItemGender(itemGender, item.age + "    "
                + item.province + item.city, item.sex)

        helper.setOnClickListener(R.id.anewBtn) {
            // helper.position is read when the click happens, not when the row was bound.
            call.anewBtnClick(item, helper.position)
        }

        helper.setOnClickListener(R.id.consentBtn) {
            call.consentBtnClick(item, helper.position)
        }


    }

    /**
     * Implemented by the screen that owns the list. One method is called for each row button.
     */
    interface InviteMyAdapterCallBack {
        fun anewBtnClick(item: ItemInviteMy, position: Int)
        fun consentBtnClick(item: ItemInviteMy, position: Int)
    }

}

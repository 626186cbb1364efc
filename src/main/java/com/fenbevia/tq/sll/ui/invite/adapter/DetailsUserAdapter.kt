/*
 * Binds one enrolled user per row: nickname, location, avatar, gender and age badge, and a VIP
 * label.
 */
package com.fenbevia.tq.sll.ui.invite.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.invite.mvp.bean.EnrollUser
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.user.UserGender

class DetailsUserAdapter(data: MutableList<EnrollUser>?) : BaseQuickAdapter<EnrollUser, BaseViewHolder>(R.layout.item_details_user,data){


    override fun convert(helper: BaseViewHolder, item: EnrollUser) {

        helper.setText(R.id.userNick, item.nick)

        // Joined with no separator, so province "A" and city "B" show as "AB".
        helper.setText(R.id.cityText, item.province +item.city)

        ImageLoad.setImage(item.pic,helper.getView(R.id.userPic))

        UserGender.setItemGender(helper.getView(R.id.itemGender),item.age ,item.sex)

        // Only the exact string "0" hides the label; any other value, null included, shows it.
        if(item.is_vip == "0"){
            helper.setVisible(R.id.vipText,false)
        }else{
            helper.setVisible(R.id.vipText,true)
        }

    }

}

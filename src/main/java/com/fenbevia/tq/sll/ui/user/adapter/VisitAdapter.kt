/*
 * Lists visitors to the user's page. Each row shows the visitor's nickname, how long ago they
 * viewed it, their gender and age tag, their avatar, and a VIP mark.
 */
package com.fenbevia.tq.sll.ui.user.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.user.mvp.bean.VisitItem
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.user.UserGender

class VisitAdapter(data: List<VisitItem>?) :
    BaseQuickAdapter<VisitItem, BaseViewHolder>(R.layout.item_visit, data) {

    override fun convert(helper: BaseViewHolder, item: VisitItem) {
        helper.setText(R.id.itemName, item.nick)
        // interval is prefixed as-is to the fixed suffix, so any wording of the time span comes
        // from the data.
        helper.setText(R.id.itemTime, item.interval + "查看过你的主页")

        //设置性别和年龄标签
        UserGender.setItemGender(helper.getView<TextView>(R.id.itemGender), item.age, item.sex)
        //加载用户头像
        ImageLoad.setImage(item.pic, helper.getView<ImageView>(R.id.userPic))

        if (item.is_vip == "0") {
            // Only the exact string "0" hides the mark, and null or any other value shows it. Both
            // branches set visibility because rows are recycled.
            helper.setVisible(R.id.vipImage, false)
        } else {
            helper.setVisible(R.id.vipImage, true)
        }

    }
}

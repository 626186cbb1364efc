/*
 * Fills each item_walk_home row from a WalkHomeItem: the nickname, the active time, the avatar, an
 * age and gender badge, the video-verification views and the VIP badge.
 */
package com.fenbevia.tq.sll.ui.walk.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.walk.mvp.bean.WalkHomeItem
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.user.UserGender

class WalkHomeAdapter(data: MutableList<WalkHomeItem>?) : BaseQuickAdapter<WalkHomeItem, BaseViewHolder>(R.layout.item_walk_home,data) {


    override fun convert(helper: BaseViewHolder, item: WalkHomeItem) {

        // The nickname goes into the itemCity view.
        helper.setText(R.id.itemCity,item.nick)
            .setText(R.id.itemTime,item.activeTime)

        //头像
        ImageLoad.setImage(item.pic,helper.getView(R.id.userPic))
        //年龄
        UserGender.setItemGender(helper.getView(R.id.itemGender),item.age.toString(),item.sex)

        //视频认证
        if (item.register_video_status == 1){
            // Only a status of exactly 1 shows both video views, and any other value hides them.
            // Both branches set visibility because recycled rows would otherwise keep the state of
            // a previous item.
            helper.setVisible(R.id.userAttentionView,true)
            helper.setVisible(R.id.itemVideoIcon,true)
        }else{
            helper.setVisible(R.id.userAttentionView,false)
            helper.setVisible(R.id.itemVideoIcon,false)
        }

        // Any non-zero is_vip value, such as 2, shows the VIP badge; only 0 hides it.
        if (item.is_vip==0){
            helper.setVisible(R.id.itemVipImage,false)
        }else{
            helper.setVisible(R.id.itemVipImage,true)
        }
    }
}

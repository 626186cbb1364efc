/*
 * Binds nearby users into item_home rows: name, picture and gender/age badge, a second line chosen
 * by sort, and three icons toggled from string flags.
 */
package com.fenbevia.tq.sll.ui.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.home.mvp.bean.NearbyUser
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.user.UserGender

//附近用户适配器

class HomeAdapter(data:MutableList<NearbyUser>?):BaseQuickAdapter<NearbyUser,BaseViewHolder>(R.layout.item_home,data){

    /**
     * A value of 1 shows the distance, and any other value shows active_time; rows already on
     * screen keep their text until they are bound again.
     */
    var sort:Int = 0

    override fun convert(helper: BaseViewHolder, item: NearbyUser) {
        helper.setText(R.id.itemName,item.nick)
        ImageLoad.setImage(item.pic,helper.getView<ImageView>(R.id.userPic))
        UserGender.setItemGender(helper.getView<TextView>(R.id.itemGender),item.age,item.sex)
        if (sort == 1){
            // For example, a distance of 2.5 renders as "距离 2.5km".
            helper.setText(R.id.itemTime,"距离 "+item.distance + "km")
        }else{
            helper.setText(R.id.itemTime,item.active_time)
        }
        // Each flag sets visibility in both branches because row views are reused and would
        // otherwise keep the previous user's state.
        if (item.is_true == "1"){
            helper.setVisible(R.id.trueIcon,true)
        }else{
            helper.setVisible(R.id.trueIcon,false)
        }
        if (item.register_video_status == "1"){
            helper.setVisible(R.id.userAttentionView,true)
        }else{
            helper.setVisible(R.id.userAttentionView,false)
        }
        // Unlike the flags above, any value other than "0", null included, shows the VIP icon.
        if (item.is_vip == "0"){
            helper.setVisible(R.id.vipIcon,false)
        }else{
            helper.setVisible(R.id.vipIcon,true)
        }
    }
}

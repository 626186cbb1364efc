/*
 * Binds each blocked-user record to a row of item_black_list and turns two of its views into
 * actions. Tapping the avatar opens that user's details by uid. Tapping unblock passes the record
 * and row position to the owner's BlackListCallBack, which performs the unblock.
 */
package com.fenbevia.tq.sll.ui.user.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.im.mvp.bean.ItemBlackList
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.user.UserGender

class BlackListAdapter(data: List<ItemBlackList>?, private var callBack: BlackListCallBack) :
    BaseQuickAdapter<ItemBlackList, BaseViewHolder>(R.layout.item_black_list, data) {

    override fun convert(helper: BaseViewHolder, item: ItemBlackList) {
        helper.setText(R.id.itemName, item.nick)

        ImageLoad.setImage(item.pic, helper.getView<ImageView>(R.id.userPic))

        UserGender.setItemGender(helper.getView(R.id.itemGender), item.age, item.sex)

        //当前用户是否是会员
        if (item.is_vip == "0") {
            // Only the exact string "0" hides the icon, and null or any other value shows it. Both
            // branches set visibility because rows are recycled.
            helper.setVisible(R.id.vipIcon, false)
        } else {
            helper.setVisible(R.id.vipIcon, true)
        }

        //当前用户是否设置签名
        if (item.sign.isNullOrBlank()) {
            helper.setText(R.id.signText, "TA很懒，还没有设置个性签名噢~")
        } else {
            helper.setText(R.id.signText, item.sign)
        }

        helper.setOnClickListener(R.id.userPic, object : View.OnClickListener {
            override fun onClick(view: View) {
                IntentUtils.intentUserDetails(item.uid)
            }
        })

        helper.setOnClickListener(R.id.unBlockBtn, object : View.OnClickListener {
            override fun onClick(view: View) {
                // The position is read when the tap happens, not at bind time, so the callback
                // gets the holder's position as it is then.
                callBack.unBlackClick(item, helper.position)
            }
        })
    }

    interface BlackListCallBack{
        fun unBlackClick(item: ItemBlackList, position: Int)
    }

}

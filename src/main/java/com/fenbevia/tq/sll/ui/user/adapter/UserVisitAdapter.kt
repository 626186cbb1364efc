/*
 * Shows the avatars of recent visitors as a short strip, and nothing else from each record.
 */
package com.fenbevia.tq.sll.ui.user.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.user.mvp.bean.Acces
import com.fenbevia.tq.sll.utils.image.ImageLoad

class UserVisitAdapter(data: List<Acces>?) :
    BaseQuickAdapter<Acces, BaseViewHolder>(R.layout.item_user_visit, data) {

    override fun convert(helper: BaseViewHolder, item: Acces) {
        //显示访问用户的头像
        ImageLoad.setImage(item.pic, helper.getView<ImageView>(R.id.itemPic))

    }

    override fun getItemCount(): Int {
        // Replaces the library's count, so at most the first four records are ever bound. For
        // example, 10 visitors show 4 avatars and 2 show 2.
        return minOf(data.size, 4)
    }
}

/*
 * Binds friend rows and filters them by nickname. mSaveList keeps the unfiltered source list.
 * setNewData and MyFilter's init both refill it. getFilter builds one MyFilter lazily from the
 * adapter's current data. performFiltering works on a copy of mSaveList, and publishResults swaps
 * the matching items into the adapter's data and redraws.
 */
package com.fenbevia.tq.sll.ui.message.adapter

import android.view.View
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.ui.message.mvp.bean.FriendItem
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.user.UserGender

class FriendAdapter(data: MutableList<FriendItem>?) :
        BaseQuickAdapter<FriendItem, BaseViewHolder>(R.layout.item_friend, data), Filterable {

    override fun convert(helper: BaseViewHolder, item: FriendItem) {
        helper.setText(R.id.itemName, item.nick)
        val signText = item.sign
        // A null or empty signature shows the fixed placeholder text instead.
        helper.setText(R.id.itemSignText, if (signText.isNullOrEmpty()) "TA很懒，还没设置个性签名~" else signText)
        val pic = item.pic
        val itemHeadPic = helper.getView<View>(R.id.userPic) as ImageView
        ImageLoad.setImage(pic, itemHeadPic)
        val itemGender = helper.getView<View>(R.id.itemGender) as TextView
        UserGender.setItemGender(itemGender, item.age, item.sex)
        helper.setOnClickListener(R.id.userPic, View.OnClickListener { IntentUtils.intentUserDetails(item.uid) })
        // Only the exact string "0" hides the VIP icon, and any other value shows it.
        if (item.is_vip == "0") {
            helper.setVisible(R.id.itemVipIcon, false)
        } else {
            helper.setVisible(R.id.itemVipIcon, true)
        }
    }

    /**
     * Also copies the new data into the unfiltered source list; a null list throws here. The list
     * is replaced, so repeated calls do not accumulate entries.
     */
    override fun setNewData(data: MutableList<FriendItem>?) {
        super.setNewData(data)
        mSaveList.clear()
        mSaveList.addAll(data!!)
    }

    private var myFilter: MyFilter? = null
    /**
     * This is the source list that filtering always starts from. The adapter's own data holds only
     * what is currently shown.
     */
    private var mSaveList = mutableListOf<FriendItem>()

    override fun getFilter(): Filter {
        if (myFilter == null) {
            // Built once, from whatever data the adapter holds at first call, and reused after
            // that.
            myFilter = MyFilter(data)
        }
        return myFilter!!
    }


    inner class MyFilter(myList: List<FriendItem>) : Filter() {

        init {
            // Replaces the source list with a fresh copy of the list passed in.
            mSaveList = mutableListOf()
            mSaveList.addAll(myList)
        }

        @Synchronized
        override fun performFiltering(prefix: CharSequence?): FilterResults {
            val results = FilterResults()
            val list: MutableList<FriendItem> = mutableListOf()
            list.addAll(mSaveList)//源数据
            // trim with the predicate `<= ' '` strips spaces and control characters from both
            // ends. A null or blank prefix takes the else branch and returns everything.
            if (prefix != null && !prefix.toString().trim { it <= ' ' }.isEmpty()) {
                //更新
                val newValues = list.filter {
                    // Case-sensitive substring match: "  Li " trims to "Li" and matches "Lily" and
                    // "Ali", but not "lily".
                    it.nick.contains(prefix.toString().trim { it <= ' ' })
                }
                results.values = newValues
                results.count = newValues.size

            } else {
                results.values = list //全部数据
                results.count = list.size
            }
            return results
        }

        @Synchronized
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Clears the shown list and refills it in place with the filtered items, so the source
            // list is not changed.
            data.clear()
            data.addAll(results.values as List<FriendItem>)
            notifyDataSetChanged()
        }
    }
}

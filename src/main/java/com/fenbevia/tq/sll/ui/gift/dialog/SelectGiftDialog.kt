/*
 * Lets the user pick a gift from a four-column grid. setGiftDialog stores the GiftBean and the
 * callback, and setLayoutData then loads data.data.list into GiftListAdapter and shows
 * data.data.gold as the balance. Tapping a cell returns that GiftItem and the whole GiftBean
 * through SelectGiftCallBack and closes the dialog. setGiftDialog must run first, because data and
 * call are lateinit.
 */
package com.fenbevia.tq.sll.ui.gift.dialog

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseDialogFragment
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftBean
import com.fenbevia.tq.sll.ui.gift.mvp.bean.GiftItem

class SelectGiftDialog:BaseDialogFragment(),BaseQuickAdapter.OnItemClickListener {

    interface SelectGiftCallBack{
        fun selectGiftItem(item: GiftItem,data:GiftBean)
    }

    /**
     * The adapter is created empty, and its items arrive only when initAdapter calls setNewData.
     */
    private val giftListAdapter=GiftListAdapter(null)

    private lateinit var data:GiftBean

    private lateinit var call:SelectGiftCallBack

    override fun setLayoutID(): Int =R.layout.dialog_select_gift

    override fun setLayoutData() {
        initAdapter()
        initLayoutView()
    }

    private fun initLayoutView(){
        view!!.findViewById<TextView>(R.id.userBalance).text ="当前剩余金币：${data.data.gold}"
    }

    private fun initAdapter(){
        giftListAdapter.onItemClickListener=this
        giftListAdapter.setNewData(data.data.list)
        // A span count of 4 lays gifts out in rows of four. For example, 10 gifts fill three rows,
        // and the last row holds two.
        view!!.findViewById<RecyclerView>(R.id.recyclerView).layoutManager=GridLayoutManager(activity!!,4)
        view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter=giftListAdapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The tapped position indexes the adapter's list, which was filled by setNewData, so the
        // first cell maps to index 0.
        val item=giftListAdapter.data[position]

        call.selectGiftItem(item,data)
        dismiss()
    }

    fun setGiftDialog(data: GiftBean,call: SelectGiftCallBack){
        this.data=data
        this.call=call
    }

    override fun clickListener() {

    }

}

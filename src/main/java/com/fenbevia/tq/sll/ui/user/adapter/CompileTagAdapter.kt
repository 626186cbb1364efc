/*
 * Shows each tag string as a row of item_compile_tag, with no formatting or click handling.
 */
package com.fenbevia.tq.sll.ui.user.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fenbevia.tq.sll.R

class CompileTagAdapter(data:List<String>?)
    :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_compile_tag,data){

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.itemTag,item)
    }
}

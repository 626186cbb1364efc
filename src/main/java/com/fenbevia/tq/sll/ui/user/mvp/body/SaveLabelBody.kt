/*
 * Holds the token read at construction, plus a tag type and a label list to send when labels are
 * saved.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

import java.util.ArrayList

class SaveLabelBody{
    private val token = SpGet.token
    private var type: String? = null//标签类型

    fun setTagType(type: String){
        this.type = type
    }

    private var label: ArrayList<String> = arrayListOf()

    //设置标签列表
    fun setTagList(saveListTag: ArrayList<String>) {
        // Stores the caller's list itself, so later changes the caller makes to that list show
        // here.
        label = saveListTag
    }
}

/*
 * Tag list request made of the token and a type that stays "0" until setTagType is called.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class LabelListBody {

    private val token = SpGet.getToken()
    private var type = "0"

    fun setTagType(type: String) {
        this.type = type
    }

}

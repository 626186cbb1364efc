/*
 * Request holding the token and the id from setDynamicId; the id stays null until that setter is
 * called.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class DeleteDynamicBody {

    private val token = SpGet.getToken()
    private var id: String? = null

    fun setDynamicId(id: String) {
        this.id = id
    }

}

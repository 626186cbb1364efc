/*
 * Subclass of BaseLayout that only supplies layout_user_get_gift from initLayout and leaves its
 * click and data hooks empty.
 */
package com.fenbevia.tq.sll.utils.empty

import android.content.Context

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseLayout

class UserGetGiftEmpty (context: Context?) : BaseLayout(context) {

    override fun initLayout() = R.layout.layout_user_get_gift

    override fun clickListener() {

    }

    override fun initLayoutData() {

    }
}

/*
 * Subclass of BaseLayout that only supplies layout_user_details_invite from initLayout and leaves
 * its click and data hooks empty.
 */
package com.fenbevia.tq.sll.utils.empty

import android.content.Context

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseLayout

class UserDetailsInviteEmpty (context: Context?) : BaseLayout(context) {

    override fun initLayout() = R.layout.layout_user_details_invite

    override fun clickListener() {

    }

    override fun initLayoutData() {

    }
}

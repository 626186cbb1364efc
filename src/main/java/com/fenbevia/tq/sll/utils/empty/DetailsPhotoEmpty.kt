/*
 * Subclass of BaseLayout that only supplies layout_details_photo from initLayout and leaves its
 * click and data hooks empty.
 */
package com.fenbevia.tq.sll.utils.empty

import android.content.Context

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseLayout

class DetailsPhotoEmpty (context: Context?) : BaseLayout(context) {

    override fun initLayout() = R.layout.layout_details_photo

    override fun clickListener() {

    }

    override fun initLayoutData() {

    }
}

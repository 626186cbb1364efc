/*
 * A view contract through which a feedback screen receives the ImageSelectAdapter it binds.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.image.ImageSelectAdapter

interface FeedbackView:BaseView{
    fun bindingImageSelectAdapter(imageSelectAdapter: ImageSelectAdapter)

}

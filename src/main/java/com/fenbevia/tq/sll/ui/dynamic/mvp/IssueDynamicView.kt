/*
 * Screen callbacks for post editing: open the camera and display the image-selection adapter.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.image.ImageSelectAdapter

interface IssueDynamicView:BaseView{
    fun openCamera()
    fun bindingImageSelectAdapter(imageSelectAdapter: ImageSelectAdapter)
}

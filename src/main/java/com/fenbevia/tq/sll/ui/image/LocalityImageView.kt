/*
 * View contract for an image pager: bind an ImageBrowseAdapter, remove a page, set the current
 * position.
 */
package com.fenbevia.tq.sll.ui.image

import com.fenbevia.tq.sll.base.BaseView

/**
 * 多个视图
 */
interface LocalityImageView : BaseView{
    fun bindingImageBrowseAdapter(imageAdapter: ImageBrowseAdapter)

    fun removeImagePage(adapter: ImageBrowseAdapter, position: Int)

    fun setThisPosition(position: Int)

}

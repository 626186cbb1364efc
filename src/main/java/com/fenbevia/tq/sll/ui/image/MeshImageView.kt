/*
 * View contract for the image pager: receive the adapter, then the starting page.
 */
package com.fenbevia.tq.sll.ui.image

import com.fenbevia.tq.sll.base.BaseView

/**
 * 多个视图
 */
interface MeshImageView : BaseView{
    fun bindingImageMeshAdapter(imageAdapter: ImageMeshAdapter)

    fun setThisPosition(position: Int)

}

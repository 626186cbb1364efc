/*
 * A view contract for an image-browsing screen: it receives its ImageBrowseAdapter, a
 * deleteAlbumRequest call with adapter and index, and a position.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.image.ImageBrowseAdapter

interface CompileImageView : BaseView {
    fun bindingImageBrowseAdapter(imageAdapter: ImageBrowseAdapter)
    fun deleteAlbumRequest(imageAdapter: ImageBrowseAdapter, position: Int)
    fun setThisPosition(position: Int)
}

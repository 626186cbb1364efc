/*
 * A view contract that lets a presenter bind two CompileSelectAdapter lists, open and private, and
 * trigger setOpenPhoto.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView
import com.fenbevia.tq.sll.ui.user.adapter.CompileSelectAdapter

interface CompileUserPhotoView : BaseView {
    fun setOpenPhoto()
    fun openSelectAdapter(openSelectAdapter: CompileSelectAdapter)
    fun privateSelectAdapter(privateSelectAdapter: CompileSelectAdapter)
}

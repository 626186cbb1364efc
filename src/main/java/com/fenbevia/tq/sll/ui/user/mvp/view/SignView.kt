/*
 * Declares the same single modificationInfoRequest callback as SetNameView, on top of BaseView.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface SignView : BaseView {
    fun modificationInfoRequest()
}

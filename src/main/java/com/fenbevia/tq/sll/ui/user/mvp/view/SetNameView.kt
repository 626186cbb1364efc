/*
 * Extends BaseView with one callback, modificationInfoRequest, that takes no arguments.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface SetNameView : BaseView {
    fun modificationInfoRequest()
}

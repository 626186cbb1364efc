/*
 * A view contract with one callback, deleteVideoRequest, which takes no arguments.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface EditVideoView : BaseView {

    fun deleteVideoRequest()
}

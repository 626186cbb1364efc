/*
 * A view contract whose single callback hands the screen an updated picture URL.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface CompileUserHeadView : BaseView {
    fun updateUserPic(imgUrl: String)
}

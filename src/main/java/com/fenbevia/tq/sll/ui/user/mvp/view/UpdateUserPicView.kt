/*
 * Declares nothing beyond BaseView, so an implementer owes only BaseView's members.
 */
package com.fenbevia.tq.sll.ui.user.mvp.view

import com.fenbevia.tq.sll.base.BaseView

interface UpdateUserPicView : BaseView{
}

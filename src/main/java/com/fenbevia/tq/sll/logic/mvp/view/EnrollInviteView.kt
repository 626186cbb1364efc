package com.fenbevia.tq.sll.logic.mvp.view

import com.fenbevia.tq.sll.base.BaseView

/**
 * A screen that enrolls in invites through EnrollInvitePresenter; it only shows and hides the
 * loading.
 */
interface EnrollInviteView : BaseView

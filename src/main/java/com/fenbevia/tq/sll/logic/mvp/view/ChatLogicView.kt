package com.fenbevia.tq.sll.logic.mvp.view

import com.fenbevia.tq.sll.base.BaseView

/**
 * A screen that starts chats through ChatLogicPresenter; it only shows and hides the loading.
 */
interface ChatLogicView : BaseView

package com.fenbevia.tq.sll.ui.invite.mvp.body

/**
 * Paging body; page starts at 1 and size is fixed at 30.
 */
class WalkDynamicBody {

    var page=1
    private val size=30

}

package com.fenbevia.tq.sll.ui.user.mvp.bean

/**
 * One of the user's own invites, as listed by tryst/my: the same item as X.
 */
typealias OrderBean = X

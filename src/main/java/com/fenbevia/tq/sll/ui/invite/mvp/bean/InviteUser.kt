package com.fenbevia.tq.sll.ui.invite.mvp.bean

/** The rows of the invite lists (tryst/get-all) are X. */
typealias InviteUser = X

package com.fenbevia.tq.sll.ui.home.mvp.bean

/** A user's invites (tryst/it) are XItem rows, under both names their callers use. */
typealias InviteItem = XItem

typealias InfoItem = XItem

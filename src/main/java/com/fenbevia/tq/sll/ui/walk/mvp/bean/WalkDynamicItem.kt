package com.fenbevia.tq.sll.ui.walk.mvp.bean

/** The guest mode's posts are WalkX rows. */
typealias WalkDynamicItem = WalkX

package com.fenbevia.tq.sll.ui.home.mvp.bean

/** The nearby users of the home list are X (附近用户对象). */
typealias NearbyUser = X

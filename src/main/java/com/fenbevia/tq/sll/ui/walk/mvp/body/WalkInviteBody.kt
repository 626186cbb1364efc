/*
 * Paging state and an optional city filter for the invite list request.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.body

class WalkInviteBody {

    var page = 1

    private val size = 30

    private var city:String?=null


}

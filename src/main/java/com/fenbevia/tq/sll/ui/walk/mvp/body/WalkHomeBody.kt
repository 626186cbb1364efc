/*
 * Paging state for the home list request; page starts at 1.
 */
package com.fenbevia.tq.sll.ui.walk.mvp.body

class WalkHomeBody {

     var page = 1

     private val size = 30


}

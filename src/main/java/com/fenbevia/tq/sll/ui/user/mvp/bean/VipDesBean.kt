/*
 * Wraps a mutable list of VipDesItem entries with msg and an integer status.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

data class VipDesBean(val data: MutableList<VipDesItem>,
                      val msg: String,
                      val status: Int)

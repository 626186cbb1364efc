/*
 * Bundles four read-only string values; as a data class, two instances are equal only when all
 * four match.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

 data class VipDesItem(
     val id: String,
     val is_vip: String,
     val no_vip: String,
     val title: String
 )

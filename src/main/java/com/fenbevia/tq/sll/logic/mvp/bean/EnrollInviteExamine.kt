/*
 * Data class of three integers, is_pass, surplus and max, compared by value.
 */
package com.fenbevia.tq.sll.logic.mvp.bean

data class EnrollInviteExamine(
    val is_pass: Int,
    val surplus: Int,
    val max: Int
)

/*
 * Plain class, not a data class, so two instances are equal only by identity.
 */
package com.fenbevia.tq.sll.logic.mvp.bean

class EnrollInviteExamineBean(
    val data: EnrollInviteExamine,
    val mag: String,
    val status: Int
)

/*
 * Payload of InviteDetailsBean combining enroll_list, tryst, user and a String is_enroll.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.bean

data class InviteDetailsInfo(
    val enroll_list: List<EnrollUser>,
    val tryst: Tryst,
    val user: User,
    val is_enroll: String
)

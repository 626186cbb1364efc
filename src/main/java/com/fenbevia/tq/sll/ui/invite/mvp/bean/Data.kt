/*
 * Payload of ExamineInviteBean; is_pay is an Int while is_vip is a String.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.bean

data class Data(
    val is_pay: Int,
    val is_vip: String,
    val now_number: Int
)

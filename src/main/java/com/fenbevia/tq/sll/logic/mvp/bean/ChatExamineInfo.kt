/*
 * Data class over is_pass, surplus and max, so instances compare by value.
 */
package com.fenbevia.tq.sll.logic.mvp.bean

data class ChatExamineInfo(
    val is_pass: Int,
    val surplus: Int,
    val max: Int
)

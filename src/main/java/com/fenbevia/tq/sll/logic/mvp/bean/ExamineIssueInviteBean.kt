/*
 * Data class pairing an ExamineInfo payload with mag text and a status code.
 */
package com.fenbevia.tq.sll.logic.mvp.bean

data class ExamineIssueInviteBean(
    val data: ExamineInfo,
    val mag: String,
    val status: Int
)

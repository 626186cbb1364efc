/*
 * Plain class pairing a ChatExamineInfo payload with mag text and integer status.
 */
package com.fenbevia.tq.sll.logic.mvp.bean

class ChatExamineBean(
    val data: ChatExamineInfo,
    val mag: String,
    val status: Int
)

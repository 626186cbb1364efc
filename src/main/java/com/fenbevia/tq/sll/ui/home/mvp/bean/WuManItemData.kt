/*
 * Pairs two Int counters, now and step, with two display strings.
 */
package com.fenbevia.tq.sll.ui.home.mvp.bean

data class WuManItemData(
    val now: Int,
    val reward_text: String,
    val step: Int,
    val text: String
)

/*
 * Carries a single integer status, separate from the outer wrapper's own status.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.bean

data class GiftStatusInfo(
    val status: Int
)

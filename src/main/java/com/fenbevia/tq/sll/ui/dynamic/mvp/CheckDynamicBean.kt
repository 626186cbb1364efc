/*
 * Response wrapper for the check request: the payload in data, plus mag and status.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

data class CheckDynamicBean(
        val `data`: CheckDynamicInfo,
        val mag: String,
        val status: Int
)

/*
 * Payload of the check response, holding the integers is_pass, max and surplus.
 */
package com.fenbevia.tq.sll.ui.dynamic.mvp

data class CheckDynamicInfo(
        val is_pass: Int,
        val max: Int,
        val surplus: Int
)

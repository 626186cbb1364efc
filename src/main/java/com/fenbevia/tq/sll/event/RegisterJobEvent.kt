/*
 * Holds one job text string; as a data class, instances compare by value.
 */
package com.fenbevia.tq.sll.event

data class RegisterJobEvent(
        val jobText: String
)

/*
 * Holds one integer position; as a data class, instances compare by value.
 */
package com.fenbevia.tq.sll.event

data class DeleteImageEvent(
        val position: Int
)

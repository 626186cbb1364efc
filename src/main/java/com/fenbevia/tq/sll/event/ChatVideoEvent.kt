/*
 * Holds one video URL string; as a data class, instances compare by value.
 */
package com.fenbevia.tq.sll.event

data class ChatVideoEvent(
        val videoUrl: String
)

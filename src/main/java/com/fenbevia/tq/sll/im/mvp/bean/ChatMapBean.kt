/*
 * Serializable data class of two Double values, compared by both values.
 */
package com.fenbevia.tq.sll.im.mvp.bean

import java.io.Serializable

data class ChatMapBean(
        val l: Double,
        val o: Double
):Serializable

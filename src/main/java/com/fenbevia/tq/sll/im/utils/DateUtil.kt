/*
 * INTERVAL is 300000 ms. abs makes the order of the two timestamps irrelevant, and a gap of
 * exactly five minutes gives false.
 */
package com.fenbevia.tq.sll.im.utils

import kotlin.math.abs

/**
 * 聊天时间间隔
 */
object DateUtil {

    private const val INTERVAL = 5 * 60 * 1000L   //5分钟内的消息不再显示时间

    /**两条消息的时间相隔 5 分钟以内时返回 true*/
    fun isTimer(current: Long, previous: Long): Boolean {
        return abs(current - previous) < INTERVAL
    }
}

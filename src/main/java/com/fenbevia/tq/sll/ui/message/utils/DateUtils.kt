/*
 * Picks a display pattern by comparing the date's calendar fields with the current time in the
 * device's default time zone, then formats the date with a new SimpleDateFormat on each call.
 */
package com.fenbevia.tq.sll.ui.message.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 消息时间显示：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年 "MM-dd HH:mm"，更早 "yyyy-MM-dd HH:mm"
 */
object DateUtils {

    fun getTimestampString(date: Date): String {
        val now = Calendar.getInstance()
        val time = Calendar.getInstance()
        time.time = date
        // The year is checked first, then the day of year. For example, within the same year, day
        // 120 against today's 121 gives "昨天 HH:mm", and day 100 gives "MM-dd HH:mm".
        val pattern = if (time.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            "yyyy-MM-dd HH:mm"
        } else if (time.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            "HH:mm"
        } else if (time.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) {
            "昨天 HH:mm"
        } else {
            "MM-dd HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.CHINA).format(date)
    }
}

package com.cynoria.modules.common.date

import com.cynoria.modules.settings.TextFormatter

/**
 * The date an article card shows under its title: relative within a week ("3天前", "刚刚"),
 * else the day (the app's [TextFormatter.formatTimeAgo]).
 */
object DateFormatter {
    fun formatShowDate(time: Long?): String? = TextFormatter.formatTimeAgo(time)
}

package com.cynoria.common.util

/**
 * Time labels between chat messages.
 */
object TimeFormatter {

    /** [seconds] since the epoch, shown as DateUtils.formatDayTime does: "今日 12:30", "昨日 ...", "03-15 ...". */
    fun formatChatTime(seconds: Long): String {
        return DateUtils.formatDayTime(seconds * 1000)
    }
}

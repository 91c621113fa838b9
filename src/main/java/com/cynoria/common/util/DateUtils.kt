/*
 * Date and time helpers built on java.util.Calendar and SimpleDateFormat, all working in the
 * default time zone with Locale.CHINA patterns. Day comparisons reduce instants to calendar
 * fields. isSameDay compares year and day-of-year, while toDateInt packs year, month and day into
 * one int that formatDayTime and formatDateWithWeek compare against today, yesterday and tomorrow.
 * formatMonthDayTime and formatShortDate take epoch seconds, not milliseconds, so callers must
 * pass the unit each expects. Strings are parsed as yyyy-MM-dd HH:mm:ss, and parseDateTime and
 * formatMonthDayTimeFromString fall back to the current time when parsing fails.
 */
package com.cynoria.common.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {
    /**
     * One Calendar shared by every toDateInt call. Each call sets its time before reading fields,
     * so a result never depends on an earlier call.
     */
    private val calendar = Calendar.getInstance()

    /** 一小时的毫秒数 */
    fun getHourMillis(): Long {
        // 1000 ms × 60 s × 60 min = 3,600,000 ms.
        return 1000L * 60L * 60L
    }

    fun isToday(calendar: Calendar?): Boolean {
        // A null calendar counts as not today.
        return if (calendar == null) {
            false
        } else isSameDayAsNow(calendar.timeInMillis)

    }

    fun isSameDayAsNow(date: Long): Boolean {
        return isSameDay(currentTimeMillis(), date)
    }

    fun isSameDay(date1: Long, date2: Long): Boolean {
        // A fresh Calendar in the default zone is set to each instant in turn. Day-of-year alone
        // would match the same day in different years, so the year is compared too.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date1
        val year1 = calendar[Calendar.YEAR]
        val dayOfYear1 = calendar[Calendar.DAY_OF_YEAR]
        calendar.timeInMillis = date2
        val year2 = calendar[Calendar.YEAR]
        val dayOfYea2 = calendar[Calendar.DAY_OF_YEAR]
        return year1 == year2 && dayOfYear1 == dayOfYea2
    }

    fun isSameDay(a: Calendar?, b: Calendar?): Boolean {
        // If either argument is null the result is false, even when both are null.
        return if (a != null && b != null) {
            isSameDay(a.timeInMillis, b.timeInMillis)
        } else false
    }

    fun formatDurationMinSec(totalMills: Long?): String {
        if (totalMills == null) {
            return ""
        }
        // The Long is formatted as an instant, so only its minute-of-hour and second fields appear
        // in the text.
        return SimpleDateFormat("mm分ss秒", Locale.CHINA)
            .format(totalMills)
    }

    fun getChineseWeekday(c: Calendar): String {
        // Maps Calendar's day-of-week constants to the single character written after 星期. Any
        // other value gives an empty string.
        when (c.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> return "一"
            Calendar.TUESDAY -> return "二"
            Calendar.WEDNESDAY -> return "三"
            Calendar.THURSDAY -> return "四"
            Calendar.FRIDAY -> return "五"
            Calendar.SATURDAY -> return "六"
            Calendar.SUNDAY -> return "日"
            else -> return ""
        }
    }

    fun formatDateWithWeek(nowMills: Long): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = nowMills
        var prefix = ""

        // Dates are compared as toDateInt values, so any time on the same calendar day matches.
        // Yesterday and tomorrow are found by shifting the current instant by exactly 24 hours.
        val match = toDateInt(nowMills)
        val now = toDateInt(Calendar.getInstance().timeInMillis)
        val yesterday = toDateInt(Calendar.getInstance().timeInMillis - 24 * 60 * 60 * 1000L)
        val temp = toDateInt(Calendar.getInstance().timeInMillis + 24 * 60 * 60 * 1000L)
        // At most one of the three prefixes applies. Other dates get none, leaving just the
        // month-day and weekday.
        if (match == now) {
            prefix = "今天 "
        } else if (match == yesterday) {
            prefix = "昨天 "
        } else if (match == temp) {
            prefix = "明天 "
        }

        // The output is the prefix, a space, MM-dd, a space, then 星期 followed by the weekday
        // character.
        val sb = StringBuilder()
        sb.append(prefix)
        sb.append(" ${formatMonthDay(cal)}")

        sb.append(" 星期${getChineseWeekday(cal)}")
        return sb.toString()
    }

    /**
     * 返回时间的月日
     */
    fun formatMonthDay(calendar: Calendar?): String {
        // A null calendar gives an empty string.
        return if (calendar == null) {
            ""
        } else SimpleDateFormat("MM-dd", Locale.CHINA)
                .format(calendar.timeInMillis)
    }

    fun getDayOfMonth(calendar: Any?): String {
        // A non-null argument must be a Calendar, or the cast throws ClassCastException. The day
        // is not zero-padded, so the 5th gives "5".
        return if (calendar == null) {
            ""
        } else (calendar as Calendar).get(Calendar.DAY_OF_MONTH).toString()
    }

    /**
     * 返回时间的小时分钟
     */
    fun formatHourMinute(calendar: Calendar?): String {
        return if (calendar == null) {
            ""
        } else SimpleDateFormat("HH:mm", Locale.CHINA)
                .format(calendar.timeInMillis)
    }

    fun formatFullDateTime(mills: Long?): String {
        if (mills == null) {
            return ""
        }
        // This starts empty so that any exception thrown while formatting yields "".
        var formatStr = ""
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = mills
            formatStr = sdf.format(calendar.time)
        } catch (ignore: Exception) {
        }

        return formatStr
    }

    /**
     * 返回时间的月日  这日，当天昨天明天显示不同信息
     */
    fun formatDayTime(nowMills: Long): String {
        val cal = Calendar.getInstance()
        cal.timeInMillis = nowMills
        var prefix = ""

        // This uses the same today, yesterday and tomorrow test as formatDateWithWeek. Other dates
        // show MM-dd in place of the word, and HH:mm always follows.
        val match = toDateInt(nowMills)
        val now = toDateInt(Calendar.getInstance().timeInMillis)
        val yesterday = toDateInt(Calendar.getInstance().timeInMillis - 24 * 60 * 60 * 1000L)
        val temp = toDateInt(Calendar.getInstance().timeInMillis + 24 * 60 * 60 * 1000L)
        if (match == now) {
            prefix = "今日"
        } else if (match == yesterday) {
            prefix = "昨日"
        } else if (match == temp) {
            prefix = "明日"
        } else {
            prefix = formatMonthDay(cal)
        }

        val sb = StringBuilder()
        sb.append(prefix)
        sb.append(" ${formatHourMinute(cal)}")
        return sb.toString()
    }

    fun formatMonthDayTimeFromString(formatStr: String?): String {
        // This defaults to now, so a non-empty string that fails to parse formats the current time
        // instead of returning "".
        var now = Calendar.getInstance().timeInMillis
        if (formatStr == null || formatStr.isEmpty()) {
            return ""
        }
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val tempDate = sdf.parse(formatStr)
            if (tempDate != null) {
                now = tempDate.time
            }
        } catch (ignore: Exception) {

        }

        val wantFormat = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
        return wantFormat.format(now)
    }

    /**
     *
     * @param mills 精确到秒
     */
    fun formatMonthDayTime(mills: Long?): String {
        if (mills == null) {
            return ""
        }
        // mills holds seconds, so it is scaled to milliseconds before formatting.
        return SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(mills * 1000)
    }

    /**
     * Parse format str to millis
     */
    fun parseDateTime(formatStr: String?): Long {
        // Null, empty and unparseable input all return the current time, so a caller cannot tell a
        // failed parse from now.
        var now = Calendar.getInstance().timeInMillis
        if (formatStr == null || formatStr.isEmpty()) {
            return now
        }
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            val tempDate = sdf.parse(formatStr)
            if (tempDate != null) {
                return tempDate.time
            }
        } catch (ignore: Exception) {

        }

        return now
    }

    fun toDateInt(c: Calendar): Int {
        return toDateInt(c.timeInMillis)
    }

    fun toDateInt(millis: Long): Int {
        calendar.timeInMillis = millis
        // Calendar.MONTH is zero-based, hence the +1. The fields pack into a decimal yyyymmdd
        // number: month index 2 and day 5 of year Y give Y*10000 + 305. A larger value is always a
        // later date.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
    }

    /** The soccer schedule page's names of [toMillis] and [getChineseWeekday]. */
    fun dateToMillis(year: Int, month: Int, dayOfMonth: Int): Long = toMillis(year, month, dayOfMonth)
    fun getWeekName(c: Calendar): String = getChineseWeekday(c)

    fun toMillis(year: Int, month: Int, dayOfMonth: Int): Long {
        val calendar = Calendar.getInstance()
        // clear() zeroes the time fields, so the result is local midnight of that date. month is
        // zero-based, as in Calendar.
        calendar.clear()
        calendar.set(year, month, dayOfMonth)
        return calendar.timeInMillis
    }

    fun formatShortDate(mills: Long?): String {
        if (mills == null) {
            return ""
        }
        val sdf = SimpleDateFormat("MM-dd", Locale.CHINA)
        val sdfY = SimpleDateFormat("yyyy", Locale.CHINA)
        // mills is in seconds. The year is cut to its last two digits below, giving yy-MM-dd.
        val mdStr = sdf.format(mills * 1000)
        val dateStr = sdfY.format(mills * 1000)

        // A year that is not four characters long is kept whole.
        return if (dateStr.length == 4) {
            val shortYear = dateStr.substring(2, 4)
            "$shortYear-$mdStr"
        } else {
            "$dateStr-$mdStr"
        }
    }

    /**
     * 计算两个时间戳之间的天数，如果日期相同，则返回0，如果日期相差1天则返回1，依次类推
     */
    fun daysBetween(aVal: Long?, bVal: Long?): Int? {
        // If either value is null the result is null rather than 0.
        if (aVal == null || bVal == null) {
            return null
        }

        val a: Long
        val b: Long

        // Ordering the pair makes the result a non-negative count, whichever argument is later.
        if (aVal <= bVal) {
            a = aVal
            b = bVal
        } else {
            a = bVal
            b = aVal
        }

        // A gap under 24 hours on the same calendar day counts as 0; one that crosses midnight is
        // counted by calendar date below, so 23:00 to 01:00 the next day gives 1.
        if (b - a < 1000L * 60L * 60L * 24L && isSameDay(a, b)) { // now - 1天内的情况
            return 0
        }

        var result = 0

        val calendar = Calendar.getInstance()

        calendar.timeInMillis = a
        val aYear = calendar[Calendar.YEAR]
        val aDay = calendar[Calendar.DAY_OF_YEAR]

        calendar.timeInMillis = b
        val bYear = calendar[Calendar.YEAR]
        val bDay = calendar[Calendar.DAY_OF_YEAR]

        if (aYear == bYear) {
            // Within one year the count is the difference between the days of year.
            result = Math.abs(bDay - aDay)
        } else if (aYear < bYear) {
            // Across years, this adds the length of every year from aYear up to but not including
            // bYear, then corrects by bDay - aDay. For example, a on day 365 of a common year and
            // b on day 1 of the next gives 365 + 1 - 365 = 1.
            var startYear = aYear
            do {
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
                if (startYear % 4 == 0 && startYear % 100 != 0 || startYear % 400 == 0) {
                    result += 366
                } else {
                    result += 365
                }
            } while (++startYear < bYear)
            result += bDay - aDay
        }

        return result
    }

    /**
     * 当前时间秒
     */
    fun currentTimeSeconds(): Long {
        // Integer division truncates to whole seconds.
        return System.currentTimeMillis() / 1000
    }

    /**
     * 当前时间毫秒
     */
    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    /** The result page's name of [currentTimeMillis]. */
    fun getCurrentTime(): Long = currentTimeMillis()

    /**
     * 传入 yyyy-MM-dd HH:mm:ss 格式的String
     */
    fun formatShortDateFromString(dateTimeStr: String?): String {
        if (dateTimeStr == null || dateTimeStr.isEmpty()) {
            return ""
        }
        // parseDateTime returns milliseconds, or now on bad input, while formatShortDate expects
        // seconds, hence the division by 1000.
        val mills = parseDateTime(dateTimeStr)
        return formatShortDate(mills / 1000)
    }
}

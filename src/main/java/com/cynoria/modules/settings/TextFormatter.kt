/*
 * Turns numeric strings, scores, counts and timestamps into display text and comparison codes
 * through stateless functions on this singleton. The comparison helpers return 1 when the first
 * value is the smaller or unusable one, 2 for the second and 0 for equal. maxFormatted and
 * minFormatted finish through formatTwoDecimals, and the time helpers all delegate to
 * formatTimeAgo.
 */
package com.cynoria.modules.settings

import com.cynoria.common.util.DateUtils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

object TextFormatter {
    /** Callers reach the object as TextFormatter.instance too. */
    val instance: TextFormatter get() = this

    // 返回 1：a 较小或无效；2：b 较小或无效；0：相等。异号时负数视为较大，否则按绝对值比较
    fun compareScores(a: String?, b: String?): Int {
        val aValue = a?.toFloatOrNull()
        val bValue = b?.toFloatOrNull()

        if (aValue == null && bValue == null) return 0
        if (aValue == null) return 1
        if (bValue == null) return 2

        // The product is negative only when exactly one value is negative, and that one counts as
        // larger, so a=-0.5 and b=1 returns 2. A zero on either side gives product 0 and falls
        // through to the magnitude comparison.
        val i = aValue * bValue
        if (i < 0f) {
            return if (aValue < 0) 2 else if (bValue < 0) 1 else 0
        }

        // Same-sign values compare by magnitude, so a=-1 and b=-2 returns 1.
        return if (abs(aValue) < abs(bValue)) 1
        else if (abs(aValue) > abs(bValue)) 2
        else 0
    }
    /**
     * A plain signed comparison with the same codes as compareScores: "3" against "5" returns 1.
     */
    fun compareValues(a: String?, b: String?): Int {
        val aValue = a?.toFloatOrNull()
        val bValue = b?.toFloatOrNull()

        return when {
            aValue == null && bValue == null -> 0
            aValue == null -> 1
            bValue == null -> 2
            aValue < bValue -> 1
            aValue > bValue -> 2
            else -> 0
        }
    }

    /**
     * Percent signs are stripped before parsing. If one side is unparsable, the other comes back
     * as raw Float text, so "5" gives "5.0". If both parse, the larger is fixed to two decimals,
     * so "12.5%" and "8" give "12.50".
     */
    fun maxFormatted(number1: String?, number2: String?): String {
        val value1 = number1?.replace("%", "")?.toFloatOrNull()
        val value2 = number2?.replace("%", "")?.toFloatOrNull()

        return when {
            value1 == null && value2 == null -> "0"
            value1 == null -> value2.toString()
            value2 == null -> value1.toString()
            else -> formatTwoDecimals(max(value2, value1).toString())
        }
    }

    fun minFormatted(number1: String?, number2: String?): String {
        val value1 = number1?.replace("%", "")?.toFloatOrNull()
        val value2 = number2?.replace("%", "")?.toFloatOrNull()

        // Unlike maxFormatted, one unparsable side is enough to return "0".
        if (value1 == null || value2 == null) return "0"

        return formatTwoDecimals(min(value2, value1).toString())
    }

    fun toTennisScore(score: Float): String {
        val absScore = abs(score)
        // Only exact multiples of 0.25 from 0 to 10 find a label, and any other magnitude gives an
        // empty label.
        val scoreText = when (absScore) {
            0f -> "平手"
            0.25f -> "平半"
            0.5f -> "半球"
            0.75f -> "半一"
            1f -> "一球"
            1.25f -> "一/球半"
            1.5f -> "球半"
            1.75f -> "球半/两"
            2f -> "两球"
            2.25f -> "两/两半"
            2.5f -> "两球半"
            2.75f -> "两半/三"
            3f -> "三球"
            3.25f -> "三/三半"
            3.5f -> "三球半"
            3.75f -> "三半/四"
            4f -> "四球"
            4.25f -> "四/四半"
            4.5f -> "四球半"
            4.75f -> "四半/五"
            5f -> "五球"
            5.25f -> "五/五半"
            5.5f -> "五球半"
            5.75f -> "五半/六"
            6f -> "六球"
            6.25f -> "六/六半"
            6.5f -> "六球半"
            6.75f -> "六半/七"
            7f -> "七球"
            7.25f -> "七/七半"
            7.5f -> "七球半"
            7.75f -> "七半/八"
            8f -> "八球"
            8.25f -> "八/八半"
            8.5f -> "八球半"
            8.75f -> "八半/九"
            9f -> "九球"
            9.25f -> "九/九半"
            9.5f -> "九球半"
            9.75f -> "九半/十"
            10f -> "十球"
            else -> ""
        }
        // The prefix depends on the sign of the original score, so 1 gets it and -1 and 0 do not.
        return if (score > 0) "受$scoreText" else scoreText
    }


    fun toTennisScoreFromText(scoreText: String?): String {
        // Non-numeric text reaches toFloat and throws NumberFormatException.
        return if (scoreText.isNullOrEmpty()) "" else toTennisScore(scoreText.toFloat())
    }
    fun stripTrailingZeros(str: String?): String? {
        if (str == null) {
            return str
        }
        val indexOfDot = str.lastIndexOf('.')
        if (indexOfDot < 0) {
            return str
        }
        // The loop walks back over zeros after the last dot. "1.500" keeps "1.5", "2.00" reaches
        // the dot and gives "2", and "1.25" comes back whole.
        var endIndex = str.length - 1
        var i = str.length - 1
        while (i > indexOfDot && str[i] == '0') {
            endIndex--
            i--
        }

        // 只剩小数点时连小数点一起去掉
        if (endIndex != indexOfDot) {
            endIndex++
        }
        return str.substring(0, endIndex)
    }

    fun formatTwoDecimals(input: String?): String {
        if (input.isNullOrEmpty()) return "-"
        // Empty input gives "-", but text that does not parse prints as "0.00".
        val number = input.toDoubleOrNull() ?: 0.0
        return String.format(Locale.CHINA, "%.2f", number)
    }

    /** A share from 0 to 1 as a whole percentage, e.g. 0.456 gives "46%". */
    fun formatPercent(rate: Float): String = "${Math.round(rate * 100)}%"

    fun formatCount(value: Int?): String = when {
        value == null -> ""
        // Exactly 100000 falls to the next branch and prints "10.0w". For example, 12345 gives
        // "1.2w", 1500 gives "1.5k" and a negative value gives an empty string.
        value > 100000 -> "10w+"
        value >= 10000 -> "${String.format("%.1f", value.toFloat() / 10000)}w"
        value >= 1000 -> "${String.format("%.1f", value.toFloat() / 1000)}k"
        value >= 0 -> value.toString()
        else -> ""
    }

    fun ratio(part: Long?, total: Long?): Float = when {
        // The share is capped at 1, so a part of 3 out of 4 gives 0.75 and 5 out of 4 gives 1.
        part == null || total == null || total == 0L || part < 0 -> 0f
        else -> (part.toFloat() / total.toFloat()).coerceAtMost(1f)
    }


    fun toPercent(value: Float): String {
        val clamped = value.coerceIn(0f, 1f)
        // toInt truncates, so 0.456 gives "45%" where formatPercent rounds to "46%".
        val percent = (clamped * 100).toInt()
        return "$percent%"
    }

    /** The publish time of an article card (same as [formatTimeAgo]). */
    fun formatDateTime(time: Long?): String? = formatTimeAgo(time)

    // 7 天内显示相对时间，否则按 timeFormat 格式化
    @JvmOverloads
    fun formatTimeAgo(time: Long?, timeFormat: String = "yyyy-MM-dd"): String? {
        time ?: return null
        val days = DateUtils.daysBetween(time, DateUtils.currentTimeMillis()) ?: 0
        val now = DateUtils.currentTimeMillis()
        val diff = now - time
        // The day count comes from DateUtils.daysBetween, or 0 when that is null. More than 7 days
        // yields null, so the elvis falls back to the date pattern. Below one day, integer
        // division turns 90 minutes into "1小时前", and a time later than now has a negative diff and
        // lands on "刚刚".
        return when {
            days > 7 -> null
            days >= 1 -> "${days}天前"
            diff >= 60 * 60 * 1000 -> "${diff / (60 * 60 * 1000)}小时前"
            diff >= 60 * 1000 -> "${diff / (60 * 1000)}分钟前"
            diff < 60 * 1000 -> "刚刚"
            else -> null
        } ?: SimpleDateFormat(timeFormat).format(time)
    }

    /** The time of an article or comment as the lists show it (same as [formatTimeAgo]). */
    fun formatTime(time: Long?): String? = formatTimeAgo(time)

    /** The online time of an article card (same as [formatTimeAgo]). */
    fun formatOnlineTime(time: Long?): String? = formatTimeAgo(time)

    /** The comment rows' name for [formatTime]. */
    fun formatDate(time: Long?): String? = formatTimeAgo(time)

    fun formatWithSeparators(value: Int?): String = value?.let {
        // A null value gives "0". Otherwise digits are grouped with the default locale's
        // separator.
        String.format("%,d", it)
    } ?: "0"
}

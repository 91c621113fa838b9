/*
 * String helpers: a random hashed token, file-extension extraction, per-character colouring with
 * Android spans, mapping of screen labels to tracking codes, lenient number parsing and a URL
 * prefix test. Each parser turns null or malformed text into null, and the OrDefault variants
 * substitute the caller's value. The integer parsers accept only unsigned digit strings, while the
 * float parser accepts whatever Float parsing does.
 */
package com.cynoria.common.util

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import java.security.SecureRandom
import java.util.HashMap

object StringUtils {

    @JvmStatic
    fun generateSignedToken(mixStr: String): String {
        val random = SecureRandom()
        /* 创建一个62位的长度 */
        var sb = StringBuffer()
        var i = 0
        val str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        // This builds 62 characters, each drawn uniformly by SecureRandom from the 62-symbol
        // alphabet.
        do {
            val number = random.nextInt(62)// [0,62)
            sb = sb.append(str[number])
            i++
        } while (i < 62)
        // The current seconds, the random characters and mixStr are concatenated, and the
        // FileEncoder.md5 result for that string is returned. Because of the random part, repeated
        // calls with the same mixStr differ.
        val source = DateUtils.currentTimeSeconds().toString() + "" + sb + mixStr
        return FileEncoder.md5(source)
    }

    @JvmStatic
    fun getFileExtension(filePath: String? = null, default: String = ""): String {
        return if (filePath == null) {
            default
        } else {
            try {
                // The search runs back from the end for the last dot, and the result keeps the
                // dot, so "photo.jpg" gives ".jpg". With no dot, the index is -1 and the default
                // is returned.
                val dotPosition = filePath.lastIndexOf('.', filePath.length, true)
                if (0 <= dotPosition && dotPosition < filePath.length) {
                    filePath.subSequence(dotPosition, filePath.length).toString()
                } else {
                    default
                }
            } catch (e: Exception) {
                default
            }
        }
    }

    /**
     * 关键字染色
     */
    fun colorizeKeywords(remark: String?, keyStrMap: HashMap<String?, String?>): SpannableStringBuilder {
        var spannable = SpannableStringBuilder(remark)
        // remark must be non-null, or !! throws. Each character is looked up as a one-character
        // key, so only single-character keys in keyStrMap can match. A matched value must be a
        // colour string that Color.parseColor accepts.
        val result = remark!!.indices
        for (i in result) {
            val memo = remark[i].toString()
            val next = i + 1
            if (!TextUtils.isEmpty(memo) && keyStrMap.containsKey(memo)) {
                spannable.setSpan(ForegroundColorSpan(Color.parseColor(keyStrMap[memo])), i, next, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // An empty remark yields "-" instead of empty text.
        if (spannable.length == 0) {
            spannable = spannable.append("-")
        }
        return spannable
    }

    /***
     * 业务给后台传递来源关键词
     */
    fun toTrackingSource(sourceName: String?): String {
        // Known labels map to fixed codes. Any other label is returned unchanged, and null becomes
        // an empty string.
        when (sourceName) {
            "首页-" -> return "home_rec"
            "首页-关注" -> return "home_follow"
            "比赛详情-分析" -> return "match_detail_article"
            "个人主页" -> return "person_home"
            "首页-海外专家" -> return "home_oversea"
            "文章详情页" -> return "article_detail"
            "比赛详情页联赛大牛" -> return "tournament_genius"
            "已购方案页" -> return "purchase"
            "push推送" -> return "push"
            "大V号主页" -> return "dv_home"
            "大V号-关注" -> return "dv_follow"
        }
        return sourceName
                ?: ""
    }

    /** [parseIntOrNull] on the receiver, for callers inside with(StringUtils). */
    @JvmName("parseIntOrNullOf")
    fun String?.parseIntOrNull(): Int? = parseIntOrNull(this)

    fun parseIntOrNull(intStr: String?): Int? {
        return if (intStr != null) {
            // isDigitsOnly rejects signs, so negative numbers give null. It accepts "", which
            // gives null, as do values too large for Int.
            if (TextUtils.isDigitsOnly(intStr)) {
                return intStr.toIntOrNull()
            } else {
                null
            }
        } else {
            null
        }
    }

    fun parseLongOrNull(stringValue: String?): Long? {
        return if (stringValue == null) {
            null
        } else {
            // The rules match parseIntOrNull: digits only, so signs, "" and values beyond Long
            // give null.
            if (TextUtils.isDigitsOnly(stringValue)) {
                stringValue.toLongOrNull()
            } else {
                null
            }
        }
    }

    fun parseIntOrDefault(stringValue: String?, value: Int): Int {
        return parseIntOrNull(stringValue) ?: value
    }

    /** The match cards' name for [parseIntOrDefault]. */
    fun stringToIntOrDefault(stringValue: String?, value: Int): Int = parseIntOrDefault(stringValue, value)

    fun parseFloatOrNull(stringValue: String?): Float? {
        return if (stringValue == null) {
            null
        } else {
            try {
                // Unlike the integer parsers, this accepts signs and decimal points. A
                // NumberFormatException gives null.
                stringValue.toFloat()
            } catch (e: Exception) {
                null
            }
        }
    }

    fun parseFloatOrDefault(stringValue: String?, default: Float): Float {
        return parseFloatOrNull(stringValue) ?: default
    }

    fun isHttpUrl(url: String?): Boolean {
        // This is a plain case-sensitive prefix test. The "http" check already covers "https".
        return url != null && (url.startsWith("http") || url.startsWith("https"))
    }
}

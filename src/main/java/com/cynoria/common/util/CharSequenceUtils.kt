package com.cynoria.common.util

import android.text.TextUtils

object CharSequenceUtils {

/**
 * Returns `true` if the string is `null` or 0-length.
 *
 * @param str the string to be examined
 * @return `true` if str is `null` or zero length
 */
fun <T : CharSequence?> isEmpty(str: T?): Boolean {
    return TextUtils.isEmpty(str)
}

/**
 * Null counts as empty, so this is true only for a non-null string with at least one character.
 */
fun <T : CharSequence?> isNotEmpty(str: T?): Boolean {
    return !isEmpty(str)
}
}

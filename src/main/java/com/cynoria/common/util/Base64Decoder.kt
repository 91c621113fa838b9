package com.cynoria.common.util

import android.util.Base64

/**
 * Decodes Base64 text (MQTT payloads) into a UTF-8 string; null for null or malformed input.
 */
object Base64Decoder {

    @JvmStatic
    fun decodeBase64(source: String?): String? {
        if (source == null) return null
        return try {
            String(Base64.decode(source, Base64.DEFAULT), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}

package com.cynoria.common.util

import android.util.Base64
import java.io.File
import java.security.MessageDigest

/**
 * Digests and encodings: md5 is the lower-case hex MD5 of a string's UTF-8 bytes (request
 * signatures, StringUtils.generateSignedToken); MD5 is the same digest in upper case (upload file
 * names); encodeFileToBase64 reads a whole file into one Base64 string without line breaks.
 */
object FileEncoder {

    @JvmStatic
    fun md5(source: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest((source ?: "").toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            val v = b.toInt() and 0xFF
            if (v < 0x10) sb.append('0')
            sb.append(Integer.toHexString(v))
        }
        return sb.toString()
    }

    @JvmStatic
    fun MD5(source: String?): String {
        return md5(source).uppercase()
    }

    /** Null when the file can't be read. */
    @JvmStatic
    fun encodeFileToBase64(path: String?): String? {
        if (path == null) return null
        return try {
            Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
        } catch (e: Exception) {
            null
        }
    }
}

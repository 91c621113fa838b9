package com.cynoria.common.util

import android.content.Context
import java.io.File
import java.math.BigDecimal

/**
 * The app's cache size (internal and external cache folders) for the settings row, and clearing
 * them.
 */
object CacheUtils {

    @JvmStatic
    fun getTotalCacheSize(context: Context?): String {
        if (context == null) return formatSize(0)
        var size = folderSize(context.cacheDir)
        size += folderSize(context.externalCacheDir)
        return formatSize(size)
    }

    @JvmStatic
    fun clearAppCache(context: Context?) {
        if (context == null) return
        deleteChildren(context.cacheDir)
        deleteChildren(context.externalCacheDir)
    }

    private fun folderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { folderSize(it) } ?: 0
    }

    private fun deleteChildren(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** 0 to 1023 bytes show as KB with two decimals, then MB, then GB; e.g. 1536 gives "1.50KB". */
    fun formatSize(size: Long): String {
        val kb = size / 1024.0
        if (kb < 1024) return if (size == 0L) "0KB" else "${round2(kb)}KB"
        val mb = kb / 1024
        if (mb < 1024) return "${round2(mb)}MB"
        return "${round2(mb / 1024)}GB"
    }

    private fun round2(value: Double): String {
        return BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
    }
}

package com.cynoria.core.device

import android.content.res.Resources

/**
 * dp / px conversion with the screen density of the system resources, so it works before any
 * Context is known. Results are rounded to the nearest pixel (dp).
 */
object DpiUtil {

    private fun density(): Float = Resources.getSystem().displayMetrics.density

    @JvmStatic
    fun dp2px(dp: Float): Int {
        return (dp * density() + 0.5f).toInt()
    }

    @JvmStatic
    fun px2dp(px: Int): Int {
        return (px / density() + 0.5f).toInt()
    }
}

package com.cynoria.core.device

import android.content.res.Resources
import com.cynoria.core.global.DeviceInfoState

/** Status bar height in dp, as the web pages are told it. */
object StatusBarUtils {

    @JvmStatic
    fun getStatusBarHeightDp(): Int {
        if (DeviceInfoState.STATUS_BAR_HEIGHT_DP > 0) {
            return DeviceInfoState.STATUS_BAR_HEIGHT_DP
        }
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        if (id <= 0) return 0
        return (res.getDimensionPixelSize(id) / res.displayMetrics.density).toInt()
    }
}

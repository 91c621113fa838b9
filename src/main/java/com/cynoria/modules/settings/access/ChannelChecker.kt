package com.cynoria.modules.settings.access

import com.cynoria.core.global.BuildInfoState

object ChannelChecker {
    /** Callers reach the object as ChannelChecker.instance too. */
    val instance: ChannelChecker get() = this

    fun isHuaweiChannel(): Boolean {
        // True only for an exact, case-sensitive match of the build channel name.
        return BuildInfoState.CHANNEL_NAME == "huawei_meta"
    }
}

/*
 * Pairs a parent tab key with its child tabs, each a MainTabSub; Gson leaves either null when its
 * key is missing.
 */
package com.cynoria.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MainTabModel {
    /**
     * 父tab
     */
    @SerializedName("tab")
    val tab: String? = null

    /**
     * 子tab
     */
    @SerializedName("list")
    val list: MutableList<MainTabSub>? = null
}

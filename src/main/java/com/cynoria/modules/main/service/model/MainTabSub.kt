/*
 * Describes one child tab by key and title, and through sub_tab nests a further CommonTabResponse
 * of tabs.
 */
package com.cynoria.modules.main.service.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MainTabSub {
    /**
     * 子版块tab
     */
    @SerializedName("tab")
    val tab: String? = null

    /**
     * 子版块展示标题
     */
    @SerializedName("tab_name")
    val tab_name: String? = null

    @SerializedName("sub_tab")
    val sub_tab: CommonTabResponse? = null
}

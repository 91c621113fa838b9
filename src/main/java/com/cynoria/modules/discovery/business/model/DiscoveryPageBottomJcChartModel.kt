/*
 * Gson model of a bottom section whose data is a list of JcChartModel entries, with title,
 * subtitle and jump URL, all nullable.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DiscoveryPageBottomJcChartModel {
    @SerializedName("data")
    val data: MutableList<JcChartModel>? = null

    @SerializedName("jump_url")
    val jump_url: String? = null

    @SerializedName("subtitle")
    val subtitle: String? = null

    @SerializedName("title")
    val title: String? = null
}

/*
 * Gson model of an activity entry with image URL, integer is_login flag and jump URL; any field
 * missing from the JSON stays null.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class DiscoveryActivityInfo {
    @SerializedName("img_url")
    val img_url: String? = null

    @SerializedName("is_login")
    val is_login: Int? = null

    @SerializedName("jump_url")
    val jump_url: String? = null
}

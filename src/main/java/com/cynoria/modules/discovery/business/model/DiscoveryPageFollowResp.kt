/*
 * Gson model that holds the "list" array of a follow response, or null when it is absent.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DiscoveryPageFollowResp(
    @SerializedName("list")
    var list: List<DiscoveryPageFollowItem>? = null
)

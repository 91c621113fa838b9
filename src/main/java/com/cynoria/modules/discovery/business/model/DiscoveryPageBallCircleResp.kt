/*
 * Gson wrapper for the list of ball circles; list stays null when the key is missing.
 */
package com.cynoria.modules.discovery.business.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DiscoveryPageBallCircleResp(
    @SerializedName("list")
    var list: MutableList<DiscoveryPageBallCircleModel>? = null,
)

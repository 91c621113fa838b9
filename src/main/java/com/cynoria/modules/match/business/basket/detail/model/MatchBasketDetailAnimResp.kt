/*
 * Gson response that holds the anime_url string as animUrl, which is null when the field is
 * absent.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MatchBasketDetailAnimResp(

    @SerializedName("anime_url")
    var animUrl: String? = null
)

package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 动画的url
 */
@Keep
data class MatchSoccerDetailAnimResp(
        @SerializedName("anime_url") var animUrl: String? = null
)

/*
 * Gson-mapped live trend snapshot: a current time value and a list of trend entries, either
 * possibly null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchLiveTrend {

    @SerializedName("current_time")
    val currentTime: Int? = null

    @SerializedName("list")
    val list: List<MatchSoccerLiveTrendResponse>? = null
}

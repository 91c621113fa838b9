/*
 * Holds one event from a match's live feed as Gson parses it from JSON; a key missing from the
 * JSON leaves its field null.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can use.
 */
@Keep
data class MatchBasketDetailLiveEvent(
    @SerializedName("event_id")
    var id: String? = null,
    @SerializedName("phase")
    var phase: String? = null,
    @SerializedName("type_id")
    var typeId: Int? = null,
    @SerializedName("time_played")
    var timePlayed: Int? = null,
    @SerializedName("time_remain")
    var timeRemain: String? = null,
    @SerializedName("score")
    var score: String? = null,
    @SerializedName("status_code")
    var statusCode: String? = null,
    @SerializedName("belong_team")
    var belongTeam: Int? = null,
    @SerializedName("isDeleted")
    var isDeleted: Int? = null,
)

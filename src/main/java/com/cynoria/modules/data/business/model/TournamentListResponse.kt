/*
 * Gson model for one tournament entry with its season, logo and jump_url; it is a plain class, so
 * unlike the data classes here it has no generated equals, copy or toString.
 */
package com.cynoria.modules.data.business.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class TournamentListResponse(
    @SerializedName("tournament_id") val tournamentId: String? = null,
    @SerializedName("season_id") val seasonId: String? = null,
    @SerializedName("tournament_name") val tournamentName: String? = null,
    @SerializedName("logo_url") val logoUrl: String? = null,
    @SerializedName("sport_id") val sportId: String? = null,
    @SerializedName("jump_url") val jumpUrl: String? = null
)

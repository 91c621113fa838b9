/*
 * Gson model of a team info reply, kept by @Keep so shrinking does not strip or rename it. Private
 * setters leave filling fields to Gson's reflective writes; absent keys stay null.
 */
package com.cynoria.modules.match.business.matchcommon.detail.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class TeamInfoResponse {
    @SerializedName("current_tournament")
    var currentTournament: CurrentTournamentBean? = null
        private set

    @SerializedName("jump_url")
    var jumpUrl: String? = null
        private set

    @SerializedName("logo_url")
    var logoUrl: String? = null
        private set

    @SerializedName("team_id")
    var teamId: String? = null
        private set

    @SerializedName("team_name")
    var teamName: String? = null
        private set
}

/*
 * Holds a season id and a tournament id as nullable strings, filled by Gson.
 */
package com.cynoria.modules.match.business.matchcommon.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CurrentTournamentBean {

    @SerializedName("season_id")
    val seasonId: String? = null

    @SerializedName("tournament_id")
    val tournamentId: String? = null
}

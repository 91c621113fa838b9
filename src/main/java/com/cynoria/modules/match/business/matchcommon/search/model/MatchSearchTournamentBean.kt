/*
 * Gson model for the tournament nested in a search-result match, with id, name, color, reverse and
 * sport-type strings plus an icon of the shared CommonImageModel type.
 */
package com.cynoria.modules.match.business.matchcommon.search.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class MatchSearchTournamentBean {

    @SerializedName("tournament_id")
    val tournamentId: String? = null

    @SerializedName("tournament_name")
    val tournamentName: String? = null

    @SerializedName("color")
    val color: String? = null

    @SerializedName("reverse")
    val reverse: String? = null

    @SerializedName("sport_type")
    val sportType: String? = null

    @SerializedName("icon")
    val icon: CommonImageModel? = null

}

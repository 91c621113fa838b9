/*
 * Holds a match's tournament plus its home and away team models. It is open so subclasses can add
 * fields, and Gson also fills the fields they inherit.
 */
package com.cynoria.modules.match.business.matchcommon.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel

@Keep
open class MatchBaseInfo {
    @SerializedName("tournament")
    var tournament: MatchBaseTournamentModel? = null

    @SerializedName("home_info")
    var homeInfo: CommonMatchTeamModel? = null

    @SerializedName("away_info")
    var awayInfo: CommonMatchTeamModel? = null
}

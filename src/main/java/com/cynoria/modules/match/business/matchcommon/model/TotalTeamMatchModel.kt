/*
 * Gson holder for a home side's and an away side's match lists; either list stays null when its
 * key is absent.
 */
package com.cynoria.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class TotalTeamMatchModel {

    @SerializedName("home_match")
    var homeMatch: List<TeamMatchModel>? = null

    @SerializedName("away_match")
    var awayMatch: List<TeamMatchModel>? = null

}

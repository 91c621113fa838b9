/*
 * Gson-mapped home and away team names and logo URLs. The properties are mutable, snake_case to
 * match their JSON keys, and any of them may be null.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MatchBaseInfoModel {
    @SerializedName("home_team_name")
    var home_team_name: String? = null

    @SerializedName("away_team_name")
    var away_team_name: String? = null

    @SerializedName("home_team_logo")
    var home_team_logo: String? = null

    @SerializedName("away_team_logo")
    var away_team_logo: String? = null
}

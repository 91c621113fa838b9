/*
 * Pairs home_table and away_table entries that Gson fills by reflection; either stays null if its
 * JSON key is absent.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LeaguePartTeamModel {
    @SerializedName("away_table")
    var away_table: LeagueTeamItemModel? = null
        private set

    @SerializedName("home_table")
    var home_table: LeagueTeamItemModel? = null
        private set
}

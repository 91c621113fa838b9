/*
 * Top of the nested ranking: whole and half each hold a LeaguePartTeamModel, and either is null
 * when the JSON lacks it.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class LeagueTeamRankModel {
    @SerializedName("half")
    var half: LeaguePartTeamModel? = null
        private set

    @SerializedName("whole")
    var whole: LeaguePartTeamModel? = null
        private set
}

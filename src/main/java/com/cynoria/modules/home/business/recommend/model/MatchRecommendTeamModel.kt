/*
 * Gson model for one side of a recommended match, used for both home_info and away_info: the team
 * id, its name and a CommonImageModel logo.
 */
package com.cynoria.modules.home.business.recommend.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class MatchRecommendTeamModel {
    @SerializedName("team_id")
    var teamId: String? = null

    @SerializedName("team_name")
    var teamName: String? = null

    @SerializedName("logo")
    var logo: CommonImageModel? = null
}

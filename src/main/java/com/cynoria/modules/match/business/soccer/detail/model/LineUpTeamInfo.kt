/*
 * Gson-mapped header for one side of a lineup: team id, name, logo image, coach and market value.
 * Each is left null when its JSON key is missing, and no value is parsed here.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

@Keep
class LineUpTeamInfo {

    @SerializedName("team_id")
    val teamId: String? = null

    @SerializedName("team_name")
    val teamName: String? = null

    @SerializedName("logo")
    val logo: CommonImageModel? = null

    @SerializedName("coach_name")
    val coachName: String? = null

    @SerializedName("market_value")
    val marketValue: String? = null
}

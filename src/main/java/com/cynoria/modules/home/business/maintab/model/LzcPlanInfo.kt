package com.cynoria.modules.home.business.maintab.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.businesscommon.model.CommonImageModel

/**
 * A 14-match (任九 / 14场) plan of an article: its bets, hit image, play tag and one entry per
 * match with the predicted results.
 */
@Keep
class LzcPlanInfo {
    @SerializedName("programme")
    var programme: LzcProgramme? = null

    @SerializedName("hit_img")
    var hitImg: CommonImageModel? = null

    @SerializedName("play_tag")
    var playTag: VTag? = null

    @SerializedName("match_info")
    var matchInfo: List<LzcPlanMatch>? = null
}

@Keep
class LzcProgramme {
    @SerializedName("bets")
    var bets: String? = null

    @SerializedName("text")
    var text: String? = null
}

/**
 * One match of a plan; reverse "1" means home and away are shown swapped.
 */
@Keep
class LzcPlanMatch {
    @SerializedName("round")
    var round: String? = null

    @SerializedName("reverse")
    var reverse: String? = null

    @SerializedName("home_team_name")
    var homeTeamName: String? = null

    @SerializedName("away_team_name")
    var awayTeamName: String? = null

    @SerializedName("home_team_normal_time_score")
    var homeTeamNormalTimeScore: String? = null

    @SerializedName("away_team_normal_time_score")
    var awayTeamNormalTimeScore: String? = null

    @SerializedName("res")
    var res: List<LzcPlanResult>? = null
}

/**
 * A predicted result; style "black" draws it black, anything else red.
 */
@Keep
class LzcPlanResult {
    @SerializedName("value")
    var value: String? = null

    @SerializedName("style")
    var style: String? = null
}

/*
 * Groups the basic data sections of a match page, each a nested model that Gson builds from its
 * own JSON object. Every field is read-only and nullable, so a section missing from the response
 * stays null and callers must check for it.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NativeDataBasicModel {

    @SerializedName("rank_jump_url")
    val rankJumpUrl: String? = null

    @SerializedName("corner_ball")
    val cornerBall: CornerBallModel? = null


    @SerializedName("cup_score_rank")
    val cupScoreRank: CupTeamRankModel? = null

    @SerializedName("yellow_red_card")
    val yellowRedCard: RedYellowModel? = null

    @SerializedName("record_feature")
    val recordFeature: RecordFeatureModel? = null

    @SerializedName("data_compare")
    val dataCompare: NativeDataCompareModel? = null

    @SerializedName("league_score_rank")
    val leagueScoreRank: LeagueTeamRankModel? = null
}

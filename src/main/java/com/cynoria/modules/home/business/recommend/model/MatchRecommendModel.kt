/*
 * Gson model for one recommended match, with both teams, the tournament, the start time, and the
 * half-time and normal scores. checkState turns the raw status and statusCode pair into a
 * MatchCommonShowState for display.
 */
package com.cynoria.modules.home.business.recommend.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.match.business.matchcommon.MatchCommonShowState
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel

/**
 * Keep stops code shrinking from renaming or removing these fields, which Gson fills by
 * reflection.
 */
@Keep
class MatchRecommendModel {
    @SerializedName("match_id")
    var matchId: String? = null

    @SerializedName("sport_id")
    var sportId: String? = null

    @SerializedName("away_info")
    var awayInfo: MatchRecommendTeamModel? = null

    @SerializedName("home_info")
    var homeInfo: MatchRecommendTeamModel? = null

    @SerializedName("tournament")
    var tournament: MatchBaseTournamentModel? = null

    // Stored in seconds, exposed in milliseconds
    @SerializedName("start_time")
    var startTime: Long? = null
        get() = field?.let { it * 1000 }

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("status_code")
    var statusCode: Int? = null

    @SerializedName("half_score")
    var halfScore: MatchRecommendScoreModel? = null

    @SerializedName("normal_score")
    var normalScore: MatchRecommendScoreModel? = null

    /**
     * 检查赛事状态
     */
    fun checkState(): MatchCommonShowState {
        // Only status 1 with statusCode 0 means not started. Status 1 with any other or a null
        // statusCode, status 4, a null status and unknown values all give SHOW_STATE_EXCEPTION.
        // For example, status 1 with statusCode 3 gives EXCEPTION, and status 2 gives PLAYING.
        return when (status) {
            1 -> {
                if (statusCode == 0) {
                    MatchCommonShowState.SHOW_STATE_NO_START
                } else {
                    MatchCommonShowState.SHOW_STATE_EXCEPTION
                }
            }
            2 -> {
                MatchCommonShowState.SHOW_STATE_PLAYING
            }
            3 -> {
                MatchCommonShowState.SHOW_STATE_OVER
            }
            4 -> {
                MatchCommonShowState.SHOW_STATE_EXCEPTION
            }
            else -> {
                MatchCommonShowState.SHOW_STATE_EXCEPTION
            }
        }
    }
}

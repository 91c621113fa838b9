/*
 * Holds one match as Gson parses it, with team, tournament, score and odds fields, and is
 * Serializable so it can be passed as a whole. Some getters rewrite raw values on each read: the
 * start time goes from seconds to milliseconds, and ranks or counts that are missing or "0" become
 * empty strings. The Boolean properties and status checks compare the raw strings and integers
 * against fixed codes, so callers get flags instead of codes. strongBelow combines the rank
 * getters with the score.
 */
package com.cynoria.modules.match.business.matchcommon.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.match.business.soccer.model.ScoreModel
import java.io.Serializable

/**
 * 比赛基础信息
 */
@Keep
open class CommonMatchModel : Serializable {

    @SerializedName("match_id")
    var matchId: String? = null

    @SerializedName("sport_id")
    var sportId: String? = null

    @SerializedName("tournament_id")
    var tournamentId: String? = null

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("normal_score") //赛事比分
    var normalScore: ScoreModel? = null

    @SerializedName("status_code")
    var statusCode: Int? = null

    /**
     * 比赛开始时间, 秒为单位，注意单位
     */
    @SerializedName("start_time")
    var startTime: Long? = null
        get() {
            // The backing field keeps seconds and every read multiplies by 1000, so 1700000000
            // reads as 1700000000000. Assigning a value already in milliseconds would be
            // multiplied again on the next read.
            if (field != null) return field?.times(1000L)
            return field
        }

    @SerializedName("away_info")
    var awayInfo: CommonMatchTeamModel? = null

    @SerializedName("home_info")
    var homeInfo: CommonMatchTeamModel? = null

    @SerializedName("away_team_rank")
    var awayTeamRank: String? = null
        get() {
            // A null, empty or "0" rank reads as "", so a missing rank and a zero rank display the
            // same. strongBelow relies on this, because "" parses to null and then falls back to
            // 0.
            if (field.isNullOrEmpty() || field == "0") {
                return ""
            }
            return field
        }

    @SerializedName("home_team_rank")
    var homeTeamRank: String? = null
        get() {
            if (field.isNullOrEmpty() || field == "0") {
                return ""
            }
            return field
        }

    @SerializedName("tournament")
    var tournament: MatchBaseTournamentModel? = null

    @SerializedName("information_count")
    var informationCount: String? = null
        get() {
            // The literal string "null" is treated like a real null, so null, "null" and "0" all
            // read as "".
            return if (field != null && field != "null" && field != "0") {
                return field
            } else ""
        }

    @SerializedName("cn_area_pan")
    var cnAreaPan: String? = null

    @SerializedName("article_num")
    var articleNum: String? = null

    @SerializedName("is_area_locked") //亚盘关盘 0:关盘 1:开盘
    var isAreaLocked: String? = null


    /**
     * 是否赛前推荐比赛 1:是 非1:否
     */
    @SerializedName("is_zc_match") //足球字段
    var is_zc_match: String? = null

    /**
     * 赛事类颜色变更 包括取消、中断、延期、腰斩
     */
    @SerializedName("color_no")
    var color_no: String? = null

    @SerializedName("first_area_loss_flat") //亚盘即时盘口和输赢 走字段
    var firstAreaLossFlat: String? = null

    @SerializedName("first_area_loss_negative") //亚盘即时盘口和输赢 输字段
    var firstAreaLossNegative: String? = null

    @SerializedName("first_area_loss_win") //亚盘即时盘口和输赢 赢字段
    var firstAreaLossWin: String? = null

    @SerializedName("first_european_loss_flat")
    var firstEuropeanLossFlat: String? = null

    @SerializedName("first_european_loss_negative")
    var firstEuropeanLossNegative: String? = null

    @SerializedName("first_european_loss_win")
    var firstEuropeanLossWin: String? = null

    @SerializedName("first_ball_big")
    var first_ball_big: String? = null

    @SerializedName("first_ball_flat")
    var first_ball_flat: String? = null

    @SerializedName("first_ball_small")
    var first_ball_small: String? = null

    @SerializedName("immediate_area_loss_flat")
    var immediateAreaLossFlat: String? = null

    @SerializedName("immediate_area_loss_negative")
    var immediateAreaLossNegative: String? = null

    @SerializedName("immediate_area_loss_win")
    var immediateAreaLossWin: String? = null

    @SerializedName("immediate_european_loss_flat")
    var immediateEuropeanLossFlat: String? = null

    @SerializedName("immediate_european_loss_negative")
    var immediateEuropeanLossNegative: String? = null

    @SerializedName("immediate_european_loss_win")
    var immediateEuropeanLossWin: String? = null

    @SerializedName("immediate_ball_big")
    var immediateBallBig: String? = null

    @SerializedName("immediate_ball_flat")
    var immediateBallFlat: String? = null

    @SerializedName("immediate_ball_small")
    var immediateBallSmall: String? = null

    /**
     * 北单字段，是否可投（0=关盘，1=开盘）
     */
    @SerializedName("is_north_match")
    var is_north_match: String? = null

    /**
     * 是否足球赛事
     */
    @SerializedName("is_color_match")
    var is_color_match: String? = null

    /**
     * 竞彩类欧赔 = 0 不可盘
     */
    @SerializedName("is_OPEC_locked")
    var isOPECLocked: String? = null

    /**
     * True only when the raw value is exactly "0". A null or any other value counts as not locked.
     */
    val OPECLocked: Boolean
        get() = isOPECLocked == "0"

    /**
     * 竞彩类进球大小  = 0 不可盘
     */
    @SerializedName("is_big_small_locked")
    var is_big_small_locked: String? = null

    /**
     * 是否盘口关盘 0：关盘 1：开盘 //足球
     */
    val areaLocked: Boolean
        get() = isAreaLocked == "0"

    /**
     * 是否赛前推荐比赛
     */
    val isZCMatch: Boolean
        @get:JvmName("getIsZCMatch")
        get() = is_zc_match == "1"

    /**
     * 是否足球赛事
     */
    val isColorMatch: Boolean
        @get:JvmName("getIsColorMatch")
        get() = is_color_match == "1"

    /**
     * 是否北单赛事
     */
    val isNorthMatch: Boolean
        @get:JvmName("getIsNorthMatch")
        get() = is_north_match == "1"

    var condition: ConditionDetail? = null

    var noteString: String? = null

    var jieShou: String? = null

    fun isPlaying(): Boolean {
        return status == 2
    }

    /**
     * Status 2 or 3 (playing or over in CommonMatchState) returns true. A null status returns
     * false, as it does in isPlaying and notStart.
     */
    fun mayHasScore(): Boolean {
        if (status == 2 || status == 3) {
            return true
        }
        return false
    }

    fun notStart(): Boolean {
        return status == 1
    }

    /**
     *  强队弱打
     */
    fun strongBelow(): Boolean {
        // The result is true when the side with the larger rank number also has the higher score.
        // Example: home rank 5, away rank 3, score 2-1 gives 5 > 3 and 2 > 1, so true. Equal ranks
        // or equal scores give false. A missing rank counts as 0.
        val home_score = normalScore?.team1 ?: 0
        val away_score = normalScore?.team2 ?: 0
        val normHomeTeamRank = homeTeamRank?.toIntOrNull() ?: 0
        val normAwayTeamRank = awayTeamRank?.toIntOrNull() ?: 0
        return (normHomeTeamRank > normAwayTeamRank && home_score > away_score) || (normHomeTeamRank < normAwayTeamRank && home_score < away_score)
    }

    override fun toString(): String {
        // cnAlias never reads as null, but a null homeInfo or awayInfo prints as "null".
        return "CommonMatchModel: homeTeam:" + homeInfo?.cnAlias + " awayTeam:" + awayInfo?.cnAlias + " tournament:" + tournament?.tournamentId
    }
}

/*
 * Extends the shared match base info with soccer fields decoded by Gson, plus helpers that derive
 * display state. The state methods map status, refined by statusCode when status is 1, onto
 * basketball or soccer show states. The substate methods then choose a Chinese label from
 * statusCode, only for the playing or exception states. A null status always yields the exception
 * state.
 */
package com.cynoria.modules.match.business.soccer.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.match.business.basket.model.BasketShowState
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseScoreModel
import com.cynoria.modules.match.business.soccer.model.SoccerShowState

@Keep
class MatchSoccerBaseInfo : MatchBaseInfo() {
    @SerializedName("status")
    var status: Int? = null//状态

    @SerializedName("status_code")
    var statusCode: Int? = null//状态值

    @SerializedName("time_running")
    var timeRunning: String? = null//比赛进行时间

    @SerializedName("time_update")
    var timeUpdate: String? = null//更新时间

    @SerializedName("time_played")
    var timePlayed: String? = null//当前分钟数

    @SerializedName("home_rank")
    var homeRank: String? = null//主场排名

    @SerializedName("away_rank")
    var awayRank: String? = null//客场排名

    @SerializedName("scores")
    var scores: List<MatchBaseScoreModel>? = null

    @SerializedName("half_score")
    var halfScore: MatchBaseScoreModel? = null//主客半场比分

    @SerializedName("normal_score")
    var normalScore: MatchBaseScoreModel? = null//主客常规比分

    @SerializedName("corner_score")
    var cornerScore: MatchBaseScoreModel? = null//主客角球比分

    @SerializedName("home_easy_goal")
    var homeEasyGoal: Int? = null

    @SerializedName("away_easy_goal")
    var awayEasyGoal: Int? = null

    @SerializedName("sport_id")
    var sportId: String? = null//赛事类型ID

    @SerializedName("extra")
    var extra: String? = null//扩展字段

    @SerializedName("round_info")
    val roundInfo: String? = null

    @SerializedName("match_id")
    var matchId: String? = null// 比赛ID

    /**
     * genStartTime multiplies this value by 1000 to produce milliseconds.
     */
    @SerializedName("start_time")
    var startTime: Long? = null//比赛开始时间（utc时间戳）

    // the property's setter is generated as setCollect
    @SerializedName("is_collect")
    var isCollect: Int? = null// 是否收藏

    /**
     * Only exactly 1 counts as collected; null, 0 or any other number gives false.
     */
    fun isCollected(): Boolean {
        return isCollect != null && isCollect == 1
    }

    /**
     * True only for status 2, because checkBasketState decides playing from status alone.
     */
    fun isBasketPlaying(): Boolean {
        return checkBasketState() == BasketShowState.SHOW_STATE_PLAYING
    }

    /**
     * Status 1 is not-started only when statusCode is 0; for example, status 1 with statusCode 5
     * gives exception. Status 2 is playing, 3 is over, and any other status, null included, is
     * exception.
     */
    fun checkBasketState(): BasketShowState {
        when (status) {
            1 -> {
                when (statusCode) {
                    0 -> return BasketShowState.SHOW_STATE_NO_START
                    else -> return BasketShowState.SHOW_STATE_EXCEPTION
                }
            }
            2 -> {
                return BasketShowState.SHOW_STATE_PLAYING
            }
            3 -> {
                return BasketShowState.SHOW_STATE_OVER
            }
            else -> {
                return BasketShowState.SHOW_STATE_EXCEPTION
            }
        }
    }

    /**
     * Same table as checkBasketState, returning SoccerShowState values.
     */
    fun checkSoccerState(): SoccerShowState {
        when (status) {
            1 -> {
                when (statusCode) {
                    0 -> return SoccerShowState.SHOW_STATE_NO_START
                    else -> return SoccerShowState.SHOW_STATE_EXCEPTION
                }
            }
            2 -> {
                return SoccerShowState.SHOW_STATE_PLAYING
            }
            3 -> {
                return SoccerShowState.SHOW_STATE_OVER
            }
            else -> {
                return SoccerShowState.SHOW_STATE_EXCEPTION
            }
        }
    }

    /**
     * While playing, statusCode 31 gives the half-time label. In the exception state, 40 gives
     * cancelled and 41 or 42 give postponed. For example, status 1 with statusCode 41 returns
     * postponed, while status 2 with 41 returns null.
     */
    fun genBasketSubstateStr(): String? {
        val state = checkBasketState()
        if (state == BasketShowState.SHOW_STATE_PLAYING) {
            when (statusCode) {
                31 -> {
                    return "中场"
                }
            }
        } else if (state == BasketShowState.SHOW_STATE_EXCEPTION) {
            when (statusCode) {
                40 -> {
                    return "已取消"
                }
                41, 42 -> {
                    return "已延期"
                }
            }
        }
        return null
    }

    /**
     * Same labelling as genBasketSubstateStr, keyed on checkSoccerState; status 3 always returns
     * null.
     */
    fun genSoccerSubstateStr(): String? {
        val state = checkSoccerState()
        if (state == SoccerShowState.SHOW_STATE_PLAYING) {
            when (statusCode) {
                31 -> {
                    return "中场"
                }
            }
        } else if (state == SoccerShowState.SHOW_STATE_EXCEPTION) {
            when (statusCode) {
                40 -> {
                    return "已取消"
                }
                41, 42 -> {
                    return "已延期"
                }
            }
        }
        return null
    }

    /**
     * For example, 60 becomes 60000. A null startTime returns null.
     */
    fun genStartTime(): Long? {
        return startTime?.let { it * 1000 }
    }

    /**
     * Soccer counterpart of isBasketPlaying, true only when status is 2.
     */
    fun isSoccerPlaying(): Boolean {
        return checkSoccerState() == SoccerShowState.SHOW_STATE_PLAYING
    }
}

/*
 * Gson model of a basketball match's base info that also works out what to display. checkState
 * maps status and statusCode to a BasketShowState. genSubstateStr and isPlaying both build on that
 * result, so any change to the mapping changes both. genStartTime scales startTime by 1000.
 */
package com.cynoria.modules.match.business.basket.detail.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.modules.match.business.basket.model.BasketShowState
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseScoreModel

@Keep
class MatchBasketBaseInfo : MatchBaseInfo() {

    @SerializedName("corner_score")
    var cornerScore: MatchBaseScoreModel? = null

    @SerializedName("half_score")
    var halfScore: MatchBaseScoreModel? = null

    @SerializedName("is_collect")
    var isCollect: Int? = null

    @SerializedName("match_id")
    var matchId: String? = null

    @SerializedName("normal_score")
    var normalScore: MatchBaseScoreModel? = null

    @SerializedName("scores")
    var scores: List<MatchBaseScoreModel?>? = null

    @SerializedName("start_time")
    var startTime: Long? = null

    @SerializedName("status")
    var status: Int? = null

    @SerializedName("status_code")
    var statusCode: Int? = null

    @SerializedName("time_played")
    var timePlayed: String? = null

    @SerializedName("time_remaining")
    var timeRemaining: String? = null

    @SerializedName("time_running")
    var timeRunning: String? = null

    @SerializedName("time_update")
    var timeUpdate: String? = null

    var extra: String? = null


    fun checkState(): BasketShowState {

        // A missing status is treated as the exception state rather than as not started.
        val temStatus = status ?: return BasketShowState.SHOW_STATE_EXCEPTION

        return when(temStatus) {

            1 -> {
                val statusCode = statusCode
                // Status 1 counts as not started only when statusCode is exactly 0; a null code or
                // any other code gives the exception state.
                return if(statusCode == null || statusCode != 0) {
                    BasketShowState.SHOW_STATE_EXCEPTION
                } else {
                    BasketShowState.SHOW_STATE_NO_START
                }
            }
            2 -> BasketShowState.SHOW_STATE_PLAYING
            3 -> BasketShowState.SHOW_STATE_OVER
            else -> BasketShowState.SHOW_STATE_EXCEPTION
        }
    }

    fun genStartTime(): Long? {

        // Multiplies startTime by 1000, so 1500000000 becomes 1500000000000; a null startTime
        // returns null.
        return startTime?.run { startTime!! * 1000 }
    }

    /**
     * 比赛子状态文案
     */
    fun genSubstateStr(): String? {

        val checkState = checkState()

        // While playing, only code 31 yields a label; any other playing code falls through to
        // null.
        if(checkState == BasketShowState.SHOW_STATE_PLAYING) {
            when(statusCode) {
                31 -> return "中场"
            }
        }

        // Because checkState also gives the exception state for unknown statuses and for status 1
        // with a non-zero code, codes 40 to 42 get a label in all those cases. For example, status
        // 1 with statusCode 41 returns the same label as 42, and code 40 returns a separate label.
        if(checkState == BasketShowState.SHOW_STATE_EXCEPTION) {
            when(statusCode) {
                40 -> return "已取消"
                41,42 -> return "已延期"
            }
        }

        return null
    }

    fun isPlaying(): Boolean {

        return checkState() == BasketShowState.SHOW_STATE_PLAYING
    }
}

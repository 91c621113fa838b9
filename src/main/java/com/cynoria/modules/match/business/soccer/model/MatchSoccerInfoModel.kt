/*
 * Holds one soccer match as Gson fills it from JSON. It carries raw string flags, odds and timing,
 * and exposes them through getters that compare each flag to a fixed code. The status helpers
 * compare `status` by string equality against the instance's state constants, and `checkState`
 * passes the whole object to SoccerShowStateChecker. The `startTime` getter returns the stored
 * seconds times 1000, so 1700000000 reads as 1700000000000 milliseconds, while the setter stores
 * whatever it is given. `@Keep` stops the shrinker from renaming or removing the class.
 */
package com.cynoria.modules.match.business.soccer.model

import android.text.TextUtils
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.common.util.StringUtils

@Keep
class MatchSoccerInfoModel {

    @SerializedName("sport_id")
    var sportId: String? = null

    /*
        比赛ID
    */
    @SerializedName("match_id")
    var matchId: String? = null

    /*
       赛事ID
   */
    @SerializedName("tournament_id")
    var tournamentId: String? = null

    /*
       比赛状态码  1 未开赛 2:已开赛 3:已结束
       @see STATE_NO_START
       @see STATE_OVER
       @see STATE_PLAYING
       @see STATE_EXCEPTION
   */
    @SerializedName("status")
    var status: String? = null
    @SerializedName("is_big_small_locked")
    var is_big_small_locked: String? = null

    /*
        0 ：封盘 1：正常
   */
    @SerializedName("is_area_locked")
    var isAreaLocked: String? = null
    @SerializedName("is_OPEC_locked")
    var isOPECLocked: String? = null

    /**
     * True only when `status` is exactly "1"; a null status gives false.
     */
    fun notStart(): Boolean {
        return status == STATE_NO_START
    }
    /**
     * - 1：北向比赛
     */
    @SerializedName("is_north_match")
    var is_north_match: String? = null

    @SerializedName("status_code")
    var statusCode: String? = null

    /* 0 : 不是  1：是*/
    @SerializedName("is_color_match")
    var is_color_match: String? = null

    @SerializedName("color_no")
    var color_no: String? = null

    @SerializedName("video_mode")
    var isVideo: String? = null

    @SerializedName("lmt_mode")
    var isAnim: String? = null
    @SerializedName("is_follow")
    var is_follow: Int? = null

    @SerializedName("time_update")
    var time_update: String? = null
    /*
        比赛播放时间
   */
    @SerializedName("time_played")
    var time_played: String? = null

    @SerializedName("time_running")
    var time_running: String? = null

    /*
    存储为秒，取值时转为毫秒
     */
    @SerializedName("start_time")
    var startTime: Long? = null
        get() = if (field != null) field!! * 1000 else null

    /**
     * Reads never yield null or empty: both come back as the placeholder "暂无", and any other
     * stored text is returned unchanged.
     */
    @SerializedName("desc")
    var desc: String? = null
        get() = if (TextUtils.isEmpty(field)) "暂无" else field

    @SerializedName("first_ball_big")
    var first_ball_big: String? = null
    @SerializedName("first_ball_flat")
    var first_ball_flat: String? = null
    @SerializedName("first_ball_small")
    var first_ball_small: String? = null
    @SerializedName("article_num")
    var articleNum: String? = null
    /**
     * Converts the string count through StringUtils, passing 0 as the default.
     */
    fun getArticleNum(): Int = StringUtils.parseIntOrDefault(articleNum, 0)

    @SerializedName("immediate_area_loss_win")
    var immediateAreaLossWin: String? = null

    @SerializedName("immediate_area_loss_flat")
    var immediateAreaLossFlat: String? = null

    @SerializedName("immediate_area_loss_negative")
    var immediateAreaLossNegative: String? = null

    @SerializedName("first_area_loss_win")
    var firstAreaLossWin: String? = null

    @SerializedName("first_area_loss_flat")
    var firstAreaLossFlat: String? = null

    @SerializedName("first_area_loss_negative")
    var firstAreaLossNegative: String? = null
    /**
     * 欧赔
     */
    @SerializedName("immediate_european_loss_win")
    var immediateEuropeanLossWin: String? = null

    @SerializedName("immediate_european_loss_flat")
    var immediateEuropeanLossFlat: String? = null

    @SerializedName("immediate_european_loss_negative")
    var immediateEuropeanLossNegative: String? = null

    @SerializedName("first_european_loss_win")
    var firstEuropeanLossWin: String? = null

    @SerializedName("first_european_loss_flat")
    var firstEuropeanLossFlat: String? = null

    @SerializedName("first_european_loss_negative")
    var firstEuropeanLossNegative: String? = null
    /**
     * Per the field comment, "0" means sealed, so only the exact string "0" locks the market; "1"
     * or null gives false.
     */
    val areaLocked: Boolean
        get() = this.isAreaLocked != null && this.isAreaLocked == "0"

    /* 大小球*/
    @SerializedName("immediate_ball_big")
    var immediateBallBig: String? = null

    @SerializedName("immediate_ball_flat")
    var immediateBallFlat: String? = null

    @SerializedName("immediate_ball_small")
    var immediateBallSmall: String? = null
    /**
     * JvmName fixes the getter name Java callers see. Only "1" marks a color match, so "0" or null
     * reads as false.
     */
    @get:JvmName("getIsColorMatch")
    val isColorMatch: Boolean
        get() = is_color_match != null && is_color_match == "1"

    @get:JvmName("getIsNorthMatch")
    val isNorthMatch: Boolean
        get() = is_north_match != null && is_north_match == "1"

    /**
     * Follows the same "0"-means-locked rule as `areaLocked`, here applied to `isOPECLocked`.
     */
    @get:JvmName("getOPECLocked")
    val opecLocked: Boolean
        get() = isOPECLocked != null && isOPECLocked == "0"

    /**
     * Parses `isAnim` through StringUtils and returns true only when the result is the integer 1.
     * For example, "1" gives true, while "2" or null gives false.
     */
    fun hasAnim(): Boolean {
        val mode = StringUtils.parseIntOrNull(isAnim)
        return mode != null && mode == 1
    }

    fun hasVideo(): Boolean {
        val mode = StringUtils.parseIntOrNull(isVideo)
        return mode != null && mode == 1
    }

    /**
     * Treated as locked only when the flag is exactly "0", the same rule as the other lock flags.
     */
    val isBigAndSmallLocked: Boolean
        get() = is_big_small_locked != null && is_big_small_locked == "0"

    /**
     * Compares an Int rather than a string, so only the number 1 counts as followed.
     */
    val isFollow: Boolean
        get() = is_follow != null && is_follow == 1

    /**
     * 主队信息
     */
    @SerializedName("home_info")
    var homeInfo: CommonNewMatchTeamModel? = null

    /**
     * 客队信息
     */
    @SerializedName("away_info")
    var awayInfo: CommonNewMatchTeamModel? = null

    /**
     * These codes are per-instance properties and are compared with `status` as strings. For
     * example, a status of "2" matches STATE_PLAYING.
     */
    val STATE_ERROR = "-1"
    val STATE_NO_START = "1"
    val STATE_PLAYING = "2"
    val STATE_OVER = "3"
    val STATE_EXCEPTION = "4"

    //可能有分数了
    fun mayHasScore(): Boolean {
        // True for "2" (playing) or "3" (over), the states in which a score may already be
        // present.
        return status == STATE_PLAYING || status == STATE_OVER
    }


    /**
     * Leaves the choice of display state to SoccerShowStateChecker, handing it this whole model.
     */
    fun checkState(): NewSoccerShowState {
        return SoccerShowStateChecker.check(this)
    }
}

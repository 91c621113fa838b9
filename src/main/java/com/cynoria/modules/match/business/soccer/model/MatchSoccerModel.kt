/*
 * Represents one soccer match row, whose identity is its matchId: equals and hashCode use only
 * that id, and compareTo orders rows by it. Display values are derived on demand rather than
 * stored: a running-minute tick from the status and clock fields, a short substate label from
 * checkState and statusCode, and yes/no flags from fields holding the string or number 1.
 */
package com.cynoria.modules.match.business.soccer.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.common.util.DateUtils
import com.cynoria.common.util.StringUtils
import com.cynoria.core.global.BuildInfoState
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchModel
import java.io.Serializable
import kotlin.math.ceil

@Keep
class MatchSoccerModel : CommonMatchModel(), Comparable<MatchSoccerModel>, Serializable {
    /**
     * 动画模式 0 无 1 有
     */
    @SerializedName("lmt_mode")
    var isAnim: String? = null

    /**
     * 视频模式 0 无 1 有
     */
    @SerializedName("video_mode")
    var isVideo: String? = null

    /**
     *更新时间
     */
    @SerializedName("time_update")
    var timeUpdate: String? = null

    /**
     *已过去时间
     */
    @SerializedName("time_played")
    var timePlayed: String? = null

    /**
     *是否计时中 1 计时中
     */
    @SerializedName("time_running")
    var timeRunning: String? = null

    /**
     * 是否收藏 1 已收藏
     */
    @SerializedName("is_collect")
    var isCollect: Int? = null

    @SerializedName("soccer_color_no")
    var soccerColorNo: String? = null


    @SerializedName("is_single_match")
    var isSingleMatch: String? = null


    @SerializedName("north_no")
    var northNo: String? = null


    ///// 足球比分 开始 /////////////

    @SerializedName("half_score")
    var halfScore: ScoreModel? = null

    @SerializedName("all_score")
    var allScore: ScoreModel? = null

    @SerializedName("yellow_card")
    var yellowCard: SoccerCardModel? = null

    @SerializedName("red_card")
    var redCard: SoccerCardModel? = null

    @SerializedName("corner_score")
    var cornerScore: ScoreModel? = null

    ///// 足球比分 结束 /////////////

    @SerializedName("extra")
    var extra: String? = null

    @SerializedName("home_easy_goal")
    var homeEasyGoal: String? = null

    @SerializedName("away_easy_goal")
    var awayEasyGoal: String? = null

    val articleNumValue: Int
        get() = StringUtils.parseIntOrDefault(articleNum, 0)

    /**
     * Returns exactly articleNumValue.
     */
    val articleCount: Int
        get() = articleNumValue

    /**
     * Compares matchId strings by character code, and a shorter id that is a prefix of the other
     * sorts first. For example, "10" sorts before "9" because '1' < '9', and "12" before "123".
     * flag 1 means this sorts first and 2 means it sorts after. Null ids are treated as "".
     */
    override fun compareTo(other: MatchSoccerModel): Int {
        if (this == other) return 0

        val sMatchId = matchId ?: ""
        val oMatchId = other.matchId ?: ""

        val sL = sMatchId.length
        val oL = oMatchId.length
        var lim = Math.min(sL, oL)
        var k = 0

        var sChar: Char
        var oChar: Char
        var flag = -1
        while (flag == -1 && k < lim) {
            sChar = sMatchId[k]
            oChar = oMatchId[k]
            if (sChar < oChar) {
                flag = 1
            } else if (sChar > oChar) {
                flag = 2
            }
            k++

        }

        // This branch runs only when the ids match character for character. Equal lengths then
        // fall back to comparing tournamentId hash codes.
        if (flag == -1) {
            flag = if (sL < oL) {
                1
            } else if (sL > oL) {
                2
            } else {
                val sTournamentId = tournamentId ?: ""
                val oTournamentId = other.tournamentId ?: ""
                if (sTournamentId.hashCode() < oTournamentId.hashCode()) {
                    1
                } else if (sTournamentId.hashCode() > oTournamentId.hashCode()) {
                    2
                } else {
                    -1
                }
            }
        }

        if (flag == -1) {

            // A full tie throws in debug builds so it gets noticed there. Release builds report
            // the two rows as equal.
            if (BuildInfoState.isDebug()) {
                throw IllegalStateException("$this $other 联赛信息有问题")
            }
            return 0
        }

        return if (flag == 1) -1 else 1

    }

    /**
     * Two rows with the same matchId are equal even if every other field differs, and two null ids
     * are also equal. This matches hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchSoccerModel) return false

        if (matchId != other.matchId) return false

        return true
    }


    override fun hashCode(): Int {
        return matchId?.hashCode() ?: 0
    }

    /**
     * Only exactly 1 counts as collected. A null value reads as not collected.
     */
    fun collectState(): Boolean {
        return isCollect == 1
    }

    /**
     * 是否有动画
     */
    fun hasAnim(): Boolean {
        return StringUtils.parseIntOrNull(isAnim) == 1
    }

    /**
     * 是否有视频
     */
    fun hasVideo(): Boolean {
        return StringUtils.parseIntOrNull(isVideo) == 1
    }


    /**
     * This is an exact string match, so " 1", "01" or null give false. isHomeEasy follows the same
     * rule.
     */
    fun isGuestEasy(): Boolean {
        return awayEasyGoal == "1"
    }

    fun isHomeEasy(): Boolean {
        return homeEasyGoal == "1"
    }


    fun checkState(): SoccerShowState {
        return SoccerCommonUtils.checkState(this)
    }


    /**
     * 生成时间
     */
    fun genTimeTickStr(): String? {
        // Any minute above 90 shows as "90+'", e.g. 93 gives "90+'" and 45 gives "45'". Negative
        // or missing values give null.
        val time = genTimeTickValue()
        if (time != null) {
            if (time > 90) {
                return "90+'"
            } else if (time >= 0) {
                return "${time}'"
            }
        }
        return null
    }

    /**
     * 生成 时间
     * 实际显示时间
     */
    @Suppress("NAME_SHADOWING")
    fun genTimeTickValue(): Int? {
        // Returns null unless status, timeUpdate, timeRunning and timePlayed are all present and
        // numeric. statusCode may be null.
        val status = status ?: return null
        val statusCode = statusCode
        val timeUpdateValue = StringUtils.parseLongOrNull(timeUpdate) ?: return null
        val timeRunningValue = StringUtils.parseLongOrNull(timeRunning) ?: return null
        val timePlayValue = StringUtils.parseLongOrNull(timePlayed) ?: return null

        //半场休息
        if (status != 2 || statusCode == 31) {
            return null
        }

        //计时中
        return if (1L == timeRunningValue) {
            val current = DateUtils.currentTimeSeconds()
            // While the clock runs, the seconds elapsed since the update are added to the played
            // time and rounded up to whole minutes. Example: timePlayed 2700, updated 30 s ago,
            // gives ceil(2730 / 60) = 46.
            ceil((current - timeUpdateValue + timePlayValue).toDouble() / 60).toInt()
        } else {
            //暂停中
            return if (timePlayValue > 0) {
                // When paused, the played time is rounded up, e.g. 61 gives 2 and 2700 gives 45.
                ceil(timePlayValue.toDouble() / 60).toInt()
            } else {
                // With no played time, elapsed time is measured from startTime against the
                // millisecond clock. Integer division rounds this down, unlike the branches above.
                val startTime = startTime ?: return null
                //判断是否存在 startTime
                val deltaTime = DateUtils.currentTimeMillis() - startTime
                (deltaTime / 1000 / 60).toInt()
            }
        }
    }


    /**
     * 终端显示用
     *
     * 根据状态码显示：中场，已取消，已延期
     *
     */
    fun genSubstateStr(): String? {
        // Only two cases produce a label: the playing state with statusCode 31, and the exception
        // state with 40, 41 or 42. Every other combination, including a null statusCode, returns
        // null.
        val show = checkState()

        if (show == SoccerShowState.SHOW_STATE_PLAYING) {
            val statusCode = statusCode
            if (statusCode != null) {
                //中场休息
                if (statusCode == 31) {
                    return "中场"
                }
            }
        }

        if (show == SoccerShowState.SHOW_STATE_EXCEPTION) {
            val statusCode = statusCode
            if (statusCode != null) {
                //取消
                if (statusCode == 40) {
                    return "已取消"
                }
                if ((statusCode == 41) || (statusCode == 42)) {
                    return "已延期"
                }
            }
        }
        return null
    }
}

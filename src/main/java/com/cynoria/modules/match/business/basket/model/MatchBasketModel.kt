/*
 * Holds one basketball match parsed by Gson and turns its raw string fields into display values.
 * The show state and period names come from BasketStateHelper. The live clock is derived from the
 * remaining time, the last update time and the running flag, and is cached in tempTimeTickValue.
 * The period score line is cached in partScoresStr. compareTo orders matches by matchId text and
 * falls back to tournamentId.
 */
package com.cynoria.modules.match.business.basket.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.cynoria.common.util.DateUtils
import com.cynoria.common.util.StringUtils
import com.cynoria.core.global.BuildInfoState
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchModel
import com.cynoria.modules.match.business.soccer.model.ScoreModel
import java.io.Serializable

/**
 * 篮球比赛模型类，包含比赛信息、进度、分数等数据
 */
@Keep
class MatchBasketModel : CommonMatchModel(), Comparable<MatchBasketModel>, Serializable {

    /**
     * 比赛计时是否在走，1 表示计时中
     */
    @SerializedName("time_running")
    var timeRunning: String? = null

    /**
     * 比赛剩余时间
     */
    @SerializedName("time_remaining")
    var timeRemaining: String? = null

    /**
     * 比赛时间更新
     */
    @SerializedName("time_update")
    var timeUpdate: String? = null

    /**
     * 是否收藏
     */
    @SerializedName("is_collect")
    var isCollect: Int? = null

    /** The list rows' name for [isCollect]. */
    @get:JvmName("collectValue") @set:JvmName("collectPut")
    var collect: Int?
        get() = isCollect
        set(value) {
            // Writes through to isCollect, so both names share one value. The JVM names are
            // changed because isCollect already compiles to a setter named setCollect.
            isCollect = value
        }

    /**
     * 动画模式，为1时表示有动画
     */
    @SerializedName("lmt_mode")
    var hasAnim: String? = null

    /**
     * 是否有视频，0：无视频 1：有视频
     */
    @SerializedName("video_mode")
    var isVideo: String? = null


    /**
     * 额外信息
     */
    @SerializedName("extra")
    var extra: String? = null

    /**
     * 半场比分
     */
    @SerializedName("half_score")
    var halfScore: ScoreModel? = null

    /**
     * 全场比分
     */
    @SerializedName("all_score")
    var allScore: ScoreModel? = null

    /**
     * 比分情况
     */
    @SerializedName("scores")
    var partScores: MutableList<BasketPartScoreModel>? = null

    /**
     * 临时时钟时间值（客户端计算用）
     */
    var tempTimeTickValue: Long? = null

    /**
     * 检查当前比赛状态
     */
    fun checkState() = BasketStateHelper.resolveShowState(this)

    /**
     * 是否收藏
     */
    fun collectState() = isCollect == 1

    /**
     * 是否处于中场休息
     */
    fun isMidMatch(): Boolean {
        // Halftime is status 2 with statusCode 31, the same code that genSubstateStr and
        // genTimeTickStr test.
        return status == 2 && statusCode == 31
    }

    /**
     * 生成子状态字符串描述
     * @return 中场、取消、延期
     */
    fun genSubstateStr(): String? {
        // Halftime text needs the playing state plus code 31. In the exception state, codes 40, 41
        // and 42 give cancelled or postponed text. Every other case returns null.
        val showState = checkState()
        return when {
            showState == BasketShowState.SHOW_STATE_PLAYING && statusCode == 31 -> {
                "中场"
            }
            showState == BasketShowState.SHOW_STATE_EXCEPTION -> {
                when (statusCode) {
                    41, 42 -> "已延期"
                    40 -> "已取消"
                    else -> null
                }
            }
            else -> null
        }
    }

    /**
     * 生成计时字符串
     */
    fun genTimeTickStr(): String? {
        // Returns null early when status is missing or either time string fails to parse, even if
        // a clock value is already cached.
        val status = status ?: return null

        val statusCode = statusCode
        val timeUpdate = StringUtils.parseLongOrNull(timeUpdate) ?: return null //客户端更新时间
        val timeRemaining = StringUtils.parseLongOrNull(timeRemaining) ?: return null //剩余时间

        //判断当前所处阶段
        val matchingPeriod = if (status == 2) {
            // Only a playing match gets a period name. An unnamed code, such as halftime 31,
            // leaves it null, so no tick is shown.
            BasketStateHelper.getPeriodName(statusCode)
        } else {
            null
        }

        //获取时间剩余能够知道剩余时间
        val timeTickValue = tempTimeTickValue ?: if (status == 2 &&
            (statusCode == null || statusCode != 31)
        ) {
            // While the clock runs, the seconds since the last update are subtracted: remaining
            // 300, update 1000 and now 1030 give 270. A stopped clock shows the remaining time
            // unchanged.
            if (isTimeRunning()) {
                timeRemaining - (DateUtils.currentTimeSeconds() - timeUpdate)
            } else {
                timeRemaining
            }.also {
                // Once cached, later calls return this same value instead of reading the current
                // time again.
                tempTimeTickValue = it
            }
        } else {
            null
        }

        val clockValuePair = BasketStateHelper.splitClock(timeTickValue)
        // Both parts are needed. A clock that has run past zero goes negative, and splitClock then
        // returns null. Code 13 with 270 seconds gives the third-period name followed by 04:30.
        val tick = if (matchingPeriod == null || clockValuePair == null) {
            null
        } else {
            "${matchingPeriod} ${clockValuePair.first}:${clockValuePair.second}"
        }
        return tick
    }

    /**
     * 比赛计时是否在进行
     */
    fun isTimeRunning(): Boolean {
        // Only text that parses to exactly 1 counts as running; null or unparseable text is false.
        val parseLong = StringUtils.parseLongOrNull(timeRunning)
        return parseLong == 1L
    }

    /**
     * 获取比分情况字符串
     */
    fun getPartScoreStr(): String? {
        // An empty result is cached too, so the line is built once per object and later changes to
        // partScores are not picked up.
        partScoresStr?.let { return it }
        // When the tournament asks for reversal, team2 is shown first; a null tournament keeps
        // team1 first.
        val needReversort = tournament?.needReverse() ?: false
        var partScoreStr1: String? = null
        var partScoreStr2: String? = null
        var partScoreStr3: String? = null
        var partScoreStr4: String? = null
        var partScoreStr5: String? = null

        partScores?.forEach {
            val homeChar: String?
            val awayChar: String?
            if (needReversort) {
                homeChar = it.team2
                awayChar = it.team1
            } else {
                homeChar = it.team1
                awayChar = it.team2
            }
            // Each known type fills one slot, so a repeated type keeps its last entry and unknown
            // types are dropped.
            when (it.type) {
                "Period1" -> {//一节
                    partScoreStr1 = "一：${homeChar ?: ""}-${awayChar ?: ""}"
                }
                "Period2" -> {//二节
                    partScoreStr2 = "二：${homeChar ?: ""}-${awayChar ?: ""}"
                }
                "Period3" -> {//三节
                    partScoreStr3 = "三：${homeChar ?: ""}-${awayChar ?: ""}"
                }
                "Period4" -> {//四节
                    partScoreStr4 = "四：${homeChar ?: ""}-${awayChar ?: ""}"
                }
                "ot" -> {
                    partScoreStr5 = "OT：${homeChar ?: ""}-${awayChar ?: ""}"
                }
            }
        }

        // Slots are joined in a fixed order, periods 1 to 4 and then OT. Each period is followed
        // by two spaces, so trailing spaces remain when there is no OT.
        val result =
            buildString {
                partScoreStr1?.let {
                    append(it)
                    append("  ")
                }
                partScoreStr2?.let {
                    append(it)
                    append("  ")
                }
                partScoreStr3?.let {
                    append(it)
                    append("  ")
                }
                partScoreStr4?.let {
                    append(it)
                    append("  ")
                }
                partScoreStr5?.let {
                    append(it)

                }
            }
        // With no recognised entries nothing is appended, so the result is an empty string and
        // never null.
        return if (result.isBlank()) {
            ""
        } else {
            result
        }.also {
            partScoresStr = it
        }
    }

    override fun compareTo(other: MatchBasketModel): Int {
        if (this == other) {
            return 0
        }
        val currentMatchIdStr = matchId ?: ""
        val targetMatchIdStr = other.matchId ?: ""

        val currentStrLength = currentMatchIdStr.length
        val targetStrLength = targetMatchIdStr.length
        //循环相交的长度
        val floatLength = if (currentStrLength > targetStrLength) {
            targetStrLength
        } else {
            currentStrLength
        }
        // -1 means undecided; 1 means this match sorts first, and 2 means it sorts after.
        var compareResultState = -1 //1 小于 2 大于
        //先按照ID来比较大小
        for (i in 0 until floatLength) {
            // The comparison is textual, not numeric: 129 sorts after 1234 because 9 is greater
            // than 3. Null ids count as empty.
            val currentChar = currentMatchIdStr[i]
            val targetChar = targetMatchIdStr[i]

            if (currentChar < targetChar) {
                compareResultState = 1
                break
            }
            if (currentChar > targetChar) {
                compareResultState = 2
                break
            }
        }

        if (compareResultState == -1) {
            // With a shared prefix, the shorter id sorts first, so 123 comes before 1234. Equal
            // ids fall back to the hash codes of tournamentId.
            compareResultState = if (currentStrLength < targetStrLength) {
                1
            } else if (currentStrLength > targetStrLength) {
                2
            } else {
                val currentCompareMatchIdStr = tournamentId ?: ""
                val targetCompareMatchIdStr = other.tournamentId ?: ""

                if (currentCompareMatchIdStr.hashCode() < targetCompareMatchIdStr.hashCode()) {
                    1
                } else if (currentCompareMatchIdStr.hashCode() > targetCompareMatchIdStr.hashCode()) {
                    2
                } else {
                    -1
                }

            }
        }
        // Still undecided means the same id and the same tournament hash: debug builds throw, and
        // other builds return 0.
        if (compareResultState == -1) {
            if (BuildInfoState.isDebug()) {
                throw IllegalStateException("$this ${other} 联赛信息有问题")
            }
            return 0
        }
        val compareBooleanResult = compareResultState == 1
        return if (compareBooleanResult) {
            -1
        } else {
            1
        }
    }

    /**
     * 是否有动画
     */
    fun hasAnim(): Boolean {
        // Only text that parses to the integer 1 counts; hasVideo below uses the same rule.
        val parseLong = StringUtils.parseIntOrNull(hasAnim)
        return parseLong == 1
    }

    /**
     * 是否有视频
     */
    fun hasVideo(): Boolean {
        val parseLong = StringUtils.parseIntOrNull(isVideo)
        return parseLong == 1
    }

    /**
     * 获取文章个数
     */
    val articleNumValue: Int
        get() = StringUtils.parseIntOrDefault(articleNum, 0)

    /**
     * Another name for articleNumValue, which parses articleNum with 0 as its default.
     */
    val articleCount: Int
        get() = articleNumValue

    /**
     * 比分情况字符串的缓存
     */
    private var partScoresStr :String?= null
}

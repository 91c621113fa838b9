/*
 * Gson-mapped base for a head-to-head match row that answers the ItemTableCommonLineData queries
 * from its team, score, tournament and handicap fields. obtainTeamBattleString turns these into a
 * styled "home score away" line, swapping sides when the tournament asks for reversal, and caches
 * it in showBattleTeamInfo. The first successful build fixes the text, so lightReferName must be
 * set before it for the highlight to appear. The companion functions add ovalue to team1's score
 * and turn the comparison with team2 into a win flag or a coloured label.
 */
package com.cynoria.modules.match.business.matchcommon.model

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.google.gson.annotations.SerializedName
import com.cynoria.common.util.StringUtils
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.settings.TextFormatter
import com.jeremyliao.liveeventbus.utils.AppUtils

@Keep
abstract class MatchBaseTeamBattleModel: ItemTableCommonLineData {

    @SerializedName("away_info")
    var awayInfo: CommonMatchTeamModel? = null

    @SerializedName("home_info")
    var homeInfo: CommonMatchTeamModel? = null

    @SerializedName("normal_score")
    var normalScore: MatchBaseScoreModel? = null

    @SerializedName("tournament")
    var tournament: MatchBaseTournamentModel? = null

    @SerializedName("ovalue0")
    var ovalue: String? = null

    @SerializedName("start_time")
    private var startTime: Long? = null

    var showSpecialStr: CharSequence? = null

    private var showBattleTeamInfo: CharSequence? = null

    /**
     * The setter triggers a build, which hands back the cached text unchanged if one already
     * exists.
     */
    var lightReferName: String? = null
        set(value) {
            field = value
            obtainTeamBattleString()
        }

    fun genStartTime(): Long?{
        // Scales the stored start time by 1000, e.g. 60 becomes 60000; null stays null.
        return startTime?.times(1000)
    }

    override fun needReverse(): Boolean {
        return tournament?.needReverse() ?: false
    }

    override fun obtainMatchTime(): Long? {
        return genStartTime()
    }

    override fun obtainSpecialStr(): CharSequence? {
        return showSpecialStr
    }

    override fun obtainTournamentName(): String? {
        return tournament?.cnAlias
    }

    override fun obtainTeamBattleString(): CharSequence? {
        // Once built, the cached text is returned whatever fields change later.
        this.showBattleTeamInfo?.let {
            return it
        }
        // Without an application context nothing is cached, so a later call can still build the
        // text.
        val context = AppUtils.getApp() ?: return null
        val needReverse = tournament?.needReverse() ?: false   //是否需要主客反向展示
        // When reversed, the away team is shown on the left; a missing alias becomes an empty
        // name.
        val homeName: String = (if (needReverse) awayInfo?.cnAlias else homeInfo?.cnAlias) ?: ""
        val awayName: String = (if (needReverse) homeInfo?.cnAlias else awayInfo?.cnAlias) ?: ""
        val normalScore = normalScore
        val reverseHomeScore = if (needReverse) normalScore?.team2 else normalScore?.team1
        val reverseAwayScore = if (needReverse) normalScore?.team1 else normalScore?.team2
        // Either score missing shows "VS" in place of a score.
        val formatScoreStr = when {
            reverseHomeScore != null && reverseAwayScore != null-> "$reverseHomeScore:$reverseAwayScore"
            else -> "VS"
        }
        //如果参考队名不为空，需要高亮参考队名
        val highLightDirection = when {
            // Compared against the full names before truncation; the left-hand side wins if both
            // names match.
            lightReferName.isNullOrEmpty() -> null
            lightReferName == homeName -> true
            lightReferName == awayName -> false
            else -> null
        }
        // Only the left-hand name is shortened: "Barcelona" becomes "Barc...", while the
        // right-hand name keeps its full length.
        val showHomeName = if(homeName.length > 4){
            "${homeName.substring(0, 4)}..."
        }else homeName
        var showBattleTeamString = "$showHomeName $formatScoreStr $awayName"
        var start: Int? = null
        var end: Int? = null
        when (highLightDirection) {
            true -> {
                start = 0; end = showHomeName.length
            }
            false -> {
                // The right-hand span covers the tail, e.g. "Barc... 2:1 Real" gives start 12, end
                // 16.
                start = showBattleTeamString.length - awayName.length; end = showBattleTeamString.length
            }
            else -> {
            }
        }
        val styleText = SpannableStringBuilder(showBattleTeamString)
        if (start != null && end != null) {
            styleText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.c_5878B4)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        this.showBattleTeamInfo = styleText
        return styleText
    }

    companion object{
        // the names the data-row builder calls: the handicap result as a flag and as the coloured text
        fun judge(isReverse: Boolean, model: MatchBaseTeamBattleModel?): Boolean? = isWinResult(isReverse, model)
        fun judgeText(isReverse: Boolean, model: MatchBaseTeamBattleModel?): CharSequence? = buildResultSpan(isReverse, model)

        //是否为赢
        fun isWinResult(isReverse: Boolean, model: MatchBaseTeamBattleModel?): Boolean? {
            //先找比值
            val ovalueF = StringUtils.parseFloatOrNull(model?.ovalue) ?: return null
            val normalScore = model?.normalScore
            val team1F = StringUtils.parseFloatOrNull(normalScore?.team1)
            val team2F = StringUtils.parseFloatOrNull(normalScore?.team2)
            // No result unless both scores parse; a missing or unparseable ovalue has already
            // returned null.
            if(team1F == null || team2F == null) {
                return null
            }

            // Scores 1 and 2 with ovalue 0.5 give 1.5 < 2: true when not reversed, false when
            // reversed; an exact tie also yields false.
            return when{
                isReverse && team1F + ovalueF > team2F -> true
                !isReverse && team1F + ovalueF < team2F -> true
                else -> false
            }
        }

        //按盘口生成带颜色的 走/赢/输 文本
        fun buildResultSpan(isReverse: Boolean, model: MatchBaseTeamBattleModel?): CharSequence? {
            //先找比值
            val ovalueF = StringUtils.parseFloatOrNull(model?.ovalue) ?: return null
            val normalScore = model?.normalScore
            val team1F = StringUtils.parseFloatOrNull(normalScore?.team1)
            val team2F = StringUtils.parseFloatOrNull(normalScore?.team2)
            if(team1F == null || team2F == null) {
                return null
            }
            //盘口
            val scaleStr = TextFormatter.instance.stripTrailingZeros(model?.ovalue)

            val winOrLose: String
            val color:Int
            when{
                // A tie is tested first with exact float equality, so team1 1, ovalue 1, team2 2
                // gives the c_8D8D8D "走" label in either direction.
                team1F +  ovalueF == team2F -> {
                    winOrLose =  "${scaleStr}走"
                    color =  ColorUtils.getColorInt(R.color.c_8D8D8D)
                }
                // Example: ovalue -0.5, team1 2, team2 1 gives 1.5 > 1, a "赢" label when reversed
                // and "输" when not.
                isReverse && team1F + ovalueF > team2F -> {
                    winOrLose =  "${scaleStr}赢"
                    color =  ColorUtils.getColorInt(R.color.c_AB0000)
                }
                !isReverse && team1F + ovalueF < team2F -> {
                    winOrLose =  "${scaleStr}赢"
                    color =  ColorUtils.getColorInt(R.color.c_AB0000)
                }
                else -> {
                    winOrLose =  "${scaleStr}输"
                    color =  ColorUtils.getColorInt(R.color.c_0037AB)
                }
            }
            val style = SpannableStringBuilder(winOrLose)
            // The colour spans the whole label, prefix included.
            style.setSpan(ForegroundColorSpan(color),0,style.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return style
        }
    }
}

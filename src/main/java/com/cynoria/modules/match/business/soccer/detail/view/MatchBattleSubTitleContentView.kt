/*
 * Composes a one-line head-to-head summary into a single TextView as spannable text. The three
 * result-code lists are each tallied by countResults into a triple of win, draw and loss counts.
 * formatWinRate turns a triple into a rounded percentage, and calculateWinRate gives the unrounded
 * value used for the 60 threshold. The sentence opens with the match count, one team's name, the
 * counts and a rate. Outside the Huawei channel it adds two more threshold-colored rates. It then
 * appends either two subtitle figures for sportId "1", or W/L strings for all matches and for home
 * matches only.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.cynoria.common.util.StringUtils
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.NativeMatchModel
import com.cynoria.modules.settings.access.ChannelChecker
import java.util.Locale

class MatchBattleSubTitleContentView(
    context: Context?,
    val sportId: String?,
    filterResult: ArrayList<NativeMatchModel>,
    result1: ArrayList<String>,
    result2: ArrayList<String>,
    result3: ArrayList<String>,
    subtitleString: Array<String?>?,
    homeId: String?,
    mSameHome: Boolean
) : LinearLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.match_battle_sub_info_vh_layout,this)
        // Each setSpan call below gets its own span instance.
        val sp1 = ForegroundColorSpan(Color.parseColor("#FF5048"))
        val sp2 = ForegroundColorSpan(Color.parseColor("#FF5048"))
        val sp3 = ForegroundColorSpan(Color.parseColor("#FF5048"))
        val sp4 = ForegroundColorSpan(Color.parseColor("#FF5048"))
        val sp5 = ForegroundColorSpan(Color.parseColor("#FF5048"))
        val sp6 = ForegroundColorSpan(Color.parseColor("#43A000"))
        val sp7 = ForegroundColorSpan(Color.parseColor("#43A000"))
        val sp8 = ForegroundColorSpan(Color.parseColor("#43A000"))

        // Each resulting array is ordered as count of "1", count of "3", count of "2", matching
        // the win, draw and loss parameters of formatWinRate.
        val list = countResults(result1)
        val list1 = countResults(result2)
        val list2 = countResults(result3)

        // The team name comes from the first filtered match, picking whichever side's id equals
        // homeId. It is null when filterResult is empty.
        val team: NativeMatchModel? = filterResult.getOrNull(0)
        val text = team?.let {
            if (homeId == it.homeTeamId) it.homeTeamName else it.awayTeamName
        }
        // The draw count appears only when sportId is "1".
        val battleNumber = if (sportId == "1") "${list.getOrNull(1)}平" else ""

        // For example, five matches with counts 3, 1 and 1 for soccer produce "近5场交战，" followed by
        // the name and "3胜1平1负，胜率".
        val contextBox1 = "近${filterResult.size}场交战，${text}${list.getOrNull(0)}胜$battleNumber${list.getOrNull(2)}负，胜率"

        val battleInfo = findViewById<TextView>(R.id.battleInfo)
        val texts = SpannableStringBuilder(contextBox1).apply {
            // The first rate is appended without any color span.
            append(SpannableStringBuilder(formatWinRate(
                list.getOrNull(0),
                list.getOrNull(1),
                list.getOrNull(2)
            )))
            if (!ChannelChecker.isHuaweiChannel()) {
                append(SpannableStringBuilder("，赢指率"))
                append(SpannableStringBuilder(formatWinRate(
                    list1.getOrNull(0),
                    list1.getOrNull(1),
                    list1.getOrNull(2)
                )).apply {
                    // A rate of 60 or more gets sp2 (#FF5048), otherwise sp7 (#43A000). For
                    // example, counts 3, 0 and 2 give exactly 60, which takes sp2.
                    if (calculateWinRate(
                            list1.getOrNull(0),
                            list1.getOrNull(1),
                            list1.getOrNull(2)
                        ) >= 60f) {
                        setSpan(sp2, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        setSpan(sp7, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                })
                append("，大率")
                append(
                    SpannableStringBuilder(formatWinRate(
                        list2.getOrNull(0),
                        list2.getOrNull(1),
                        list2.getOrNull(2)
                    )).apply {
                        // This uses the same 60 threshold for the third list, choosing sp3 or sp8.
                        if (calculateWinRate(
                                list2.getOrNull(0),
                                list2.getOrNull(1),
                                list2.getOrNull(2)
                            ) >= 60f) {
                            setSpan(sp3, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        } else {
                            setSpan(sp8, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                )
            }
        }

        if (sportId == "1") {
            texts.append(SpannableStringBuilder("，场均进球").apply {
                // The first two subtitleString entries are appended as the scoring and conceding
                // figures, each spanned in #FF5048.
                append(SpannableStringBuilder(subtitleString?.getOrNull(0)).apply{
                    setSpan(sp4, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                })
                append("，场均失球")
                append(SpannableStringBuilder(subtitleString?.getOrNull(1)).apply {
                    setSpan(sp5, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                })
            })
        } else {
            /**
             * 战绩
             */
            val box1 = SpannableStringBuilder()
            val box2 = SpannableStringBuilder()
            for(i in filterResult.indices) {
                // 胜平负
                val (homeResult, awayResult) = if (homeId == filterResult[i].homeTeamId) {
                    filterResult[i].homeScore to filterResult[i].awayScore
                } else {
                    filterResult[i].awayScore to filterResult[i].homeScore
                }
                // windowed(2).first() just yields the two values as a list. Nulls count as 0, a
                // higher score gives "W", a lower one gives "L", and a tie adds nothing. For
                // example, 2-2 appends "".
                val resContentBox = sequenceOf(homeResult, awayResult)
                    .windowed(2)
                    .first()
                    .let {
                        if ((it[0]?:0).compareTo((it[1]?:0)) > 0)
                            "W"
                        else if ((it[0]?:0).compareTo((it[1]?:0)) < 0)
                            "L"
                        else
                            ""
                    }
               box1.append(resContentBox)

                if (!mSameHome) {
                    // 主场胜平负
                    val (homeMatchResult, awayMatchResult) = if (homeId == filterResult[i].homeTeamId) {
                        filterResult[i].homeScore to filterResult[i].awayScore
                    } else {
                        0 to 0
                    }
                    val homeResContentBox =
                        sequenceOf(homeMatchResult, awayMatchResult)
                            .windowed(2)
                            .first()
                            .let {
                                // Elvis binds tighter than comparison here, so this compares the
                                // two values with null treated as 0, just like the block above.
                                if (it[0] ?: 0 > it[1] ?: 0)
                                    "W"
                                else if (it[0] ?: 0 < it[1] ?: 0)
                                    "L"
                                else
                                    ""
                            }
                    box2.append(homeResContentBox)
                }
            }

            val battleBox = SpannableStringBuilder()
            battleBox.append("，战绩：")
            battleBox.append(StringUtils.colorizeKeywords(box1.toString(), ThemeColors.keywordColors()))
            battleBox.append(" 主场：")
            // When mSameHome is true, box2 was never filled, so the home section repeats the full
            // record from box1.
            if (mSameHome) {
                battleBox.append(StringUtils.colorizeKeywords(box1.toString(), ThemeColors.keywordColors()))
            } else {
                battleBox.append(StringUtils.colorizeKeywords(box2.toString(), ThemeColors.keywordColors()))
            }
            texts.append(battleBox)
        }

        battleInfo.text = texts
    }

    /**
     * Only codes "1", "2" and "3" are counted; anything else is ignored. For example,
     * ["1","1","3","2","x"] returns [2, 1, 1].
     */
    private fun countResults(results: ArrayList<String>): Array<Int> {
        val resultMap = mutableMapOf("1" to 0, "2" to 0, "3" to 0)
        for (result in results) {
            when(result) {
                "1" -> resultMap["1"] = resultMap["1"]!! + 1
                "2" -> resultMap["2"] = resultMap["2"]!! + 1
                "3" -> resultMap["3"] = resultMap["3"]!! + 1
            }
        }
        return arrayOf(
            resultMap["1"]!!,
            resultMap["3"]!!,
            resultMap["2"]!!
        )
    }

    /**
     * The win count times 100 is divided by the sum of all three counts and rounded with %.0f. For
     * example, 1, 1 and 1 give "33%". A null count or a zero total yields "0%".
     */
    private fun formatWinRate(
        matchWinCount: Int?,
        battleCount: Int?,
        matchLoseCount: Int?
    ): String {
        val winRate = if (matchWinCount != null && battleCount != null && matchLoseCount != null && matchWinCount + battleCount + matchLoseCount != 0) {
            String.format(Locale.CHINA, "%.0f%%", (matchWinCount*100f / (matchWinCount + battleCount + matchLoseCount)) )
        } else {
            "0%"
        }
        return winRate
    }

    /**
     * This returns the same value unrounded, so the color threshold can disagree with the shown
     * text. For example, 59.6 prints as "60%" but is below 60, so it gets the #43A000 span.
     */
    private fun calculateWinRate(
        matchWinCount: Int?,
        battleCount: Int?,
        matchLoseCount: Int?
    ): Float {
        val winRate = if (matchWinCount != null && battleCount != null && matchLoseCount != null && matchWinCount + battleCount + matchLoseCount != 0) {
            (matchWinCount*100f / (matchWinCount + battleCount + matchLoseCount))
        } else {
            0f
        }
        return winRate
    }
}

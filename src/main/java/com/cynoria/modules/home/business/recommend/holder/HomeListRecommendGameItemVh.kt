/*
 * Fills one recommended-match card with a tournament title, a time or state label, two team rows
 * (name, logo, score) and a click that opens a match page chosen by sport id. `genTimeStr` turns
 * the match state and start time into the label. `onBind` reads every field from the presenter's
 * `itemData` and swaps the home and away rows when the tournament asks for it. The score colour
 * follows the same playing-state check that `genTimeStr` uses.
 */
package com.cynoria.modules.home.business.recommend.holder

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.cynoria.common.util.DateUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.shadow.Slice
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.image.loadImage
import com.cynoria.modules.match.business.matchcommon.MatchCommonShowState
import com.cynoria.modules.match.navigation.MatchNavigator
import kotlinx.android.synthetic.main.home_list_recommend_game_list_item.*
import java.text.SimpleDateFormat
import java.util.Calendar

class HomeListRecommendGameItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchRecommendPresenter>(context, parent, R.layout.home_list_recommend_game_list_item) {
    init {
        // The shadow and corners (radius 4, elevation 4, alpha 0.3) are set up once when the
        // holder is created, not on each bind.
        Slice(itemView)
            .setRadius(4f)
            .setElevation(4f)
            .setShadowAlpha(0.3f)
            .show()
    }

    /**
     * Both colours are looked up once per holder; `onBind` picks the running one only while the
     * match is playing.
     */
    private val mNormalColor = ContextCompat.getColor(context, R.color.c_222222)
    private val mRunningColor = ContextCompat.getColor(context, R.color.c_red)

    private fun genTimeStr(state: MatchCommonShowState?, startTime: Long?): String? {
        // While the match is playing, the label is the state's own `showStr` and the start time is
        // ignored.
        if (state == MatchCommonShowState.SHOW_STATE_PLAYING) {
            return state?.showStr
        }
        // If there is no start time and the match is not playing, the label is null.
        if (startTime == null) return null
        val startCalendar = Calendar.getInstance()
        startCalendar.timeInMillis = startTime
        val startYear = startCalendar[Calendar.YEAR]
        val startDay = startCalendar[Calendar.DAY_OF_YEAR]

        val nowCalendar = Calendar.getInstance()
        nowCalendar.setTimeInMillis(DateUtils.currentTimeMillis())
        val nowYear = nowCalendar[Calendar.YEAR]
        val nowDay = nowCalendar[Calendar.DAY_OF_YEAR]

        var retStr: String? = null
        // Only dates in the same calendar year are compared by day of year. For example, start day
        // 120 with today 119 gives a difference of 1, so the label is "明天HH:mm". A match on Jan 1
        // seen on Dec 31 falls through to the full date.
        if (startYear == nowYear) {
            if (startDay - nowDay == 0) {
                retStr = SimpleDateFormat("HH:mm").format(startTime)
            } else if (startDay - nowDay == 1) {
                val timeTmp = SimpleDateFormat("HH:mm").format(startTime)
                retStr = "明天$timeTmp"
            }
        }

        // Past days in this year, days more than one ahead and other years all get the full
        // `yyyy-MM-dd HH:mm` form, in the default time zone.
        return retStr ?: SimpleDateFormat("yyyy-MM-dd HH:mm").format(startTime)
    }

    override fun onBind(modelWithType: MatchRecommendPresenter?, holderPosition: Int) {
        val itemData = modelWithType?.itemData
        // The listener is set again on every bind, so it uses this bind's item and position. Sport
        // "1" opens the match and also notifies the listener. Sport "2" only opens the match. Any
        // other id does nothing.
        itemView.setIntervalClickListener {
            if (itemData?.sportId == "1") {
                MatchNavigator.openSportTwoMatch(it.context, itemData.matchId)
                modelWithType?.listener?.onMatchChanged(itemData, holderPosition)
            } else if (itemData?.sportId == "2") {
                MatchNavigator.openSportOneMatch(it.context, itemData.matchId)
            }
        }
        recGameTitle.text = itemData?.tournament?.cnAlias
        recGamePlayState.text = genTimeStr(itemData?.checkState(), itemData?.startTime)
        // A null tournament or a null result counts as no swap.
        val needSwitch = itemData?.tournament?.needReverse() == true
        var pages = itemData?.homeInfo
        var guest = itemData?.awayInfo
        var scoreEntity = itemData?.normalScore
        // Reversed tournaments show the away team on the first line
        if (needSwitch) {
            val temp = pages
            pages = guest
            guest = temp

            // The scores swap together with the teams so each score stays next to its team. A
            // missing score shows "-".
            recGameFirstScore.text = scoreEntity?.team2 ?: "-"
            recGameSecondScore.text = scoreEntity?.team1 ?: "-"
        } else {
            recGameFirstScore.text = scoreEntity?.team1 ?: "-"
            recGameSecondScore.text = scoreEntity?.team2 ?: "-"
        }
        recGameFirstTitle.text = pages?.teamName
        recGameFirstIcon.loadImage(pages?.logo?.url)
        recGameSecondTitle.text = guest?.teamName
        recGameSecondIcon.loadImage(guest?.logo?.url)
        // Scores turn the running colour only in the playing state; every other state, or missing
        // data, uses the normal colour.
        val scoreColor = if (itemData?.checkState() == MatchCommonShowState.SHOW_STATE_PLAYING)
            mRunningColor else mNormalColor
        recGameFirstScore.setTextColor(scoreColor)
        recGameSecondScore.setTextColor(scoreColor)
    }
}

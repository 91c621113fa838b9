/*
 * Renders one match search row: tournament icon, name and color, time, score or "VS", status, team
 * names, round, article count and a collect star. onBind reads everything from the presenter's
 * itemData and looks up each view by id on every bind. Tapping the row opens match detail and
 * records a tracking event. Tapping the star asks the collect manager to flip the state. The star
 * image is redrawn only on a later bind, such as the one the presenter's collect listener
 * triggers, not in the click handler.
 */
package com.cynoria.modules.match.business.matchcommon.search.vhs

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.event.MatchTracker
import com.cynoria.modules.match.business.soccer.collect.CollectResultCallback
import com.cynoria.modules.match.business.soccer.collect.MatchSoccerCollectManager
import com.cynoria.modules.match.business.soccer.model.SoccerCommonUtils
import com.cynoria.modules.match.business.soccer.model.SoccerShowState
import com.cynoria.modules.match.navigation.MatchNavigator
import java.text.SimpleDateFormat
import java.util.Locale

class MatchSearchItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchSearchItemPresenter>(context, parent, R.layout.match_search_item_layout) {

    /**
     * The pattern gives month-day hour:minute in the device's default time zone. Locale.CHINA sets
     * the locale only, not the zone.
     */
    private val mNormalTimeFormatUtil =
        SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

    /**
     * Falls back to #666666 when the string is null or empty, or when Color.parseColor throws. For
     * example, "#FF0000" parses, while "oops" throws and yields the default.
     */
    private fun formatColor(colorString: String?): Int {
        val defaultColor = Color.parseColor("#666666")
        if (colorString.isNullOrEmpty()) {
            return defaultColor
        }
        return try {
            Color.parseColor(colorString)
        } catch (ex: Exception) {
            return defaultColor
        }
    }

    /**
     * startTime is in seconds, so it is multiplied by 1000 before formatting: 1700000000 becomes
     * 1700000000000 ms. A null time or a formatting failure gives an empty string.
     */
    private fun formatPlayTime(time: Long?): String {
        if (time == null) {
            return ""
        }
        return try {
            mNormalTimeFormatUtil.format(time * 1000)
        } catch (ex: Exception) {
            ""
        }
    }

    /**
     * Both colors are resolved once per holder and reused on every bind.
     */
    private var colorPlaying = ContextCompat.getColor(context, R.color.c_E52D2D)

    private var colorGray = ContextCompat.getColor(context, R.color.c_666666)

    override fun onBind(item: MatchSearchItemPresenter?, position: Int) {
        // With no presenter or no data, the bind stops here and the views keep whatever they
        // showed before.
        val itemData = item?.itemData ?: return

        val tournamentBean = itemData.tournament

        Glide.with(context).load(tournamentBean?.icon?.url)
            .into(containerView!!.findViewById(R.id.matchSearchSportIcon))
        containerView!!.findViewById<TextView>(R.id.matchSearchTournamentName).text = tournamentBean?.tournamentName
        containerView!!.findViewById<TextView>(R.id.matchSearchTournamentName)
            .setTextColor(formatColor(tournamentBean?.color))

        // A null status or statusCode is passed to checkState as -1.
        val state = SoccerCommonUtils.checkState(itemData.status ?: -1, itemData.statusCode ?: -1)
        // Any state not listed below leaves the time and score views unchanged.
        when (state) {
            SoccerShowState.SHOW_STATE_PLAYING -> {
                containerView!!.findViewById<TextView>(R.id.matchSearchTime).text =
                    formatPlayTime(itemData.startTime)
                // When reverse is "1", away is shown first in both the score and the team names
                // below. For example, home 2 and away 1 displays "1:2". Any other value, including
                // null, keeps home first.
                if (tournamentBean?.reverse == "1") {
                    containerView!!.findViewById<TextView>(R.id.matchSearchScore).text =
                        itemData.awayScore + ":" +
                                itemData.homeScore
                } else {
                    containerView!!.findViewById<TextView>(R.id.matchSearchScore).text =
                        itemData.homeScore + ":" +
                                itemData.awayScore
                }
                containerView!!.findViewById<TextView>(R.id.matchSearchScore).setTextColor(colorPlaying)
            }
            // A match that has not started shows its start time and a gray "VS" instead of a
            // score.
            SoccerShowState.SHOW_STATE_NO_START -> {
                containerView!!.findViewById<TextView>(R.id.matchSearchTime).text =
                    formatPlayTime(itemData.startTime)
                containerView!!.findViewById<TextView>(R.id.matchSearchScore).text =
                    "VS"
                containerView!!.findViewById<TextView>(R.id.matchSearchScore).setTextColor(colorGray)
            }
            // The exception state clears the time and shows a gray "VS".
            SoccerShowState.SHOW_STATE_EXCEPTION -> {
                containerView!!.findViewById<TextView>(R.id.matchSearchTime).text =
                    ""
                containerView!!.findViewById<TextView>(R.id.matchSearchScore).text =
                    "VS"
                containerView!!.findViewById<TextView>(R.id.matchSearchScore).setTextColor(colorGray)
            }
            // A finished match keeps the same score ordering as a live one, but the score is drawn
            // gray instead of red.
            SoccerShowState.SHOW_STATE_OVER -> {
                containerView!!.findViewById<TextView>(R.id.matchSearchTime).text =
                    formatPlayTime(itemData.startTime)
                if (tournamentBean?.reverse == "1") {
                    containerView!!.findViewById<TextView>(R.id.matchSearchScore).text =
                        itemData.awayScore + ":" +
                                itemData.homeScore
                } else {
                    containerView!!.findViewById<TextView>(R.id.matchSearchScore).text =
                        itemData.homeScore + ":" +
                                itemData.awayScore
                }
                containerView!!.findViewById<TextView>(R.id.matchSearchScore).setTextColor(colorGray)
            }
            else -> {
            }
        }

        // The status text comes from the state. It is red only while playing and gray (#939393)
        // otherwise.
        containerView!!.findViewById<TextView>(R.id.matchSearchStatus).text = state.showStr
        if (state == SoccerShowState.SHOW_STATE_PLAYING) {
            containerView!!.findViewById<TextView>(R.id.matchSearchStatus).setTextColor(Color.parseColor("#E52D2D"))
        } else {
            containerView!!.findViewById<TextView>(R.id.matchSearchStatus).setTextColor(Color.parseColor("#939393"))
        }

        // The name order must match the score order above, so both use the same reverse check.
        if (tournamentBean?.reverse == "1") {
            containerView!!.findViewById<TextView>(R.id.matchSearchHomeTeamName).text = itemData.awayTeamName
            containerView!!.findViewById<TextView>(R.id.matchSearchAwayTeamName).text = itemData.homeTeamName
        } else {
            containerView!!.findViewById<TextView>(R.id.matchSearchHomeTeamName).text = itemData.homeTeamName
            containerView!!.findViewById<TextView>(R.id.matchSearchAwayTeamName).text = itemData.awayTeamName
        }

        // The listener is replaced on every bind, so it always uses this bind's itemData.
        itemView.setIntervalClickListener {
            MatchNavigator.openMatchDetail(it.context, sportId = itemData.sportId, matchId = itemData.matchId)
            MatchTracker.trackMatchDetail(source = "赛事搜索", matchId = itemData.matchId)
        }
        // The round label is hidden when jcRound is null or empty.
        if (itemData.jcRound.isNullOrEmpty()) {
            containerView!!.findViewById<TextView>(R.id.matchSearchNumber).visibility = View.GONE
        } else {
            containerView!!.findViewById<TextView>(R.id.matchSearchNumber).visibility = View.VISIBLE
            containerView!!.findViewById<TextView>(R.id.matchSearchNumber).text = itemData.jcRound
        }

        // articleNum is a string. The block is hidden for null, empty or "0"; otherwise "3" shows
        // as "3篇".
        if (itemData.articleNum.isNullOrEmpty() || itemData.articleNum == "0") {
            containerView!!.findViewById<LinearLayout>(R.id.matchSearchArticleLayout).visibility =
                View.GONE
        } else {
            containerView!!.findViewById<LinearLayout>(R.id.matchSearchArticleLayout).visibility =
                View.VISIBLE
            containerView!!.findViewById<TextView>(R.id.matchSearchArticleView).text =
                itemData.articleNum + "篇"
        }

        // Only isCollect == 1 shows the selected star. Null or any other value shows the plain
        // star.
        if (itemData?.isCollect == 1) {
            containerView!!.findViewById<ImageView>(R.id.matchSearchNoticeIcon)
                .setImageResource(R.mipmap.match_list_item_star_selected)
        } else {
            containerView!!.findViewById<ImageView>(R.id.matchSearchNoticeIcon).setImageResource(R.mipmap.match_list_item_star)
        }

        containerView!!.findViewById<View>(R.id.matchSearchNoticeIcon).setIntervalClickListener {
            // item.itemData is read when the click happens rather than when the row is bound.
            val model = item.itemData
            //变化后的
            var collectValue: Int? = null
            // 1 becomes 0 and 0 becomes 1. Any other value, including null, leaves collectValue
            // null, and it is passed on as null.
            if (model?.isCollect?.equals(1) == true) {
                collectValue = 0
            } else if (model?.isCollect?.equals(0) == true) {
                collectValue = 1
            }
            MatchSoccerCollectManager.instance
                .changeCollect(model?.matchId, collectValue, object : CollectResultCallback {
                    override fun onCollectResult(success: Boolean, code: Int) {
                    }
                })
        }
    }
}

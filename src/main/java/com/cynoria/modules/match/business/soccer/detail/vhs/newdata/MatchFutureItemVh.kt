/*
 * Binds one row of the upcoming-schedule list. The presenter carries the current match's matchId,
 * matchTime and teamId, and itemData holds the row's own match. From these the row shows the date,
 * tournament and teams. It colours the tracked team, shows the gap from the current match or a
 * "本场" marker, and shows a score or "VS". Tapping the row opens that match's detail and logs an
 * entrance event chosen by sport.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.common.util.DateUtils
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.event.EntranceTracker
import com.cynoria.modules.match.navigation.MatchNavigator
import kotlin.math.abs

/**
 * 赛事-数据-未来赛程 Item
 */
class MatchFutureItemVh(val context: Context, parent: ViewGroup) : BaseVh<MatchFutureItemPresenter>(context, parent, R.layout.match_future_item_vh_layout) {

    /**
     *  日期差值
     */
    private fun diffDate(date1: Long?, date2: Long?): String {
        // If either time is null the result is an empty label. abs makes past and future gaps both
        // positive, and integer division truncates. For example, a difference of 200000 gives
        // "2天".
        return if (date1 == null || date2 == null) {
            ""
        } else {
            ((abs(date2 - date1) / 86400).toInt()).toString() + "天"
        }
    }

    override fun onBind(data: MatchFutureItemPresenter?, position: Int) {
        // With a null presenter or null itemData the views keep whatever a previous bind set.
        val itemData = data?.itemData ?: return

        containerView?.findViewById<TextView>(R.id.matchFutureDate)?.text = DateUtils.formatShortDate(itemData.matchTime)
        containerView?.findViewById<TextView>(R.id.matchLeague)?.text = itemData.tournamentName
        containerView?.findViewById<TextView>(R.id.matchFutureHomeTeamName)?.text = itemData.homeTeamName
        containerView?.findViewById<TextView>(R.id.matchFutureAwayTeamName)?.text = itemData.awayTeamName

        // The side whose id equals teamId is drawn in c_FF5048. If neither id matches, the away
        // team still gets that colour.
        if (data.teamId == itemData.homeTeamId) {
            containerView?.findViewById<TextView>(R.id.matchFutureHomeTeamName)?.setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
            containerView?.findViewById<TextView>(R.id.matchFutureAwayTeamName)?.setTextColor( ColorUtils.getColorInt(R.color.c_333333))
        } else {
            containerView?.findViewById<TextView>(R.id.matchFutureHomeTeamName)?.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
            containerView?.findViewById<TextView>(R.id.matchFutureAwayTeamName)?.setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
        }

        // The row for the current match itself shows "本场" instead of a day count.
        if (data.matchId == itemData.matchId) {
            containerView?.findViewById<TextView>(R.id.matchFutureInterval)?.text = "本场"
        } else {
            containerView?.findViewById<TextView>(R.id.matchFutureInterval)?.text = diffDate(data.matchTime, itemData.matchTime)
        }

        // A missing time shows "VS". Items at or before the current match show a
        // score, later ones "VS".
        containerView?.findViewById<TextView>(R.id.matchFutureScore)?.text = if (data.matchTime?.let { base -> itemData.matchTime?.let { base >= it } } == true){
            "${itemData.homeScore}-${itemData.awayScore}"
        } else {
            "VS"
        }

        // This only hides the divider. Nothing in this method makes it visible again, so a
        // recycled view keeps the state it was left in.
        if (data.removeLine) {
            containerView?.findViewById<View>(R.id.futureLine4)?.visibility = View.GONE
        }

        itemView.setIntervalClickListener {
            MatchNavigator.openMatchDetail(context, itemData.sportId, itemData.matchId)
            // Sport id "1" is logged through the soccer tracker, and every other value through the
            // basket tracker.
            if (itemData.sportId == "1") {
                EntranceTracker.trackSoccerDetailEntrance("比赛详情-数据-赛程安排")
            } else {
                EntranceTracker.trackBasketDetailEntrance("比赛详情-数据-赛程安排")
            }
        }

    }
}

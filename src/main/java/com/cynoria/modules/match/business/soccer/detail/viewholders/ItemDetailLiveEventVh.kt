/*
 * Binds one live match event row: picks an icon from the event's type id and goal type, shows or
 * hides the connector lines from the presenter's line flag, then fills the time and text.
 * genTypeIcon is a lookup called only from onBind.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.match_soccer_detail_live_event_item.*

class ItemDetailLiveEventVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<MatchEventPresenter>(context, parent, R.layout.match_soccer_detail_live_event_item) {

    // Maps an event type (and, for goals, the goal type) to its icon resource
    private fun genTypeIcon(typeId: Int?, goalType: String?): Int? {
        // A missing type gives null, which onBind turns into a cleared image instead of the prompt
        // icon.
        if (typeId == null) return null
        val timeIcon = R.mipmap.match_detail_live_icon_time
        var goalIcon = R.mipmap.match_detail_live_icon_ball
        val missGoalIcon = R.mipmap.score_outs_live_word_point_failed
        val ownGoal = R.mipmap.scoore_gold_point_icon
        val yellowIcon = R.mipmap.match_detail_live_yellow_icon
        val yellow2RedIcon = R.mipmap.match_detail_live_icon_y2r
        val redIcon = R.mipmap.match_detail_live_red_icon
        val cornerIcon = R.mipmap.match_detail_live_corner_icon
        val inOutIcon = R.mipmap.match_detail_live_icon_change
        val promptIcon = R.mipmap.match_detail_live_icon_prompt
        val type = typeId

        // Branches are tried top to bottom, and any id not listed, such as 60, falls through to
        // the prompt icon.
        return when (type) {
            in 1..7 -> timeIcon
            8 -> goalIcon
            // Type 9 starts from the ball icon and swaps it by goal type: "4" or "5" give ownGoal,
            // "2" gives missGoalIcon, and any other value or null keeps the ball.
            9 -> {
                when (goalType) {
                    "4", "5" -> goalIcon = ownGoal
                    "2" -> goalIcon = missGoalIcon
                }
                goalIcon
            }
            18 -> yellowIcon
            21 -> yellow2RedIcon
            22 -> redIcon
            23 -> inOutIcon
            24, 26, 27, 28, 29 -> promptIcon
            30 -> cornerIcon
            in 31..35 -> promptIcon
            41, 50 -> timeIcon
            83, 85, 86, 94, 107 -> promptIcon
            else -> promptIcon
        }
    }

    override fun onBind(t: MatchEventPresenter?, index: Int) {
        val event = t?.itemData
        val iconRes = genTypeIcon(event?.typeId, event?.goal_type)

        // Clearing the image on null keeps a rebound row from showing the previous event's icon.
        if (iconRes != null) {
            ingEventIcon.setImageResource(iconRes)
        } else {
            ingEventIcon.setImageDrawable(null)
        }

        // Flag 1 hides only the top line and 2 hides only the bottom one, while null or any other
        // value shows both.
        when (t?.lineFlag) {
            1 -> {
                ingEventTopLine.visibility = View.GONE
                ingEventBottomLine.visibility = View.VISIBLE
            }

            2 -> {
                ingEventTopLine.visibility = View.VISIBLE
                ingEventBottomLine.visibility = View.GONE
            }

            else -> {
                ingEventTopLine.visibility = View.VISIBLE
                ingEventBottomLine.visibility = View.VISIBLE
            }
        }

        // Both texts are set even when the event is null, so nothing from an earlier bind is left
        // behind.
        ingEventTime.text = event?.time_show
        ingEventTitle.text = event?.text
    }
}

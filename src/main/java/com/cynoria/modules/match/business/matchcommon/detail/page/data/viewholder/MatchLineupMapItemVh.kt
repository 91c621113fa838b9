/*
 * Binds one list item that draws both starting line-ups on a pitch, with match details around it.
 * onBind sizes the item from the screen width, fills the referee, weather, name and formation
 * texts, links the share frame to the presenter's share listener, then calls refreshLineup.
 * refreshLineup runs the same steps for home and then away. The starter at position "1" goes to
 * the goalkeeper view. The formation string, split on "-", drives the row views, and each row gets
 * the starter list, the parsed rows, a 1-based row number and a home flag.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.LineUpNewResponse
import com.cynoria.modules.match.business.soccer.view.PlayerView
import com.cynoria.modules.match.business.soccer.view.PlayersView
import com.cynoria.modules.match.business.soccer.view.ScoreTextListener

class MatchLineupMapItemVh(val context: Context, parent: ViewGroup) : BaseVh<MatchLineupNewPresenter>(
    context,
    parent,
    R.layout.match_soccer_lineup_map_item_layout
) {

    private fun refreshLineup(data: LineUpNewResponse, playerListener: ScoreTextListener?) {
        run {
            val homeFormationList = data.homeStarterList
            homeFormationList?.forEach {
                // Every starter whose position equals "1" is sent to the goalkeeper view, so with
                // several matches the last one is shown; with none, or a null starter list, the
                // goalkeeper view is not updated.
                if (it.position == "1")
                    containerView?.findViewById<PlayerView>(R.id.viewHostGoalkeeper)!!.setName(it, true, playerListener)
            }
            val list = data.homeFormation
            // A null or empty formation skips every row view, leaving them as the previous bind
            // set them.
            if (!list.isNullOrEmpty()) {
                val hostList = list.split("-").toList()
                // The part count picks the layout: "4-2-3-1" splits into four parts and fills rows
                // 1 to 4 with the fourth shown, while "4-4-2" has three and takes the else branch,
                // which also catches any other count and still asks for rows 1 to 3.
                when (hostList.size) {
                    4 -> {
                        containerView?.findViewById<PlayersView>(R.id.viewHostPlayers0)!!.setValue(homeFormationList, hostList, 1, true, playerListener)
                        containerView?.findViewById<PlayersView>(R.id.viewHostPlayers1)!!.setValue(homeFormationList, hostList, 2, true, playerListener)
                        containerView?.findViewById<PlayersView>(R.id.viewHostPlayers2)!!.setValue(
                            homeFormationList,
                            hostList,
                            3,
                            true,
                            playerListener,
                        )
                        containerView?.findViewById<PlayersView>(R.id.viewHostPlayers3)!!.setValue(homeFormationList, hostList, 4, true, playerListener)
                        containerView?.findViewById<PlayersView>(R.id.viewHostPlayers3)!!.visibility = View.VISIBLE
                    }
                    else -> {
                        containerView?.findViewById<PlayersView>(R.id.viewHostPlayers0)!!.setValue(homeFormationList, hostList, 1, true, playerListener)
                        containerView?.findViewById<PlayersView>(R.id.viewHostPlayers1)!!.setValue(homeFormationList, hostList, 2, true, playerListener)
                        containerView?.findViewById<PlayersView>(R.id.viewHostPlayers2)!!.setValue(
                            homeFormationList,
                            hostList,
                            3,
                            true,
                            playerListener,
                        )
                        // INVISIBLE rather than GONE means the unused fourth row still takes its
                        // space in the layout.
                        containerView?.findViewById<PlayersView>(R.id.viewHostPlayers3)!!.visibility = View.INVISIBLE
                    }
                }
            }
        }
        run {
            val guestFormationList = data.awayStarterList
            guestFormationList?.forEach {
                if (it.position == "1")
                    containerView?.findViewById<PlayerView>(R.id.viewGuestGoalkeeper)!!.setName(it, false, playerListener)
            }
            val list = data.awayFormation
            if (!list.isNullOrEmpty()) {
                val guestList = list.split("-").toList()
                // Same rule as the home side: four parts fill all four guest rows, and any other
                // count fills three and hides the fourth.
                when (guestList.size) {
                    4 -> {
                        containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers0)!!.setValue(guestFormationList, guestList, 1, false, playerListener)
                        containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers1)!!.setValue(guestFormationList, guestList, 2, false, playerListener)
                        containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers2)!!.setValue(guestFormationList, guestList, 3, false, playerListener)
                        containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers3)!!.setValue(guestFormationList, guestList, 4, false, playerListener)
                        containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers3)!!.visibility = View.VISIBLE
                    }
                    else -> {
                        containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers0)!!.setValue(guestFormationList, guestList, 1, false, playerListener)
                        containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers1)!!.setValue(guestFormationList, guestList, 2, false, playerListener)
                        containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers2)!!.setValue(guestFormationList, guestList, 3, false, playerListener)
                        containerView?.findViewById<PlayersView>(R.id.viewGuestPlayers3)!!.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    override fun onBind(data: MatchLineupNewPresenter?, position: Int) {
        // With a null presenter or null itemData nothing below runs, so a recycled item keeps the
        // previous item's content.
        data?.itemData?.also { actualData ->
            // item height keeps a 1536/750 ratio
            val height: Int = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() * 1536 / 750
            val l = itemView.layoutParams
            l.height = height
            itemView.layoutParams = l
            containerView?.findViewById<TextView>(R.id.matchRefereeInfoView)!!.text = actualData.refereeInfo
            val weather = StringBuilder()
            weather.append(actualData.weatherInfo?.weather_desc?.weather_info ?: "")
            // Weather shows the description, a line break, then the temperature with every "+"
            // removed, so "+25" becomes "25"; missing parts become empty strings but the line
            // break is still added.
            weather.append("\n").append((actualData.weatherInfo?.weather_desc?.temperature ?: "").replace("+", ""))
            containerView?.findViewById<TextView>(R.id.tvWeather)!!.text = weather.toString()

            // Names longer than 15 characters are cut to 13 plus "...": a 20-character name shows
            // as 16 characters, while a 15-character name is shown whole. The guest name follows
            // the same rule.
            containerView?.findViewById<TextView>(R.id.tvHostName)!!.text = (actualData.homeTeamInfo?.teamName ?: "")
                .run {
                    if (this.length > 15)
                        this.take(13) + "..."
                    else
                        this
                }
            containerView?.findViewById<TextView>(R.id.tvHostLiveName)!!.text = actualData.homeFormation
            containerView?.findViewById<TextView>(R.id.tvGuestName)!!.text = (actualData.awayTeamInfo?.teamName ?: "")
                .run {
                    if (this.length > 15)
                        this.take(13) + "..."
                    else
                        this
                }

            containerView?.findViewById<TextView>(R.id.tvGuestLiveName)!!.text = actualData.awayFormation

            val imageShare = containerView?.findViewById<View>(R.id.mShareFrame)!!
            // Tapping the share frame calls the presenter's shareClickListener if one is set; the
            // lambda reads the presenter from this bind.
            imageShare.setIntervalClickListener {
                data.shareClickListener?.onShareClick()
            }
            refreshLineup(actualData, data.lineupView)
        }
    }
}

/*
 * Fills one substitution row from a substitute record: the player coming on on one side and the
 * player going off on the other, with the shared time between them. setData only acts when the
 * record and both of its players are non-null, and otherwise it leaves the view as it was. For
 * each player it sets the number, avatar, name and position, hides every event marker, then turns
 * markers back on from the player's event list. Tapping a player's area reports that player's id
 * to the listener held in playerIconListener, which setPlayerIconListener can set before or after
 * setData.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.TeamSubstituteInfo
import com.cynoria.modules.match.business.soccer.view.ScoreTextListener

class LineupSubstitutionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The click lambdas read this field when a tap happens, not when setData runs, so a listener
     * set later still receives taps. While it is null, taps do nothing.
     */
    private var playerIconListener: ScoreTextListener? =null

    init {
        LayoutInflater.from(context).inflate(R.layout.lineup_substitution_item_view_layout, this)

    }

    @SuppressLint("SetTextI18n")
    fun setData(info: TeamSubstituteInfo?, isHomeTeam: Boolean){
        // A null info makes both players null, and then the check below skips every update.
        val upPlayer = info?.upPlayer
        val downPlayer = info?.downPlayer
        // Both players get the same avatar choice: the home image when isHomeTeam is true and the
        // away image otherwise.
        val homeAvatar = R.mipmap.default_home_team_avatar
        val awayAvatar = R.mipmap.default_away_team_avatar
        if(upPlayer!=null && downPlayer!=null){
            findViewById<TextView>(R.id.upPlayerShortNumber).text = upPlayer.shirtNumber
            if(isHomeTeam){
                findViewById<ImageView>(R.id.upPlayerIcon).setImageResource(homeAvatar)
            }else{
                findViewById<ImageView>(R.id.upPlayerIcon).setImageResource(awayAvatar)
            }
            // The handler captures upPlayer from this call. A tap reports the player only when
            // rating is non-null and above 0F, so a rating of 0 or null does nothing.
            findViewById<ConstraintLayout>(R.id.lineupHomeTeamLayout).setIntervalClickListener {
                if(upPlayer.rating!=null){
                    if(upPlayer.rating > 0F){
                        playerIconListener?.onScoreText(upPlayer.playerId)
                    }
                }

            }

            findViewById<TextView>(R.id.upPlayerName).text = upPlayer.playerName
            findViewById<TextView>(R.id.upPlayerPosition).text = upPlayer.positionName
            // All six markers are reset to GONE first, because the loop below only ever makes them
            // visible. Without this reset, markers from an earlier record would stay on screen.
            findViewById<ImageView>(R.id.upPlayerRed).visibility = View.GONE
            findViewById<ImageView>(R.id.upPlayerYellow).visibility = View.GONE
            findViewById<ImageView>(R.id.upPlayerTwoYellowRed).visibility = View.GONE
            findViewById<ImageView>(R.id.upPlayerGoal).visibility = View.GONE
            findViewById<ImageView>(R.id.upPlayerErrorGoal).visibility = View.GONE
            findViewById<ImageView>(R.id.upPlayerPointGoal).visibility = View.GONE
            // For typeId "18", "21" and "22", the marker shows for any event in the list, whatever
            // the event's playerId. For "9", "2" and "4", the event's playerId must equal
            // upPlayer's. Any other typeId is ignored, and repeated events just set VISIBLE again.
            upPlayer.eventList?.forEach {
                when(it.typeId){
                    "18" -> {
                        findViewById<ImageView>(R.id.upPlayerYellow).visibility = View.VISIBLE
                    }
                    "21" -> {
                        findViewById<ImageView>(R.id.upPlayerTwoYellowRed).visibility = View.VISIBLE
                    }
                    "22" -> {
                        findViewById<ImageView>(R.id.upPlayerRed).visibility = View.VISIBLE
                    }
                    "9" -> {
                        if(upPlayer.playerId == it.playerId){
                            findViewById<ImageView>(R.id.upPlayerGoal).visibility = View.VISIBLE
                        }
                    }
                    "2" -> {
                        if(upPlayer.playerId == it.playerId){
                            findViewById<ImageView>(R.id.upPlayerErrorGoal).visibility = View.VISIBLE
                        }
                    }
                    "4" -> {
                        if(upPlayer.playerId == it.playerId){
                            findViewById<ImageView>(R.id.upPlayerPointGoal).visibility = View.VISIBLE
                        }
                    }
                }

            }



            // A single time text sits between the two players and comes from the record, not from
            // either player.
            findViewById<TextView>(R.id.upDownTime).text = info.showTime

            findViewById<TextView>(R.id.downPlayerShortNumber).text = downPlayer.shirtNumber
            if(isHomeTeam){
                findViewById<ImageView>(R.id.downPlayerIcon).setImageResource(homeAvatar)
            }else{
                findViewById<ImageView>(R.id.downPlayerIcon).setImageResource(awayAvatar)
            }

            // The going-off player's tap area is lineupAwayTeamLayout, and the same
            // rating-above-0F rule applies to it.
            findViewById<ConstraintLayout>(R.id.lineupAwayTeamLayout).setIntervalClickListener {
                if(downPlayer.rating!=null){
                    if(downPlayer.rating > 0F){
                        playerIconListener?.onScoreText(downPlayer.playerId)
                    }
                }

            }

            findViewById<TextView>(R.id.downPlayerName).text = downPlayer.playerName
            findViewById<TextView>(R.id.downPlayerPosition).text = downPlayer.positionName
            findViewById<ImageView>(R.id.downPlayerRed).visibility = View.GONE
            findViewById<ImageView>(R.id.downPlayerYellow).visibility = View.GONE
            findViewById<ImageView>(R.id.downPlayerTwoYellowRed).visibility = View.GONE
            findViewById<ImageView>(R.id.downPlayerGoal).visibility = View.GONE
            findViewById<ImageView>(R.id.downPlayerErrorGoal).visibility = View.GONE
            findViewById<ImageView>(R.id.downPlayerPointGoal).visibility = View.GONE
            // This follows the same marker rules as the up player, except that goal-type events
            // are matched against downPlayer.playerId.
            downPlayer.eventList?.forEach {
                when(it.typeId){
                    "18" -> {
                        findViewById<ImageView>(R.id.downPlayerYellow).visibility = View.VISIBLE
                    }
                    "21" -> {
                        findViewById<ImageView>(R.id.downPlayerTwoYellowRed).visibility = View.VISIBLE
                    }
                    "22" -> {
                        findViewById<ImageView>(R.id.downPlayerRed).visibility = View.VISIBLE
                    }
                    "9" -> {
                        if(downPlayer.playerId == it.playerId){
                            findViewById<ImageView>(R.id.downPlayerGoal).visibility = View.VISIBLE
                        }
                    }
                    "2" -> {
                        if(downPlayer.playerId == it.playerId){
                            findViewById<ImageView>(R.id.downPlayerErrorGoal).visibility = View.VISIBLE
                        }
                    }
                    "4" -> {
                        if(downPlayer.playerId == it.playerId){
                            findViewById<ImageView>(R.id.downPlayerPointGoal).visibility = View.VISIBLE
                        }
                    }
                }

            }

        }
    }

    /**
     * Passing null clears the listener, so later taps are ignored.
     */
    fun setPlayerIconListener(listener: ScoreTextListener?){
        playerIconListener = listener
    }

}

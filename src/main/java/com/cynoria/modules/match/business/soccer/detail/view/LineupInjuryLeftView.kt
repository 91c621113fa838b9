/*
 * Inflates a fixed layout into this ConstraintLayout and fills its text rows from one injury
 * record for a player on the left side. The init block must run before setData, because setData
 * looks up each row by id in the children that the inflate call adds. Name, position and reason
 * each map to one TextView that is hidden when its value is null or empty. Statistics and identity
 * share a single row. Each call sets every row's visibility again, so the view shows only the
 * latest record.
 */
package com.cynoria.modules.match.business.soccer.detail.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.model.SoccerPlayerInjuryInfo

class LineupInjuryLeftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the root attaches the inflated children straight to this view, which is what
     * lets findViewById find them in setData.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.lineup_injury_left_view_layout, this)

    }

    @SuppressLint("SetTextI18n")
    fun setData(info: SoccerPlayerInjuryInfo){
        // Both branches set visibility, so a blank name on a later call hides a row that an
        // earlier call showed.
        if(info.playerName.isNullOrEmpty()){
            findViewById<TextView>(R.id.injuryPlayerName).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.injuryPlayerName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryPlayerName).text = info.playerName
        }

        if(info.position.isNullOrEmpty()){
            findViewById<TextView>(R.id.injuryPlayerPosition).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.injuryPlayerPosition).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryPlayerPosition).text = info.position
        }

        if(info.reason.isNullOrEmpty()){
            findViewById<TextView>(R.id.injuryPlayerReason).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.injuryPlayerReason).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryPlayerReason).text = info.reason
        }

        // A null statistics or identity counts as blank here; two
        // blank parts give only spaces, which the check below hides.
        val playerStatistics = info.statistics.orEmpty()+"  "+info.identity.orEmpty()
        // Only spaces are stripped before the emptiness check, so "5" with a null identity gives
        // "5  ", which is shown as is with its trailing spaces.
        if(playerStatistics.replace(" ", "").isEmpty()){
            findViewById<TextView>(R.id.injuryPlayerCountAndPosition).visibility = View.GONE

        }else{
            findViewById<TextView>(R.id.injuryPlayerCountAndPosition).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryPlayerCountAndPosition).text = playerStatistics

        }


    }


}

/*
 * Inflates the right-side layout into this ConstraintLayout and fills it from one injury record,
 * in the same way as the left view but with the injuryRight ids. The layout is inflated once in
 * init, and setData then finds each TextView by id. Each of name, position and reason is shown
 * only when it is non-empty. Statistics and identity are joined into one shared row. Each setData
 * call sets the visibility of all four rows, so the last record passed decides what is on screen.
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

class LineupInjuryRightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The inflated children belong to this view from construction on, so setData needs no separate
     * setup call.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.lineup_injury_right_view_layout, this)

    }

    @SuppressLint("SetTextI18n")
    fun setData(info: SoccerPlayerInjuryInfo){
        // A null and an empty name are treated the same, and either one hides the name row.
        if(info.playerName.isNullOrEmpty()){
            findViewById<TextView>(R.id.injuryRightPlayerName).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.injuryRightPlayerName).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryRightPlayerName).text = info.playerName
        }


        if(info.position.isNullOrEmpty()){
            findViewById<TextView>(R.id.injuryRightPlayerPosition).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.injuryRightPlayerPosition).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryRightPlayerPosition).text = info.position
        }

        if(info.reason.isNullOrEmpty()){
            findViewById<TextView>(R.id.injuryRightPlayerReason).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.injuryRightPlayerReason).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryRightPlayerReason).text = info.reason
        }

        // Two spaces separate the parts; a null part counts as blank, so only both parts blank
        // or whitespace-only hides the row.
        val playerStatistics = info.statistics.orEmpty()+"  "+info.identity.orEmpty()
        // For example, a null statistics with identity "GK" gives "  GK", whose leading spaces
        // stay in the displayed text.
        if(playerStatistics.replace(" ","").isEmpty()){
            findViewById<TextView>(R.id.injuryRightPlayerCountAndPosition).visibility = View.GONE
        }else{
            findViewById<TextView>(R.id.injuryRightPlayerCountAndPosition).visibility = View.VISIBLE
            findViewById<TextView>(R.id.injuryRightPlayerCountAndPosition).text = playerStatistics

        }

    }

}

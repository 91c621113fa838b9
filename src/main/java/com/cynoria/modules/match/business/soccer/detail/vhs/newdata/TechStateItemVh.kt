/*
 * Fills one row of the technical-state table, comparing each team's overall average with its
 * recent average. onBind picks the metric from data.row, writes the row title and both raw values
 * for home and away, and passes each pair to parseStatue. parseStatue turns the pair into a signed
 * whole-number percentage coloured by direction. Rows 1 and 2 pass the overall value first; row 3
 * passes the recent value first and sets the defensive flag.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import java.util.Locale

class TechStateItemVh(val context: Context,parent: ViewGroup) : BaseVh<TechStateItemPresenter>(context,parent,
    R.layout.tech_state_item_vh_layout) {

    // Shows the relative change between the two values as a signed percentage;
    // for defensive stats the change is measured against the second value.
    @SuppressLint("SetTextI18n")
    private fun parseStatue(statue1Str: String?, statue2Str: String?, tv: TextView, isDefense: Boolean){
        val beforeValue = statue1Str?.toFloatOrNull()
        var statuePrefix = "-"
        // Any missing or non-numeric value shows "-" in black.
        if(beforeValue == null || statue1Str == null || statue2Str == null || (statue2Str.toFloatOrNull() == null)){
            tv.text = "-"
            tv.setTextColor(ColorUtils.getColorInt(R.color.c_black))
            return
        }
        // Equal values show "0%" in black and return early. This also covers both values being
        // zero, so the division below never runs on that case.
        if(statue1Str.toFloatOrNull() == statue2Str.toFloatOrNull()){
            tv.text = "0%"
            tv.setTextColor(ColorUtils.getColorInt(R.color.c_black))
            return
        }
        val statue1 = statue1Str.toFloat()
        val statue2 = statue2Str.toFloat()
        // A second value at least as large as the first gets "+" and c_FF5048; otherwise "-" and
        // c_43A000.
        if(statue1 <= statue2){
            statuePrefix = "+"
            tv.setTextColor(ColorUtils.getColorInt(R.color.c_FF5048))
        }else{
            tv.setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
        }
        if(isDefense){
            // Example: recent concede 1.2 first, normal 1.5 second gives |1.2-1.5|*100/1.5 = 20,
            // so "+20%". A zero divisor prints the prefix with "0%".
            tv.text = String.format(Locale.CHINA,"$statuePrefix%.0f%%",
                if(statue2 == 0f) 0f else (Math.abs(statue1-statue2) * 100 / statue2))
        }else{
            // Example: normal 2.0 first, recent 1.5 second gives "-" and |0.5|*100/2.0 = 25, so
            // "-25%". %.0f rounds to a whole percent.
            tv.text = String.format(Locale.CHINA,"$statuePrefix%.0f%%",
                if(statue1 == 0f) 0f else (Math.abs(statue1-statue2) * 100 / statue1))
        }
    }

    override fun onBind(data: TechStateItemPresenter?, position: Int) {
        // With no presenter or no itemData, nothing is bound and the views keep whatever they
        // showed before.
        val h2hStatistics = data?.itemData ?: return
        // Any row other than 1, 2 or 3 binds nothing.
        when(data.row){
            1 ->{
                containerView?.findViewById<TextView>(R.id.techStateTitle)!!.text = "场均积分"
                // Missing averages display "-" here, matching what parseStatue shows for them.
                containerView?.findViewById<TextView>(R.id.techStateTotal)!!.text = h2hStatistics.home?.total_normal_score_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.techStateRecent)!!.text = h2hStatistics.home?.total_recent_score_avg ?: "-"
                parseStatue((h2hStatistics.home?.total_normal_score_avg),(h2hStatistics.home?.total_recent_score_avg),containerView?.findViewById<TextView>(R.id.techState)!!,false)
                containerView?.findViewById<TextView>(R.id.awayTechStateTotal)!!.text = h2hStatistics.away?.total_normal_score_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.awayTechStateRecent)!!.text = h2hStatistics.away?.total_recent_score_avg ?: "-"
                parseStatue((h2hStatistics.away?.total_normal_score_avg),(h2hStatistics.away?.total_recent_score_avg),containerView?.findViewById<TextView>(R.id.awayTechState)!!,false)
            }
            2 ->{
                containerView?.findViewById<TextView>(R.id.techStateTitle)!!.text = "场均进球"
                containerView?.findViewById<TextView>(R.id.techStateTotal)!!.text = h2hStatistics.home?.total_normal_goal_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.techStateRecent)!!.text = h2hStatistics.home?.total_recent_goal_avg ?: "-"
                parseStatue((h2hStatistics.home?.total_normal_goal_avg),(h2hStatistics.home?.total_recent_goal_avg),containerView?.findViewById<TextView>(R.id.techState)!!,false)
                containerView?.findViewById<TextView>(R.id.awayTechStateTotal)!!.text = h2hStatistics.away?.total_normal_goal_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.awayTechStateRecent)!!.text = h2hStatistics.away?.total_recent_goal_avg ?: "-"
                parseStatue((h2hStatistics.away?.total_normal_goal_avg),(h2hStatistics.away?.total_recent_goal_avg),containerView?.findViewById<TextView>(R.id.awayTechState)!!,false)
            }
            3 ->{
                containerView?.findViewById<TextView>(R.id.techStateTitle)!!.text = "场均丢球"
                containerView?.findViewById<TextView>(R.id.techStateTotal)!!.text = h2hStatistics.home?.total_normal_concede_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.techStateRecent)!!.text = h2hStatistics.home?.total_recent_concede_avg ?: "-"
                // Recent is passed first and normal second, so a lower recent concede average gets
                // "+" and the red colour.
                parseStatue((h2hStatistics.home?.total_recent_concede_avg),(h2hStatistics.home?.total_normal_concede_avg),containerView?.findViewById<TextView>(R.id.techState)!!,true)
                containerView?.findViewById<TextView>(R.id.awayTechStateTotal)!!.text = h2hStatistics.away?.total_normal_concede_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.awayTechStateRecent)!!.text = h2hStatistics.away?.total_recent_concede_avg ?: "-"
                parseStatue((h2hStatistics.away?.total_recent_concede_avg),(h2hStatistics.away?.total_normal_concede_avg),containerView?.findViewById<TextView>(R.id.awayTechState)!!,true)
            }
        }

    }
}

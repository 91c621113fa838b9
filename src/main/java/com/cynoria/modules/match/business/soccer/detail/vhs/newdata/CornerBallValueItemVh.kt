/*
 * Fills one row of a corner-kick averages table. The item's getValue() selects the set of fields
 * to show: total_*, home_* or away_*. In each case the title cell gets a fixed label, and the six
 * value cells take averages from the home and away corner-ball models. A null model or a null
 * field shows "-". Only the home-matches row is tinted with c_F7F7F8, and the other two rows are
 * transparent. Any other value, including null, matches no branch and leaves every view as it was
 * from the previous bind, which matters because holders are recycled.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class CornerBallValueItemVh(val context: Context, parent: ViewGroup): BaseVh<CornerBallValueItem>(context, parent, R.layout.corner_ball_value_item_layout) {

    override fun onBind(item: CornerBallValueItem?, position: Int) {
        // 1: all matches, 2: home matches, 3: away matches
        when(item?.getValue()) {
            // Each home id and its away counterpart read the same kind of field: rival_avg for the
            // Oppo cells, own_avg for the Self cells, and the plain avg for the All and Total
            // cells.
            1 -> {
                containerView?.findViewById<TextView>(R.id.cornerBallItemTitle)!!.text = "全部"
                containerView?.findViewById<TextView>(R.id.homeOppoCorner)!!.text = item?.getHomeCornerBall()?.total_rival_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.homeSelfCorner)!!.text = item?.getHomeCornerBall()?.total_own_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.homeAllCorner)!!.text = item?.getHomeCornerBall()?.total_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.awayTotalCorner)!!.text = item?.getAwayCornerBall()?.total_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.awaySelfCorner)!!.text = item?.getAwayCornerBall()?.total_own_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.awayOppoCorner)!!.text = item?.getAwayCornerBall()?.total_rival_avg ?: "-"
                // The background is set in every branch so that a recycled holder that last showed
                // the tinted home row does not keep its color.
                itemView?.setBackgroundColor(Color.TRANSPARENT)
            }
            // The same six cells as the total case are filled, but from the home_* fields of both
            // teams' models.
            2 -> {
                containerView?.findViewById<TextView>(R.id.cornerBallItemTitle)!!.text = "主场"
                containerView?.findViewById<TextView>(R.id.homeOppoCorner)!!.text = item?.getHomeCornerBall()?.home_rival_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.homeSelfCorner)!!.text = item?.getHomeCornerBall()?.home_own_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.homeAllCorner)!!.text = item?.getHomeCornerBall()?.home_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.awayTotalCorner)!!.text = item?.getAwayCornerBall()?.home_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.awaySelfCorner)!!.text = item?.getAwayCornerBall()?.home_own_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.awayOppoCorner)!!.text = item?.getAwayCornerBall()?.home_rival_avg ?: "-"
                itemView?.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F8))
            }
            // This case mirrors the home case, reading the away_* fields.
            3 -> {
                containerView?.findViewById<TextView>(R.id.cornerBallItemTitle)!!.text = "客场"
                containerView?.findViewById<TextView>(R.id.homeOppoCorner)!!.text = item?.getHomeCornerBall()?.away_rival_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.homeSelfCorner)!!.text = item?.getHomeCornerBall()?.away_own_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.homeAllCorner)!!.text = item?.getHomeCornerBall()?.away_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.awayTotalCorner)!!.text = item?.getAwayCornerBall()?.away_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.awaySelfCorner)!!.text = item?.getAwayCornerBall()?.away_own_avg ?: "-"
                containerView?.findViewById<TextView>(R.id.awayOppoCorner)!!.text = item?.getAwayCornerBall()?.away_rival_avg ?: "-"
                itemView?.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }
}

/*
 * Fills one row of a table of red and yellow card averages that compares two models side by side.
 * The row number picks the group of fields: row 1 reads total_*, row 2 reads home_* and row 3
 * reads away_*. In each case firstModel feeds the four home* views and secondModel the four away*
 * views, with own and rival averages for yellow and red. Each row also sets its label and
 * background.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

@SuppressLint("ViewConstructor")
class RedYellowValueItemVh(
    @SuppressLint("StaticFieldLeak") val context: Context,
    parent: ViewGroup
) : BaseVh<RedYellowValueItemPresenter>(context, parent, R.layout.red_yellow_value_item_vh_layout) {
    override fun onBind(data: RedYellowValueItemPresenter?, position: Int) {
        // A null presenter or a row outside 1 to 3 falls to the empty else branch, which leaves
        // every view as an earlier bind left it.
        when (data?.row) {
            1 -> {
                // Fields pair with views by name: *_own_* goes to Own views and *_rival_* to Oppo
                // views, and the red variants end in _red_avg. The values are strings shown as
                // given, and any null shows "-".
                containerView?.findViewById<TextView>(R.id.homeOppoYellowValue)?.text = data.firstModel?.total_rival_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.homeOwnYellowValue)?.text = data.firstModel?.total_own_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.homeOppoRedValue)?.text = data.firstModel?.total_rival_red_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.homeOwnRedValue)?.text = data.firstModel?.total_own_red_avg.formatRedYellow()

                containerView?.findViewById<TextView>(R.id.awayOwnRedView)?.text = data.secondModel?.total_own_red_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.awayOppoRedView)?.text = data.secondModel?.total_rival_red_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.awayOwnYellowView)?.text = data.secondModel?.total_own_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.awayOppoYellowView)?.text = data.secondModel?.total_rival_avg.formatRedYellow()
                // Rows 1 and 3 set the background to 0, a fully transparent color, because a
                // recycled holder may still carry row 2's tinted background.
                itemView.setBackgroundColor(0)
                containerView?.findViewById<TextView>(R.id.redYellowTitle)?.text = "全部"
            }

            // Same views as row 1, but reads the home_* fields of both models.
            2 -> {
                containerView?.findViewById<TextView>(R.id.homeOppoYellowValue)?.text = data.firstModel?.home_rival_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.homeOwnYellowValue)?.text = data.firstModel?.home_own_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.homeOppoRedValue)?.text = data.firstModel?.home_rival_red_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.homeOwnRedValue)?.text = data.firstModel?.home_own_red_avg.formatRedYellow()

                containerView?.findViewById<TextView>(R.id.awayOwnRedView)?.text = data.secondModel?.home_own_red_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.awayOppoRedView)?.text = data.secondModel?.home_rival_red_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.awayOwnYellowView)?.text = data.secondModel?.home_own_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.awayOppoYellowView)?.text = data.secondModel?.home_rival_avg.formatRedYellow()
                // Only row 2 gets the c_F7F7F8 background, which ColorUtils.getColorInt resolves
                // from the color resource.
                itemView.setBackgroundColor(ColorUtils.getColorInt(R.color.c_F7F7F8))
                containerView?.findViewById<TextView>(R.id.redYellowTitle)?.text = "主场"
            }

            // Reads the away_* fields. The home* and away* view ids still follow firstModel and
            // secondModel, not the home or away venue fields.
            3 -> {
                containerView?.findViewById<TextView>(R.id.homeOppoYellowValue)?.text = data.firstModel?.away_rival_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.homeOwnYellowValue)?.text = data.firstModel?.away_own_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.homeOppoRedValue)?.text = data.firstModel?.away_rival_red_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.homeOwnRedValue)?.text = data.firstModel?.away_own_red_avg.formatRedYellow()

                containerView?.findViewById<TextView>(R.id.awayOwnRedView)?.text = data.secondModel?.away_own_red_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.awayOppoRedView)?.text = data.secondModel?.away_rival_red_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.awayOwnYellowView)?.text = data.secondModel?.away_own_avg.formatRedYellow()
                containerView?.findViewById<TextView>(R.id.awayOppoYellowView)?.text = data.secondModel?.away_rival_avg.formatRedYellow()
                itemView.setBackgroundColor(0)
                containerView?.findViewById<TextView>(R.id.redYellowTitle)?.text = "客场"
            }

            else -> {
            }
        }
    }

    /**
     * Only null becomes "-". Any non-null string, such as "0.5", is shown unchanged.
     */
    private fun String?.formatRedYellow(): String {
        return if (this == null) "-" else this
    }
}

/*
 * Binds one row of the win/handicap statistics table. The presenter's index picks which statistic
 * the row shows, and the matching home and away counts from its model go into six text cells, with
 * "-" for any missing value. The row title is fixed per index.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class WinHandicapItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<WinHandicapItemPresenter>(
        context,
        parent,
        R.layout.win_handicap_item_vh_layout,
    ) {
    /**
     * Turns a count into cell text. Null becomes "-", whether the model, the side or the field is
     * missing, so a real 0 still shows as "0".
     */
    private fun parseInt(value: Int?): String {
        return value?.toString() ?: "-"
    }

    /**
     * A null presenter leaves every view as it was, unlike a presenter that has no model.
     */
    override fun onBind(t: WinHandicapItemPresenter?, position: Int) {
        if (t == null) {
            return
        }
        // A presenter with no model still writes the row, so every number shows "-".
        val data = t.itemData
        val typ = t.index
        val home = data?.home
        val away = data?.away
        // Only indexes 1 to 4 write anything; any other index leaves the title and all six cells
        // untouched.
        when (typ) {
            // Index 1 is wins. Each view id names the side and then the venue, so homeAway gets
            // the home team's away_as_win value. The !! after each lookup requires the layout to
            // contain every id, or binding throws.
            1 -> {
                containerView?.findViewById<TextView>(R.id.compareTitle)!!.text = "赢指"
                containerView?.findViewById<TextView>(R.id.homeAway)!!.text = parseInt(home?.away_as_win)
                containerView?.findViewById<TextView>(R.id.homeHome)!!.text = parseInt(home?.home_as_win)
                containerView?.findViewById<TextView>(R.id.homeTotal)!!.text = parseInt(home?.total_as_win)

                containerView?.findViewById<TextView>(R.id.awayTotal)!!.text = parseInt(away?.total_as_win)
                containerView?.findViewById<TextView>(R.id.awayHome)!!.text = parseInt(away?.home_as_win)
                containerView?.findViewById<TextView>(R.id.awayAway)!!.text = parseInt(away?.away_as_win)
            }

            // Index 2 is losses, with the same cell mapping as index 1 but the *_as_loss fields.
            2 -> {
                containerView?.findViewById<TextView>(R.id.compareTitle)!!.text = "输指"
                containerView?.findViewById<TextView>(R.id.homeAway)!!.text = parseInt(home?.away_as_loss)
                containerView?.findViewById<TextView>(R.id.homeHome)!!.text = parseInt(home?.home_as_loss)
                containerView?.findViewById<TextView>(R.id.homeTotal)!!.text = parseInt(home?.total_as_loss)

                containerView?.findViewById<TextView>(R.id.awayTotal)!!.text = parseInt(away?.total_as_loss)
                containerView?.findViewById<TextView>(R.id.awayHome)!!.text = parseInt(away?.home_as_loss)
                containerView?.findViewById<TextView>(R.id.awayAway)!!.text = parseInt(away?.away_as_loss)
            }

            // Index 3 is over, reading the *_tl_over fields into the same cells.
            3 -> {
                containerView?.findViewById<TextView>(R.id.compareTitle)!!.text = "大"
                containerView?.findViewById<TextView>(R.id.homeAway)!!.text = parseInt(home?.away_tl_over)
                containerView?.findViewById<TextView>(R.id.homeHome)!!.text = parseInt(home?.home_tl_over)
                containerView?.findViewById<TextView>(R.id.homeTotal)!!.text = parseInt(home?.total_tl_over)

                containerView?.findViewById<TextView>(R.id.awayTotal)!!.text = parseInt(away?.total_tl_over)
                containerView?.findViewById<TextView>(R.id.awayHome)!!.text = parseInt(away?.home_tl_over)
                containerView?.findViewById<TextView>(R.id.awayAway)!!.text = parseInt(away?.away_tl_over)
            }

            // Index 4 is under, reading the *_tl_under fields into the same cells.
            4 -> {
                containerView?.findViewById<TextView>(R.id.compareTitle)!!.text = "小"
                containerView?.findViewById<TextView>(R.id.homeAway)!!.text = parseInt(home?.away_tl_under)
                containerView?.findViewById<TextView>(R.id.homeHome)!!.text = parseInt(home?.home_tl_under)
                containerView?.findViewById<TextView>(R.id.homeTotal)!!.text = parseInt(home?.total_tl_under)

                containerView?.findViewById<TextView>(R.id.awayTotal)!!.text = parseInt(away?.total_tl_under)
                containerView?.findViewById<TextView>(R.id.awayHome)!!.text = parseInt(away?.home_tl_under)
                containerView?.findViewById<TextView>(R.id.awayAway)!!.text = parseInt(away?.away_tl_under)
            }
        }
    }
}

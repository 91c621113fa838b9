/*
 * Binds one lineup row. It applies a striped background by position, then fills up to six text
 * columns from presenter.team. The number of filled columns comes from the size of
 * presenter.titles: three titles fill columns 1 to 3, and each further title up to six also fills
 * and shows column 4, 5 or 6.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchLineupItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchLineupPresenter>(context, parent, R.layout.match_common_lineup_item_layout) {

    /**
     * The striping is the opposite of the injury rows: even positions use colorGray, odd ones use
     * colorWhite.
     */
    private val colorGray: Int = ContextCompat.getColor(context, R.color.c_FCFCFC)
    private val colorWhite: Int = ContextCompat.getColor(context, R.color.c_white)

    override fun onBind(presenter: MatchLineupPresenter?, position: Int) {
        if (position % 2 == 0) {
            (containerView?.findViewById(R.id.matchLineupItemRoot) as LinearLayout).setBackgroundColor(
                colorGray
            )
        } else {
            (containerView?.findViewById(R.id.matchLineupItemRoot) as LinearLayout).setBackgroundColor(
                colorWhite
            )
        }
        val list = presenter?.titles

        // The background is applied before this check. A null presenter or empty titles therefore
        // still get striped, but their texts are left from the previous bind.
        if (presenter == null || list.isNullOrEmpty()) return
        // Titles are only counted, never displayed. For example, 5 titles fill columns 1 to 5 and
        // leave column 6 untouched, and fewer than 3 titles fill nothing.
        if (list.size >= 3) {
            (containerView?.findViewById(R.id.matchLineupItemContent1) as TextView).text =
                presenter.team.shirt_number
            (containerView?.findViewById(R.id.matchLineupItemContent2) as TextView).text =
                presenter.team.player_name
            (containerView?.findViewById(R.id.matchLineupItemContent3) as TextView).text =
                presenter.team.position_name

        }
        // Columns 4 to 6 are only ever set VISIBLE here. When there are fewer titles, their
        // visibility comes from the layout or an earlier bind.
        if (list.size >= 4) {
            (containerView?.findViewById(R.id.matchLineupItemContent4) as TextView).visibility =
                View.VISIBLE
            (containerView?.findViewById(R.id.matchLineupItemContent4) as TextView).text =
                presenter.team.fourth_key
        }

        if (list.size >= 5) {
            (containerView?.findViewById(R.id.matchLineupItemContent5) as TextView).visibility =
                View.VISIBLE
            (containerView?.findViewById(R.id.matchLineupItemContent5) as TextView).text =
                presenter.team.fifth_key
        }

        if (list.size >= 6) {
            (containerView?.findViewById(R.id.matchLineupItemContent6) as TextView).visibility =
                View.VISIBLE
            (containerView?.findViewById(R.id.matchLineupItemContent6) as TextView).text =
                presenter.team.sixth_key
        }

    }
}

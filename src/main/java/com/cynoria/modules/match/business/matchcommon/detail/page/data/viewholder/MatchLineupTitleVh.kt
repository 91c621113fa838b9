/*
 * Binds the lineup title row: the heading text, then up to six column headers taken in order from
 * lineUpTitles. The first three columns are filled only when at least three titles exist, and
 * columns four to six are hidden or shown to match the title count.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchLineupTitleVh(val context: Context, parent: ViewGroup) : BaseVh<MatchLineUpTitlePresenter>(
    context,
    parent,
    R.layout.match_common_lineup_title_layout
) {

    override fun onBind(data: MatchLineUpTitlePresenter?, position: Int) {
        // A null presenter leaves every view as the previous bind set it.
        data?.also { actualData ->
            containerView?.findViewById<TextView>(R.id.matchLineupTitleView)!!.text = actualData.title
            actualData.lineUpTitles?.also { titles ->
                if (titles.isNotEmpty()) {
                    val size = titles.size
                    // With one or two titles the method returns before touching any column, so the
                    // headers and the visibility of columns 4 to 6 stay as a recycled view left
                    // them.
                    if (size < 3) return
                    containerView?.findViewById<TextView>(R.id.matchLineupTitleText1)!!.text = titles[0].name
                    containerView?.findViewById<TextView>(R.id.matchLineupTitleText2)!!.text = titles[1].name
                    containerView?.findViewById<TextView>(R.id.matchLineupTitleText3)!!.text = titles[2].name
                    // Columns 4 to 6 are hidden first, then made visible one at a time. Each
                    // return stops at the first missing title.
                    containerView?.findViewById<TextView>(R.id.matchLineupTitleText4)!!.visibility = View.GONE
                    containerView?.findViewById<TextView>(R.id.matchLineupTitleText5)!!.visibility = View.GONE
                    containerView?.findViewById<TextView>(R.id.matchLineupTitleText6)!!.visibility = View.GONE
                    // For example, five titles fill columns 1 to 5 and leave column 6 hidden;
                    // titles past the sixth are never read.
                    if (size < 4) return
                    containerView?.findViewById<TextView>(R.id.matchLineupTitleText4)!!.visibility = View.VISIBLE
                    containerView?.findViewById<TextView>(R.id.matchLineupTitleText4)!!.text = titles[3].name
                    if (size < 5) return
                    containerView?.findViewById<TextView>(R.id.matchLineupTitleText5)!!.visibility = View.VISIBLE
                    containerView?.findViewById<TextView>(R.id.matchLineupTitleText5)!!.text = titles[4].name
                    if (size < 6) return
                    containerView?.findViewById<TextView>(R.id.matchLineupTitleText6)!!.visibility = View.VISIBLE
                    containerView?.findViewById<TextView>(R.id.matchLineupTitleText6)!!.text = titles[5].name
                }
            }
        }
    }
}

/*
 * Binds one play-mode odds row laid out as a grid of columns 0 to 5 over two rows. Column 0 holds
 * the label, column 1 holds fixed headers, and columns 2 and 4 hold the primary and secondary
 * values, which trade places when the presenter is swapped. Columns 3 and 5 hold fixed middle and
 * footer values. Every value comes from a PlayModeItemPresenter and is written with
 * setTextWithLoss, and a click opens the detail URL of the presenter's odds info.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.viewholders.playmode

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.textview.setTextWithLoss
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.util.IndexDetailNavigator

class MatchOddPlayModeItemVh(
    val context: Context,
    parent: ViewGroup
) :
    BaseVh<PlayModeItemPresenter>(
        context,
        parent,
        R.layout.match_common_detail_page_odd_company_mode
    ) {
    override fun onBind(data: PlayModeItemPresenter?, position: Int) {
        // The listener is replaced on each bind, so it always uses the current presenter's
        // detailUrl.
        itemView.setIntervalClickListener {
            IndexDetailNavigator.openIndexDetail(it.context, data?.oddsInfo?.detailUrl)
        }
        // A null presenter counts as not swapped.
        val switched = data?.swapped == true
        // Each view id must exist in the layout, because every !! throws if a lookup returns null.
        containerView?.findViewById<TextView>(R.id.tvColumn0Row)!!.text = data?.label
        // The row headers are constants, but they are set on every bind.
        containerView?.findViewById<TextView>(R.id.tvColumn1Row1)!!.text = "初"
        containerView?.findViewById<TextView>(R.id.tvColumn1Row2)!!.text = "即"
        containerView?.findViewById<TextView>(R.id.tvColumn3Row1)!!.setTextWithLoss(data?.column3Row1)
        containerView?.findViewById<TextView>(R.id.tvColumn3Row2)!!.setTextWithLoss(data?.column3Row2)
        // When swapped, the secondary values go to column 2 and the primary ones to column 4
        if (switched) {
            containerView?.findViewById<TextView>(R.id.tvColumn2Row1)!!
                .setTextWithLoss(data?.secondaryRow1)
            containerView?.findViewById<TextView>(R.id.tvColumn2Row2)!!
                .setTextWithLoss(data?.secondaryRow2)
            containerView?.findViewById<TextView>(R.id.tvColumn4Row1)!!
                .setTextWithLoss(data?.primaryRow1)
            containerView?.findViewById<TextView>(R.id.tvColumn4Row2)!!
                .setTextWithLoss(data?.primaryRow2)
        } else {
            // By default, primaryRow1 goes to tvColumn2Row1 and secondaryRow1 goes to
            // tvColumn4Row1. When swapped, these two targets are exchanged.
            containerView?.findViewById<TextView>(R.id.tvColumn2Row1)!!
                .setTextWithLoss(data?.primaryRow1)
            containerView?.findViewById<TextView>(R.id.tvColumn2Row2)!!
                .setTextWithLoss(data?.primaryRow2)
            containerView?.findViewById<TextView>(R.id.tvColumn4Row1)!!
                .setTextWithLoss(data?.secondaryRow1)
            containerView?.findViewById<TextView>(R.id.tvColumn4Row2)!!
                .setTextWithLoss(data?.secondaryRow2)
        }
        // The footer column sits outside the swap branch, so footer1 and footer2 always land in
        // column 5.
        containerView?.findViewById<TextView>(R.id.tvColumn5Row1)!!
            .setTextWithLoss(data?.footer1)
        containerView?.findViewById<TextView>(R.id.tvColumn5Row2)!!
            .setTextWithLoss(data?.footer2)
    }
}

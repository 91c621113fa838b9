/*
 * Fills one row of a head-to-head record table: a title chosen by row, then the win, draw and loss
 * counts from itemData.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

@SuppressLint("ViewConstructor")
class RecordFeatureItemVh(
@SuppressLint("StaticFieldLeak") val context: Context, parent: ViewGroup
) : BaseVh<RecordFeatureItemPresenter>(context, parent, R.layout.record_feature_item_vh_layout) {
    override fun onBind(data: RecordFeatureItemPresenter?, position: Int) {
        // When itemData is null nothing is updated, so the row keeps whatever an earlier bind set.
        data?.itemData?.let { item ->
            data.row.let {
                // Rows 1, 2 and 3 each have their own prefix, and every other row value, 4 or
                // otherwise, uses the last one. Each title ends with opposite_team_count, so a
                // count of 5 on row 2 gives the second prefix followed by 5.
                containerView?.findViewById<TextView>(R.id.recordFeatureTitle)?.text = if (it == 1) {
                    //主队对阵前
                    "主队对阵前${item.opposite_team_count}"
                } else if (it == 2) {
                    "主队对阵后${item.opposite_team_count}"
                } else if (it == 3) {
                    //客队对阵前
                    "客队对阵前${item.opposite_team_count}"
                } else {
                    //客队对阵后
                    "客队对阵后${item.opposite_team_count}"
                }
            }
            containerView?.findViewById<TextView>(R.id.recordFeatureWin)?.text = item.win_count.formatCount()
            containerView?.findViewById<TextView>(R.id.recordFeatureDraw)?.text = item.draw_count.formatCount()
            containerView?.findViewById<TextView>(R.id.recordFeatureLoss)?.text = item.loss_count.formatCount()
        }
    }

    /**
     * Both 0 and null show "-", so a zero count reads "-" rather than "0". A count of 3 becomes
     * "3".
     */
    private fun Int?.formatCount(): String {
        return if (this == 0 || this == null) "-" else this.toString()
    }
}

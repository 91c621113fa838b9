/*
 * Binds a tournament filter cell showing its name and a bracketed count of its matches. A checked
 * look swaps the background drawable and the text colour on both labels.
 */
package com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters

import android.content.Context
import android.view.ViewGroup

import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.match_filter_soccer_item_tournament.*

class MatchSoccerTournamentFilterVh(val context: Context, parent: ViewGroup) :
    BaseVh<SoccerTournamentFilterPresenter>(context, parent, R.layout.match_filter_soccer_item_tournament) {
    // Both colours are resolved once per holder and reused on every bind.
    private val colorSelected = ColorUtils.getColorInt(R.color.c_FF3B32)
    private val colorUnselected = ColorUtils.getColorInt(R.color.c_333333)

    override fun onBind(item: SoccerTournamentFilterPresenter?, position: Int) {
        val itemData = item?.getItemData()
        tvTournamentName.text = itemData?.cnAlias
        if (item?.isChecked == true) {
            itemView.setBackgroundResource(R.drawable.shape_match_filter_selected_item)
            tvTournamentName.setTextColor(colorSelected)
            mTvTournamentNum.setTextColor(colorSelected)
        } else {
            itemView.setBackgroundResource(R.drawable.shape_match_filter_item)
            tvTournamentName.setTextColor(colorUnselected)
            mTvTournamentNum.setTextColor(colorUnselected)
        }
        val matchList = item?.model?.match_list
        // A null or empty match_list shows no count; otherwise a list of three matches shows as
        // "(3)".
        if (matchList.isNullOrEmpty()) {
            mTvTournamentNum.text = ""
        } else {
            mTvTournamentNum.text = "(${item?.model?.match_list?.size})"
        }
        // 点击事件
        itemView.setOnClickListener {
            item?.apply {
                // A tap passes the inverse of isChecked to the listener; the styling is not
                // changed here, so it follows the presenter's flag on the next bind.
                listener?.onChecked(item, !isChecked)
            }
        }
    }
}

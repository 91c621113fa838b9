/*
 * Binds a bookmaker title row from the presenter's itemData: a name, a company count built from
 * sortType, an odds label, and an optional icon that opens a tips dialog with the match time.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.mvp.OddsKaiLiTipsDialog

class OddsSoccerNoneTitleVh(val context: Context, parent: ViewGroup) : BaseVh<OddsSoccerNoneTitlePresenter>(context, parent, R.layout.new_odds_soccer_none_title_item_layout) {
    override fun onBind(item: OddsSoccerNoneTitlePresenter?, position: Int) {
        // A null item or null itemData skips the whole bind, so a recycled row keeps its previous
        // texts, icon and click listener.
        item?.itemData?.let { titleIndex ->
            containerView.findViewById<TextView>(R.id.titleName).text=titleIndex.bookId
            containerView.findViewById<TextView>(R.id.companySzie).text="（共${titleIndex.sortType}家）"
            containerView.findViewById<TextView>(R.id.titleLabel).text=titleIndex.oddsName

            val changeType=titleIndex.changeType
            // changeType is used directly as a drawable resource id; INVISIBLE rather than GONE
            // keeps the icon's space in the layout.
            if (changeType == null) {
                containerView.findViewById<ImageView>(R.id.title_icon).visibility= View.INVISIBLE
            } else {
                containerView.findViewById<ImageView>(R.id.title_icon).visibility= View.VISIBLE
                   containerView.findViewById<ImageView>(R.id.title_icon).setImageResource(changeType)
            }

            containerView.findViewById<View>(R.id.title_icon).setIntervalClickListener {
                // A null matchTime is passed as an empty string, so the dialog always receives a
                // non-null value.
                OddsKaiLiTipsDialog(context, titleIndex.matchTime ?: "").show()
            }

        }
    }
}

/*
 * Fills one score row of the period table from a TableLinePresenter: team name, four periods,
 * overtime and total, in the same seven column ids the title row uses.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.partsummary

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class ItemTableLineItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<TableLinePresenter>(context, parent, R.layout.match_basket_detail_live_head_table_item) {

    override fun onBind(data: TableLinePresenter?, position: Int) {
        // Each missing value, or a null presenter, shows "-"; for example a game without overtime
        // leaves overtime null, so that column reads "-" while the others show scores.
        containerView!!.findViewById<TextView>(R.id.column1Title).text = data?.teamName ?: "-"
        containerView!!.findViewById<TextView>(R.id.column2Title).text = data?.period1 ?: "-"
        containerView!!.findViewById<TextView>(R.id.column3Title).text = data?.period2 ?: "-"
        containerView!!.findViewById<TextView>(R.id.column4Title).text = data?.period3 ?: "-"
        containerView!!.findViewById<TextView>(R.id.column5Title).text = data?.period4 ?: "-"
        containerView!!.findViewById<TextView>(R.id.column6Title).text = data?.overtime ?: "-"
        containerView!!.findViewById<TextView>(R.id.column7Title).text = data?.total ?: "-"
    }
}

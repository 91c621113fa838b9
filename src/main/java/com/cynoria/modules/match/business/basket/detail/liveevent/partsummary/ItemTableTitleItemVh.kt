/*
 * Writes the seven headings of a TableTitlePresenter into the table's title row, using the same
 * column ids as the score rows so headings line up with scores.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.partsummary

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class ItemTableTitleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<TableTitlePresenter>(context, parent, R.layout.match_basket_detail_live_head_table_title) {

    override fun onBind(data: TableTitlePresenter?, position: Int) {
        // Unlike the score row there is no "-" fallback here: a null heading or null presenter
        // sets null text.
        containerView!!.findViewById<TextView>(R.id.column1Title).text = data?.column1Title
        containerView!!.findViewById<TextView>(R.id.column2Title).text = data?.column2Title
        containerView!!.findViewById<TextView>(R.id.column3Title).text = data?.column3Title
        containerView!!.findViewById<TextView>(R.id.column4Title).text = data?.column4Title
        containerView!!.findViewById<TextView>(R.id.column5Title).text = data?.column5Title
        containerView!!.findViewById<TextView>(R.id.column6Title).text = data?.column6Title
        containerView!!.findViewById<TextView>(R.id.column7Title).text = data?.column7Title
    }
}

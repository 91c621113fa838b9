/*
 * Inflates the shared title layout and writes the presenter's title into its matchListTitle text
 * view; a null presenter or a null title sets null text.
 */
package com.cynoria.modules.match.business.basket.list.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchBasketListDayTitleItemVh(val context: Context, parent: ViewGroup) : BaseVh<DayTitlePresenter>(
    context,
    parent,
    R.layout.match_soccer_battle_item_title
) {
    override fun onBind(data: DayTitlePresenter?, position: Int) {
        (containerView?.findViewById<View>(R.id.matchListTitle) as TextView).text = data?.title
    }
}

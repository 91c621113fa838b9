/*
 * View holder for a day title row in the hot match list, writing the presenter's title into its
 * one TextView.
 */
package com.cynoria.modules.match.business.soccer.list.vhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class HotMatchDayTitleItemVh(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<HotMatchDayTitlePresenter>(context, parent, R.layout.hot_match_day_title_layout) {

    override fun onBind(item: HotMatchDayTitlePresenter?, position: Int) {
        // A null item sets the text to null rather than skipping the bind.
        containerView?.findViewById<TextView>(R.id.hotMatchListTitle)!!.text = item?.title
    }
}

/*
 * Renders the running-index rows for the selected tab. It picks the presenter's primary or
 * secondary list by selected index and adds one RunningIndexItemView per entry to a freshly
 * cleared layout.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.view.RunningIndexItemView

/**
 * soccer滚球指数ITEM View
 */
class RunningIndexItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<RunningIndexPresenter>(context, parent, R.layout.simple_nest_linear_layout_view_vh_layout) {

    override fun onBind(item: RunningIndexPresenter?, position: Int) {
        val container = containerView!!.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)
        container.removeAllViews()
        // Index 0 picks the primary list, and any other value, such as 1, picks the secondary
        // list. A null item yields no rows.
        val list = when {
            item == null -> null
            item.getSelectedIndex() == 0 -> item.getPrimaryList()
            else -> item.getSecondaryList()
        }
        list?.forEach {
            val indexView = RunningIndexItemView(context)
            indexView.setViewData(it)
            container.addView(indexView)
        }
    }
}

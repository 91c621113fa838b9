/*
 * Shows one corner running-index row. It clears a nested linear layout and adds a single
 * RunningIndexCornerItemView filled with the presenter's itemData.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.match.business.soccer.detail.view.RunningIndexCornerItemView

class RunningIndexCornerItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<RunningIndexCornerItemPresenter>(
    context,
    parent,
    R.layout.simple_nest_linear_layout_view_vh_layout
) {

    override fun onBind(item: RunningIndexCornerItemPresenter?, position: Int) {
        val container = containerView!!.findViewById<LinearLayout>(R.id.simpleLinearLayoutView)
        // Removing old children first means a rebind replaces the previous row. When the item or
        // its data is null, the container stays empty.
        container.removeAllViews()
        item?.itemData?.let { data ->
            val indexView = RunningIndexCornerItemView(context)
            indexView.setViewData(data)
            container.addView(indexView)
        }
    }
}

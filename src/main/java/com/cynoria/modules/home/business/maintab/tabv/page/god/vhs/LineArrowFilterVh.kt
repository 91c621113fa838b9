/*
 * Binds a LineArrowFilterPresenter to a single text label. It shows the filter name, styles the
 * label as selected when the presenter's item data equals the filter key, and on click passes the
 * filter key back through onLinearClick. The presenter owns the selected key and this holder only
 * reads it, so a change of selection goes through updateSelectedKey and a rebind.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.god.vhs

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class LineArrowFilterVh(val context: Context, parent: ViewGroup) :
    BaseVh<LineArrowFilterPresenter>(context, parent, R.layout.line_arrow_filter_vh_layout) {

    /**
     * A null presenter leaves the reused view exactly as it was.
     */
    override fun onBind(presenter: LineArrowFilterPresenter?, position: Int) {
        if (presenter == null) return
        containerView?.findViewById<TextView>(R.id.lineArrowFilterText)!!.text =
            presenter.filterModel.name

        // the selected filter is drawn larger, bold and highlighted
        if (presenter.itemData == presenter.filterModel.key) {
            containerView?.findViewById<TextView>(R.id.lineArrowFilterText)!!
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, DpiUtil.dp2px(16f).toFloat())
            containerView?.findViewById<TextView>(R.id.lineArrowFilterText)!!
                .setTextColor(ColorUtils.getColorInt(R.color.c_1678FC))
            containerView?.findViewById<TextView>(R.id.lineArrowFilterText)!!
                .setTypeface(null, Typeface.BOLD)
            containerView?.findViewById<TextView>(R.id.lineArrowFilterText)!!.invalidate()
        } else {
            // Both branches set size, colour and typeface, because a reused view would otherwise
            // keep the style of the row it showed before.
            containerView?.findViewById<TextView>(R.id.lineArrowFilterText)!!
                .setTextSize(TypedValue.COMPLEX_UNIT_PX, DpiUtil.dp2px(14f).toFloat())
            containerView?.findViewById<TextView>(R.id.lineArrowFilterText)!!
                .setTextColor(ColorUtils.getColorInt(R.color.c_666666))
            containerView?.findViewById<TextView>(R.id.lineArrowFilterText)!!
                .setTypeface(null, Typeface.NORMAL)
            containerView?.findViewById<TextView>(R.id.lineArrowFilterText)!!.invalidate()
        }

        this.itemView.setIntervalClickListener {
            // A null key falls back to "recommend", so the callback always receives a non-null
            // string.
            presenter.onLinearClick(presenter.filterModel.key ?: "recommend")
        }
    }
}

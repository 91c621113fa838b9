/*
 * Binds one filter label in a list, sizing the item to its measured text. The label is highlighted
 * with dark bold text and a visible indicator when the presenter's itemData equals the filter's
 * key, and greyed otherwise. A click hands the filter model back through the presenter's
 * onLinearClick callback.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class VHomeLineFilterItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<HomeLineFilterPresenter>(context, parent, R.layout.v_home_line_filter_item_layout) {

    override fun onBind(presenter: HomeLineFilterPresenter?, position: Int) {
        // With a null presenter nothing is bound, so a recycled view keeps its previous label,
        // width and styling.
        presenter ?: return

        // Size the item to fit its label plus horizontal padding
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = DpiUtil.dp2px(14f).toFloat()
        itemView.layoutParams = itemView.layoutParams.apply {
            // Width is the label measured at 14dp plus 16dp, truncated to Int; e.g. a 56px label
            // at density 2 gives 56 + 32 = 88px.
            width = paint.measureText(presenter.filterModel.name).plus(DpiUtil.dp2px(16f)).toInt()
        }
        containerView?.findViewById<TextView?>(R.id.vHomeLineFilterText)!!.text = presenter.filterModel.name
        // Both branches set colour, typeface and indicator, so a recycled view never keeps the
        // other state.
        if (presenter.itemData == presenter.filterModel.key) {
            containerView?.findViewById<TextView?>(R.id.vHomeLineFilterText)!!.setTextColor(
                ColorUtils.getColorInt(R.color.c_333333)
            )
            containerView?.findViewById<TextView?>(R.id.vHomeLineFilterText)!!.setTypeface(null, Typeface.BOLD)
            containerView?.findViewById<TextView?>(R.id.vHomeLineFilterText)!!.invalidate()
            containerView?.findViewById<View?>(R.id.vHomeLineIndicator)!!.visibility = View.VISIBLE
        } else {
            containerView?.findViewById<TextView?>(R.id.vHomeLineFilterText)!!.setTextColor(
                ColorUtils.getColorInt(R.color.c_666666)
            )
            containerView?.findViewById<TextView?>(R.id.vHomeLineFilterText)!!.setTypeface(null, Typeface.NORMAL)
            containerView?.findViewById<TextView?>(R.id.vHomeLineFilterText)!!.invalidate()
            containerView?.findViewById<View?>(R.id.vHomeLineIndicator)!!.visibility = View.GONE
        }

        // The listener is replaced on each bind, so it always reports the filter currently shown.
        itemView.setIntervalClickListener {
            presenter.onLinearClick.invoke(presenter.filterModel)
        }
    }
}

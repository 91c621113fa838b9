/*
 * Draws one corner switch button from a MatchCornerSwitchPresenter using the shared date-filter
 * item layout. The layout's root view must be a TextView. On bind it sets the title, stretches the
 * button to full width, styles it as selected or unselected, and wires a click that reports the
 * presenter and its index to the presenter's listener.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.corner

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchCornerSwitchVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<MatchCornerSwitchPresenter>(context, parent, R.layout.match_filter_common_date_filter_item) {

    private val unSelectColor = ContextCompat.getColor(context, R.color.c_FF5048)

    private val selectColor = ContextCompat.getColor(context, R.color.c_white)

    override fun onBind(presenter: MatchCornerSwitchPresenter?, position: Int) {
        itemView?.let {
            // Binding stops here if the inflated root is not a TextView, leaving the view unstyled
            // and without a click handler.
            if (it !is TextView) return
            it.layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
            it.text = presenter?.title

            // Selected items use the white text colour on a filled background. Unselected items
            // use the c_FF5048 text colour on an outlined background. A null presenter falls into
            // the unselected case.
            if (presenter?.isSelected == true) {
                it.setTextColor(selectColor)
                it.setBackgroundResource(R.drawable.common_bg_ff5048_radius_2)
            } else {
                it.setTextColor(unSelectColor)
                it.setBackgroundResource(R.drawable.common_stroke_ff5048_radius_2)
            }

            // The listener is read from the presenter at click time, not at bind time.
            it.setOnClickListener {
                presenter?.listener?.onSelect(presenter, presenter.index)
            }
        }
    }
}

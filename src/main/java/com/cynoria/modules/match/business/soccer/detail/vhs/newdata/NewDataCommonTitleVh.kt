/*
 * Binds a section title row: it sets the text and font size and, when the presenter asks, clears
 * the row background and hides the top or bottom divider.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class NewDataCommonTitleVh(
    val context: Context, parent: ViewGroup
) : BaseVh<NewDataCommonTitlePresenter>(
    context, parent, R.layout.new_data_common_title_vh_layout
) {
    override fun onBind(item: NewDataCommonTitlePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.newDataCommonTitle)!!.text = item?.itemData
        // Either flag makes the background transparent; this method only hides views and sets
        // transparency and does not restore them.
        if (item?.removeTopBg == true || item?.removeBottomBg == true) {
            containerView?.findViewById<LinearLayout>(R.id.titleContentView)!!.setBackgroundColor(Color.TRANSPARENT)
        }
        if (item?.removeTopBg == true) {
            containerView?.findViewById<View>(R.id.lineViewTop)!!.isVisible = false
        }

        if (item?.removeBottomBg == true) {
            containerView?.findViewById<View>(R.id.lineViewBottom)!!.isVisible = false
        }

        containerView?.findViewById<TextView>(R.id.newDataCommonTitle)!!.apply {
            // With no size from the presenter, or no presenter at all, the title uses 13sp.
            textSize = item?.textSize ?: 13f
        }
    }
}

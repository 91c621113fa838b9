/*
 * Binds a SoccerLineFilterPresenter into a row made of a content text, an indicator and a slide
 * view. On every bind it shows the filter name, hides the indicator, shows the slide view, and
 * picks the selected colour when the name equals the selected tab's name. A throttled click only
 * forwards the item's filter to the callback, with no caching or analytics.
 */
package com.cynoria.modules.match.business.matchcommon.filter.quickfilter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchSoccerLineFilterVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<SoccerLineFilterPresenter>(context, parent, R.layout.match_quick_filter_line_item_layout) {
    private val unSelectColor = ContextCompat.getColor(context, R.color.c_666666)
    private val selectColor = ContextCompat.getColor(context, R.color.c_FF3B32)
    override fun onBind(presenter: SoccerLineFilterPresenter?, position: Int) {
        if (presenter == null) return
        // The !! throws if containerView or the view lookup is null.
        containerView?.findViewById<TextView>(R.id.quickContentView)!!.text = presenter.itemData?.name

        containerView?.findViewById<View>(R.id.quickIndicatorView)!!.visibility = View.GONE

        containerView?.findViewById<View>(R.id.quickSlideView)!!.visibility = View.VISIBLE
        // Both colour branches run on every bind, so a recycled row never keeps an old colour.
        if (presenter.itemData?.name == presenter.selectedTab.name) {
            containerView?.findViewById<TextView>(R.id.quickContentView)!!.setTextColor(selectColor)
        } else {
            containerView?.findViewById<TextView>(R.id.quickContentView)!!.setTextColor(unSelectColor)
        }

        itemView.setIntervalClickListener {
            presenter.callback.onFilterSelected(presenter.itemData)
        }


    }
}

/*
 * Group title row for the lineup list. It shows the title text and icon in one color, shows an
 * explain icon only when presenter.collapsed is true, and hands the context and presenter to
 * presenter.action when that icon is clicked.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchLineUpCommonTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchLineUpCommonTitlePresenter>(
        context,
        parent,
        R.layout.match_common_line_up_group_title
    ) {

    private val mColor: Int = ContextCompat.getColor(context, R.color.c_333333)

    override fun onBind(presenter: MatchLineUpCommonTitlePresenter?, position: Int) {
        (containerView?.findViewById(R.id.teamTitle) as TextView).setTextColor(mColor)
        (containerView?.findViewById(R.id.teamTitleIcon) as ImageView).setBackgroundColor(mColor)
        (containerView?.findViewById(R.id.teamTitle) as TextView).text = presenter?.title
        // collapsed is dereferenced with !!, so the presenter and its collapsed value must be
        // non-null or binding throws.
        val shouldShowIcon = presenter?.collapsed
        (containerView?.findViewById(R.id.mIvExplain) as ImageView).visibility =
            if (shouldShowIcon!!) View.VISIBLE else View.GONE


        (containerView?.findViewById(R.id.mIvExplain) as View).setIntervalClickListener {
            // The listener is set again on each bind, so a click always acts on the presenter
            // bound last.
            presenter?.action?.onAction(itemView.context, presenter)
        }

    }
}

/*
 * Binds a section heading row: it sets the title text and puts a gradient on each side of it. The
 * two gradient drawables are built once per holder and reused on every bind.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchDataGroupTitleVh(val context: Context, parent: ViewGroup) : BaseVh<MatchDataGroupTitlePresenter?>(context, parent, R.layout.match_common_page_data_group_title) {
    override fun onBind(data: MatchDataGroupTitlePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.groupTitle)!!.text = data?.title
        containerView?.findViewById<ImageView>(R.id.groupTitleIconStart)!!.setImageDrawable(mLeftIcon)
        containerView?.findViewById<ImageView>(R.id.groupTitleIconEnd)!!.setImageDrawable(mRightIcon)
    }

    /**
     * Each gradient runs from fully transparent (0) to the parsed ARGB colour. The start icon
     * fades in left to right and the end icon right to left, so both are strongest next to the
     * title.
     */
    private val mLeftIcon = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(0, Color.parseColor("#80AB0000")))
    private val mRightIcon = GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(0, Color.parseColor("#800037AB")))
}

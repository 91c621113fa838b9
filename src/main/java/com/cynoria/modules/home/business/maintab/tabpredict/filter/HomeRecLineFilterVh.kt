/*
 * Renders one filter chip as a TextView. The chip's outline stroke and text color switch between a
 * gray pair and a blue pair, depending on the selected flag of the bound LineFilterPresenter. A
 * tap passes the presenter back through its own listener, so selection is changed elsewhere and
 * shows up here only on a later onBind.
 */
package com.cynoria.modules.home.business.maintab.tabpredict.filter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class HomeRecLineFilterVh(val context: Context, parent: ViewGroup) : BaseVh<LineFilterPresenter>(context, parent, R.layout.home_page_rec_filter_line) {

    /**
     * Half a dp converted to pixels once per holder, used as the outline stroke width.
     */
    private val lineWidth = DpiUtil.dp2px(0.5f)
    private val cNormalBg = ContextCompat.getColor(context, R.color.c_999999_20)
    private val cSelectBg = ContextCompat.getColor(context, R.color.c_1678FC)
    private val cNormalTv = ContextCompat.getColor(context, R.color.c_999999)
    private val cSelectTv = ContextCompat.getColor(context, R.color.c_1678FC)
    /**
     * One rounded drawable per holder, mutated on every bind and then set again as the background.
     */
    private val mBg = GradientDrawable()

    init {
        mBg.cornerRadius = DpiUtil.dp2px(3f).toFloat()
    }

    override fun onBind(presenter: LineFilterPresenter?, position: Int) {
        // The layout's root must be a TextView, or this cast throws.
        val textView = itemView as TextView
        val data = presenter?.itemData
        if (presenter?.isSelected() == true) {
            textView.setTextColor(cSelectTv)
            mBg.setStroke(lineWidth, cSelectBg)
        } else {
            textView.setTextColor(cNormalTv)
            mBg.setStroke(lineWidth, cNormalBg)
        }
        // The background is assigned after the stroke is set, so the chip shows the stroke chosen
        // in this bind.
        textView.background = mBg
        textView.text = data?.name

        textView.setIntervalClickListener {
            presenter?.getListener()?.onFilterClick(presenter)
        }
    }

}

/*
 * Fills the same result-line layout as MatchResultLineVh with fixed column headings in its own
 * text color: date, home team, score, away team and result. Construction hides the second date
 * line and the bottom divider, and onBind never shows them again. needReverse swaps the home and
 * away headings.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

/**
 *   赛果头部标题
 */
class MatchResultTitleVh(val context: Context, parent: ViewGroup) : BaseVh<MatchResultTitlePresenter>(context, parent, R.layout.match_common_page_data_result_line) {

    private val mTextColor = ContextCompat.getColor(context, R.color.c_999999)

    /**
     * Runs after mTextColor is set; these two views are hidden once per holder rather than on each
     * bind.
     */
    init {
        containerView.findViewById<TextView>(R.id.value0Line1).visibility = View.GONE
        containerView.findViewById<View>(R.id.bottomDivider).visibility = View.GONE
    }

    override fun onBind(presenter: MatchResultTitlePresenter?, position: Int) {
        val needReverse = presenter?.isNeedReverse ?: false
        containerView.findViewById<TextView>(R.id.value0Line0).setTextColor(mTextColor)
        containerView.findViewById<TextView>(R.id.value0Line0).text = "日期"
        containerView.findViewById<TextView>(R.id.value1).setTextColor(mTextColor)
        // Swaps in step with MatchResultLineVh: with needReverse true, value1 reads away team and
        // value3 home team.
        containerView.findViewById<TextView>(R.id.value1).text = if (needReverse) "客队" else "主队"
        containerView.findViewById<TextView>(R.id.value2).setTextColor(mTextColor)
        containerView.findViewById<TextView>(R.id.value2).text = "比分"
        containerView.findViewById<TextView>(R.id.value3).setTextColor(mTextColor)
        containerView.findViewById<TextView>(R.id.value3).text = if (needReverse) "主队" else "客队"
        containerView.findViewById<TextView>(R.id.value4).setTextColor(mTextColor)
        containerView.findViewById<TextView>(R.id.value4).text = "结果"
        // Unlike MatchResultLineVh, the heading always uses the single value4 cell, whatever the
        // simple mode setting.
        containerView.findViewById<TextView>(R.id.value4).visibility = View.VISIBLE
        containerView.findViewById<View>(R.id.lineValue4Divider).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.lineValue4Left).visibility = View.GONE
        containerView.findViewById<TextView>(R.id.lineValue4Right).visibility = View.GONE
    }
}

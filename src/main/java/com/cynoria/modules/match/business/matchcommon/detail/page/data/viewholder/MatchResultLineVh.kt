/*
 * Binds one result row from a MatchResultLinePresenter into the shared result-line layout.
 * Construction hides the row background once. Each onBind applies one text color to every cell,
 * fills the cells from the presenter and shows the bottom divider only for highlighted rows.
 * needReverse swaps the two team columns, and the app-wide simple mode decides whether the last
 * column is one cell or a split pair.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.main.service.manager.AppBaseInfoManager

/**
 *   赛果条目
 */
class MatchResultLineVh(val context: Context, parent: ViewGroup) : BaseVh<MatchResultLinePresenter>(context, parent, R.layout.match_common_page_data_result_line) {

    /**
     * Runs before mTextColor is initialized, since Kotlin runs initializers in declaration order;
     * it only touches views, and onBind never shows lineBg again.
     */
    init {
        containerView.findViewById<View>(R.id.lineBg).visibility = View.GONE
    }

    /**
     * Resolved once per holder from the context and reapplied on each bind.
     */
    private val mTextColor = ContextCompat.getColor(context, R.color.c_444444)

    /**
     * A null presenter is tolerated: each read goes through ?. so cells get null text, which
     * TextView shows as empty, and both flags fall back to false.
     */
    override fun onBind(presenter: MatchResultLinePresenter?, position: Int) {
        // Set on every bind, not only for highlighted rows, so a holder bound earlier to a
        // highlighted row loses its divider.
        containerView.findViewById<View>(R.id.bottomDivider).visibility = if (presenter?.isHighlighted ?: false) View.VISIBLE else View.GONE
        val needReverse = presenter?.isNeedReverse ?: false
        containerView.findViewById<TextView>(R.id.value0Line0).setTextColor(mTextColor)
        containerView.findViewById<TextView>(R.id.value0Line0).text = presenter?.titleText
        containerView.findViewById<TextView>(R.id.value0Line1).setTextColor(mTextColor)
        containerView.findViewById<TextView>(R.id.value0Line1).text = presenter?.subtitleText
        containerView.findViewById<TextView>(R.id.value1).setTextColor(mTextColor)
        // With needReverse true, leftText "A" and rightText "B" give value1 "B" and value3 "A";
        // leftSubText in value2 is never swapped.
        containerView.findViewById<TextView>(R.id.value1).text = if (needReverse) presenter?.rightText else presenter?.leftText
        containerView.findViewById<TextView>(R.id.value2).setTextColor(mTextColor)
        containerView.findViewById<TextView>(R.id.value2).text = presenter?.leftSubText
        containerView.findViewById<TextView>(R.id.value3).setTextColor(mTextColor)
        containerView.findViewById<TextView>(R.id.value3).text = if (needReverse) presenter?.leftText else presenter?.rightText
        // 单列结果时只显示 value4，否则拆成左右两段
        if (AppBaseInfoManager.instance.isSimpleMode()) {
            containerView.findViewById<TextView>(R.id.value4).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.lineValue4Left).setTextColor(mTextColor)
            containerView.findViewById<TextView>(R.id.value4).text = presenter?.rightSubText
            containerView.findViewById<TextView>(R.id.lineValue4Left).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.lineValue4Right).visibility = View.GONE
            containerView.findViewById<View>(R.id.lineValue4Divider).visibility = View.GONE
        } else {
            // Both branches set the visibility of all four last-column views, so a change of mode
            // between binds leaves no cell from the other layout showing; here rightSubText goes
            // left and centerText right.
            containerView.findViewById<TextView>(R.id.value4).visibility = View.GONE
            containerView.findViewById<TextView>(R.id.lineValue4Left).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.lineValue4Left).setTextColor(mTextColor)
            containerView.findViewById<TextView>(R.id.lineValue4Left).text = presenter?.rightSubText
            containerView.findViewById<View>(R.id.lineValue4Divider).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.lineValue4Right).visibility = View.VISIBLE
            containerView.findViewById<TextView>(R.id.lineValue4Right).setTextColor(mTextColor)
            containerView.findViewById<TextView>(R.id.lineValue4Right).text = presenter?.centerText
        }
    }
}

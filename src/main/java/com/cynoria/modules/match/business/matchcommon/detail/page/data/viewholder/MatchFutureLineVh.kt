/*
 * Binds one row of an upcoming-fixtures table. The row fills five text columns of a shared layout,
 * and the two right-hand team values can be swapped. The background line is hidden once when the
 * holder is built, because onBind never touches it. The divider and text values are set on every
 * bind, so recycled rows do not keep stale state.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchFutureLineVh(val context: Context, parent: ViewGroup) : BaseVh<MatchFutureLinePresenter?>(context, parent, R.layout.match_common_page_data_future_line) {
    init {
        containerView?.findViewById<View>(R.id.lineBg)!!.visibility = View.GONE
    }

    override fun onBind(data: MatchFutureLinePresenter?, position: Int) {
        // The bottom divider shows only when highlighted is true. A null presenter hides it.
        containerView?.findViewById<View>(R.id.bottomDivider)!!.visibility = if (data?.highlighted == true) View.VISIBLE else View.GONE
        // When showBadge is true, topRightText and bottomRightText trade places between value1 and
        // value3. With false or null, value1 gets topRightText.
        val isShowBadge = data?.showBadge ?: false
        containerView?.findViewById<TextView>(R.id.value0Line0)!!.setTextColor(mColor1)
        containerView?.findViewById<TextView>(R.id.value0Line0)!!.text = data?.topLeftText
        containerView?.findViewById<TextView>(R.id.value0Line1)!!.setTextColor(mColor1)
        containerView?.findViewById<TextView>(R.id.value0Line1)!!.text = data?.centerText
        containerView?.findViewById<TextView>(R.id.value1)!!.setTextColor(mColor1)
        containerView?.findViewById<TextView>(R.id.value1)!!.text = if (isShowBadge) data?.bottomRightText else data?.topRightText
        // Only the colour of column23 is set. Its text stays as the layout provides it.
        containerView?.findViewById<TextView>(R.id.column23)!!.setTextColor(mColor1)
        containerView?.findViewById<TextView>(R.id.value3)!!.setTextColor(mColor1)
        containerView?.findViewById<TextView>(R.id.value3)!!.text = if (isShowBadge) data?.topRightText else data?.bottomRightText
        // value4 is the only column that uses the second colour.
        containerView?.findViewById<TextView>(R.id.value4)!!.setTextColor(mColor2)
        containerView?.findViewById<TextView>(R.id.value4)!!.text = data?.bottomLeftText
    }

    private val mColor1 = ContextCompat.getColor(context, R.color.c_444444)
    private val mColor2 = ContextCompat.getColor(context, R.color.c_222222)
}

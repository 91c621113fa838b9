/*
 * Binds the header row of the upcoming-fixtures table. It reuses the layout of the fixture line
 * rows so the columns line up. The init block hides the parts a header does not need, once per
 * holder. onBind writes fixed column labels in one grey, and needReverse chooses the order of the
 * two team headings.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchFutureTitleVh(val context: Context, parent: ViewGroup) : BaseVh<MatchFutureTitlePresenter?>(context, parent, R.layout.match_common_page_data_future_line) {
    init {
        containerView?.findViewById<View>(R.id.bottomDivider)!!.visibility = View.GONE
        containerView?.findViewById<TextView>(R.id.value0Line1)!!.visibility = View.GONE
        // INVISIBLE keeps column23's space in the layout, unlike the GONE views above, so the
        // columns after it stay in place.
        containerView?.findViewById<TextView>(R.id.column23)!!.visibility = View.INVISIBLE
    }

    override fun onBind(data: MatchFutureTitlePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.value0Line0)!!.setTextColor(mTextColor)
        containerView?.findViewById<TextView>(R.id.value0Line0)!!.text = "赛事日期"
        containerView?.findViewById<TextView>(R.id.value1)!!.setTextColor(mTextColor)
        // With needReverse true, the two team headings in value1 and value3 trade places. False or
        // null keeps the default order.
        containerView?.findViewById<TextView>(R.id.value1)!!.text = if (data?.needReverse == true) "客队" else "主队"
        containerView?.findViewById<TextView>(R.id.column23)!!.setTextColor(mTextColor)
        containerView?.findViewById<TextView>(R.id.value3)!!.setTextColor(mTextColor)
        containerView?.findViewById<TextView>(R.id.value3)!!.text = if (data?.needReverse == true) "主队" else "客队"
        containerView?.findViewById<TextView>(R.id.value4)!!.setTextColor(mTextColor)
        containerView?.findViewById<TextView>(R.id.value4)!!.text = "间隔"
    }

    private val mTextColor = ContextCompat.getColor(context, R.color.c_999999)
}

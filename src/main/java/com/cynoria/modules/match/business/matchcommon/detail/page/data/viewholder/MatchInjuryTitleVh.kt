/*
 * Header row for the injury list. It reuses the injury line layout, hides the icon, sets a fixed
 * background once, and writes fixed column captions in a gray text color on each bind.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class MatchInjuryTitleVh(val context: Context, parent: ViewGroup) :
    BaseVh<MatchInjuryTitlePresenter>(
        context,
        parent,
        R.layout.match_common_line_up_injury_line
    ) {

    private val mTextColor: Int = ContextCompat.getColor(context, R.color.c_666666)

    /**
     * Set in init because nothing here depends on the presenter. INVISIBLE keeps the icon's space,
     * so the captions keep the same column positions as the data rows.
     */
    init {
        //隐藏icon 图标
        (containerView?.findViewById(R.id.mIvIcon) as ImageView).visibility = View.INVISIBLE
        (containerView?.findViewById(R.id.lineBg) as View).setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.c_F9F9F9
            )
        )
    }

    /**
     * The presenter and position are ignored. The captions are constant.
     */
    override fun onBind(presenter: MatchInjuryTitlePresenter?, position: Int) {
        (containerView?.findViewById(R.id.value0Line1) as TextView).setTextColor(mTextColor)
        (containerView?.findViewById(R.id.value0Line1) as TextView).text = "姓名"
        (containerView?.findViewById(R.id.value1) as TextView).setTextColor(mTextColor)
        (containerView?.findViewById(R.id.value1) as TextView).text = "详情"
    }


}

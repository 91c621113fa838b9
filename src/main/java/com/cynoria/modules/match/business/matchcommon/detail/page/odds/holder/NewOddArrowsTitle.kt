/*
 * Binds a section header that shows a title and an expand/collapse toggle, whose text and arrow
 * follow the presenter's upFlag. A tap flips upFlag, passes the odds type and the new state to the
 * presenter's callback, then calls refreshSelf on the presenter.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class NewOddArrowsTitle(
    val context: Context,
    parent: ViewGroup,
) : BaseVh<OddArrowsTitlePresenter>(context, parent, R.layout.odds_arrow_title_layout) {

    override fun onBind(
        presenter: OddArrowsTitlePresenter?,
        inPosition: Int
    ) {
        presenter?.let {
            containerView?.findViewById<TextView>(R.id.nameTv)!!.text = it.itemData
            // When upFlag is true, the first label is shown with the down-arrow image; otherwise
            // the second label is shown with the up-arrow image.
            if (it.upFlag == true) {
                containerView?.findViewById<TextView>(R.id.oddSameArrowLayoutText)!!.text = "收起"
                containerView?.findViewById<ImageView>(R.id.oddSameArrowLayoutImg)!!.setImageResource(R.mipmap.odd_arrow_down_icon)
            } else {
                containerView?.findViewById<TextView>(R.id.oddSameArrowLayoutText)!!.text = "展开"
                containerView?.findViewById<ImageView>(R.id.oddSameArrowLayoutImg)!!.setImageResource(R.mipmap.odd_arrow_up_icon)
            }
            // The flag is flipped before the callback, so the callback receives the state after
            // the tap.
            containerView?.findViewById<View>(R.id.oddSameArrowLayout)!!.setIntervalClickListener { _ ->
                it.upFlag = !it.upFlag
                it.callback.invoke(it.oddType, it.upFlag)
                it.refreshSelf()
            }
        }
    }

}

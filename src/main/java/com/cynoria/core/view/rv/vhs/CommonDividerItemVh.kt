/*
 * Applies a CommonDividerItemPresenter to the divider view inflated from common_vh_divider_item:
 * onBind writes height and margins into that view's existing layout params, then sets its
 * background color.
 */
package com.cynoria.core.view.rv.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.cynoria.core.R
import com.cynoria.core.view.rv.base.BaseVh

class CommonDividerItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<CommonDividerItemPresenter>(context, parent, R.layout.common_vh_divider_item) {
    override fun onBind(data: CommonDividerItemPresenter?, position: Int) {
        (containerView?.findViewById<View>(R.id.dividerView)!!.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // A null data resets the height and all four margins to 0.
            height = data?.dividerHeight ?: 0
            leftMargin = data?.marginLeft ?: 0
            topMargin = data?.marginTop ?: 0
            rightMargin = data?.marginRight ?: 0
            bottomMargin = data?.marginBottom ?: 0
            // Assigning the params back makes the view pick up the new size and margins on its
            // next layout pass.
            containerView?.findViewById<View>(R.id.dividerView)!!.layoutParams =
                this
        }
        containerView?.findViewById<View>(R.id.dividerView)!!
            .setBackgroundColor(data?.dividerColor ?: -7829368)
    }
}

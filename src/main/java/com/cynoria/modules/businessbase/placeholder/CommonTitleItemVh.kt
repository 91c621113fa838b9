/*
 * Binds a CommonTitleItemPresenter to the layout's root TextView. It copies the four margins into
 * the existing layout params, switches the font weight through FontUtil, then sets the text, the
 * size in dp and the color. Nothing is bound when the presenter is null or the root is not a
 * TextView.
 */
package com.cynoria.modules.businessbase.placeholder

import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.style.FontUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

/**
 * 标题vh
 */
class CommonTitleItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<CommonTitleItemPresenter>(context, parent, R.layout.common_vh_title_item) {

    override fun onBind(data: CommonTitleItemPresenter?, position: Int) {
        if (data == null) return
        val itemView = itemView as? TextView ?: return
        (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
            leftMargin = data.leftMargin
            topMargin = data.topMargin
            rightMargin = data.rightMargin
            bottomMargin = data.bottomMargin
            itemView.layoutParams = this
        }

        // Both branches are needed because a holder can be rebound, and a font set by an earlier
        // bold item would otherwise stay.
        if (data.isBold) {
            FontUtil.bold(itemView)
        } else {
            FontUtil.normal(itemView)
        }

        itemView.apply {
            text = data.title
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, data.textSize)
            setTextColor(data.textColor)
        }

    }

}

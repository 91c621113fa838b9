/*
 * Binds a single tournament option shown as a TextView, taking its name from the item data's
 * cnAlias. The checked flag picks between two colour and background pairs that are built once per
 * holder.
 */
package com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class FilterTournamentItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<TournamentItemPresenter>(context, parent, R.layout.match_filter_common_filter_item_tournament) {

    private val unSelectColor = ContextCompat.getColor(context, R.color.c_222222)
    private val selectColor = ContextCompat.getColor(context, R.color.c_2F86F6)

    /**
     * The unchecked look is a rounded outline with no fill, and the checked one is a rounded
     * tinted fill with no stroke; both use a 4dp radius.
     */
    private val unSelectBg = GradientDrawable().apply {
        cornerRadius = DpiUtil.dp2px(4f).toFloat()
        setStroke(DpiUtil.dp2px(0.5f), ContextCompat.getColor(context, R.color.c_EFF0F3))
    }
    private val selectBg = GradientDrawable().apply {
        cornerRadius = DpiUtil.dp2px(4f).toFloat()
        setColor(ContextCompat.getColor(context, R.color.c_2F86F6_10))
    }

    /**
     * If the layout root is not a TextView, the safe cast yields null and nothing is bound or made
     * clickable.
     */
    override fun onBind(item: TournamentItemPresenter?, position: Int) {
        (itemView as? TextView)?.apply {
            text = item?.getItemData()?.cnAlias
            if (item?.isChecked == true) {
                setTextColor(selectColor)
                background = selectBg
            } else {
                setTextColor(unSelectColor)
                background = unSelectBg
            }
            setOnClickListener {
                item?.apply {
                    // Requests the inverted checked state without restyling the view here, so the
                    // listener decides the new state.
                    listener?.onItemChecked(item, !isChecked)
                }
            }
        }
    }
}

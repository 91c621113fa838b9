/*
 * Binds one filter chip. The chip is styled as selected when the item's type equals the
 * presenter's selected value. A click forwards the item and its jumpUrl to the presenter's
 * listener, which the parent filter strip sets.
 */
package com.cynoria.modules.discovery.business.vhs

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

/**
 * 筛选项目vh
 */
class DiscoveryProfessorFilterItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<DiscoveryProfessorFilterItemPresenter>(
    context,
    parent,
    R.layout.discovery_professor_filter_item_layout
) {
    /**
     * The colours and the rounded background are resolved once per holder and reused on every
     * bind.
     */
    private val unSelectColor =
        ContextCompat.getColor(context, R.color.c_666666)
    private val selectColor =
        ContextCompat.getColor(context, R.color.c_1678FC)
    private val selectBg =
        GradientDrawable().apply {
            // The background has a 4dp corner radius, converted to pixels.
            cornerRadius = DpiUtil.dp2px(4f).toFloat()
            setColor(
                ContextCompat.getColor(
                    context,
                    R.color.c_1678FC_10
                )
            )
        }

    override fun onBind(presenter: DiscoveryProfessorFilterItemPresenter?, position: Int) {
        val name = presenter?.itemData?.name
        containerView.findViewById<TextView>(R.id.discoveryProfessorFilterItemView).text = name
        val type = presenter?.itemData?.type
        // This is a plain equality check. With a null presenter both sides are null, so null ==
        // null is true and the chip still gets the selected styling.
        if (type == presenter?.selected) {
            containerView.findViewById<TextView>(R.id.discoveryProfessorFilterItemView)
                .setTextColor(selectColor)
            containerView.findViewById<TextView>(R.id.discoveryProfessorFilterItemView)
                .background = selectBg
        } else {
            // Clearing the background removes any highlight left on a recycled view.
            containerView.findViewById<TextView>(R.id.discoveryProfessorFilterItemView)
                .setTextColor(unSelectColor)
            containerView.findViewById<TextView>(R.id.discoveryProfessorFilterItemView)
                .background = null
        }
        // If the listener is null, the click does nothing.
        itemView.setIntervalClickListener {
            presenter?.listener?.onSelectionChanged(
                presenter.itemData,
                presenter.itemData?.jumpUrl
            )
        }
    }
}

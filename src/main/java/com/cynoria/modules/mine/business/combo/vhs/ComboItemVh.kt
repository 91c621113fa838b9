/*
 * Binds a ComboItem's detail into the card texts and picks the background by comparing the shared
 * selected index (the item data) with the row's own position; a tap reports that position to the
 * item's listener.
 */
package com.cynoria.modules.mine.business.combo.vhs

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.combo_item_layout.*

/** A combo card: title, price, monthly average and the struck-through old price. */
class ComboItemVh(context: Context, parent: ViewGroup) :
    BaseVh<ComboItem>(context, parent, R.layout.combo_item_layout) {

    override fun onBind(presenter: ComboItem?, position: Int) {
        val item = presenter ?: return
        val detail = item.detail
        comboItemTitle.text = detail.title
        comboItemAmount.text = "${detail.amount ?: ""}元宝"
        comboItemAverage.text = detail.averageInfo
        // A null or empty average hides the line rather than leaving a blank gap.
        comboItemAverage.visibility = if (detail.averageInfo.isNullOrEmpty()) View.GONE else View.VISIBLE
        comboItemOldAmount.text = detail.old_amount_info
        // OR-ing keeps the other paint flags, so rebinding a recycled view changes nothing
        // further.
        comboItemOldAmount.paintFlags = comboItemOldAmount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        comboItemOldAmount.visibility =
            if (detail.old_amount_info.isNullOrEmpty()) View.GONE else View.VISIBLE
        // With itemData 2, only the row bound at position 2 gets the selected background.
        comboItemRoot.setBackgroundResource(
            if (item.itemData == position) R.drawable.article_reward_item_selected_bg
            else R.drawable.article_reward_item_unselected_bg
        )
        itemView.setIntervalClickListener {
            item.listener?.onSelected(position)
        }
    }
}

/*
 * Binds one gift entry to a list cell: its icon, its name, and its price with the 元宝 suffix. It
 * also sets the cell's selected highlight and a discount badge. A tap posts the gift model on the
 * "gift_selected" LiveEventBus channel so that a listener elsewhere can change the selection.
 */
package com.cynoria.modules.match.business.group.page

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.match.business.group.model.GiftConfigModel
import com.jeremyliao.liveeventbus.LiveEventBus

class GiftItemVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<GiftItemWrapper>(context, parent, R.layout.gift_item_vh_layout) {

    override fun onBind(item: GiftItemWrapper?, position: Int) {
        // If the item or its itemData is null, nothing is bound and a recycled view keeps its
        // previous content.
        item?.itemData?.apply {
            containerView!!.findViewById<WebImageView>(R.id.gift_item_image)
                .setImageURI(icon_url)
            containerView!!.findViewById<TextView>(R.id.gift_item_name).text = name
            containerView!!.findViewById<TextView>(R.id.gift_item_price).text = "$price" + "元宝"
            // Which gift is selected comes from the wrapper's selectedId, not from this holder. A
            // cell is highlighted only when that id equals this gift's id.
            if (item.selectedId() == id) {
                itemView.setBackgroundResource(R.drawable.gift_item_selected_bg)
                containerView!!.findViewById<ImageView>(R.id.giftSelectedTag).visibility = View.VISIBLE
            } else {
                // Resource 0 clears the background so a recycled cell does not keep an old
                // highlight.
                itemView.setBackgroundResource(0)
                containerView!!.findViewById<ImageView>(R.id.giftSelectedTag).visibility = View.GONE
            }
            // Only the exact string "1" shows the badge; null or any other value hides it.
            if (is_preferential == "1") {
                containerView!!.findViewById<ImageView>(R.id.giftDiscount).visibility = View.VISIBLE
            } else {
                containerView!!.findViewById<ImageView>(R.id.giftDiscount).visibility = View.GONE
            }
            itemView.setIntervalClickListener {
                // The posted object is the gift model from itemData, not the GiftItemWrapper.
                LiveEventBus.get<Any>("gift_selected").post(this@apply)
            }
        }
    }

}

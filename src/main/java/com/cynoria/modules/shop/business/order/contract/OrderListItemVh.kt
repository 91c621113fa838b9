/*
 * Renders one shop order row from the presenter's OrderListItemDetails. It fills the image, title,
 * spec and prices, and maps the status code to a label and colour. Tapping the row opens
 * OrderDetailActivity for that order.
 */
package com.cynoria.modules.shop.business.order.contract

import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.shop.business.order.OrderDetailActivity

class OrderListItemVh(val context: Context, parent: ViewGroup) : BaseVh<OrderListItemPresenter>(context, parent, R.layout.order_list_item_vh_layout) {
    override fun onBind(presenter: OrderListItemPresenter?, position: Int) {
        // If the presenter or its itemData is null, nothing is set, so every view keeps whatever
        // it showed before.
        presenter?.itemData?.let {
            containerView.findViewById<WebImageView>(R.id.orderItemPortrait).setImageURI(it.images)
            containerView.findViewById<TextView>(R.id.orderItemName).text = it.title
            containerView.findViewById<TextView>(R.id.orderItemSpecBase).text = it.spec
            containerView.findViewById<TextView>(R.id.orderItemPrice).text = it.total_price
            // Only the original price gets the ¥ prefix; total_price on the line above is shown
            // exactly as given.
            containerView.findViewById<TextView>(R.id.orderItemOriginalPrice).text = "¥${it.original_total_price}"
            // OR-ing adds strikethrough while keeping the other paint flags, so binding the same
            // view again leaves it unchanged.
            containerView.findViewById<TextView>(R.id.orderItemOriginalPrice).paintFlags = containerView.findViewById<TextView>(R.id.orderItemOriginalPrice).paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
            // Status codes "0" through "5" map to fixed Chinese labels. Any other value, null
            // included, gives empty text.
            containerView.findViewById<TextView>(R.id.orderItemStatus).text = when (it.status) {
                "0" -> "待付款"
                "1" -> "已付款"
                "2" -> "已发货"
                "3" -> "已完成"
                "4" -> "已取消"
                "5" -> "已关闭"
                else -> ""
            }
            // Only status "0" gets the c_DA251C colour; every other status, unknown ones included,
            // gets c_333333.
            containerView.findViewById<TextView>(R.id.orderItemStatus).setTextColor(if (it.status == "0") ColorUtils.getColorInt(R.color.c_DA251C) else ColorUtils.getColorInt(R.color.c_333333))

            // A new listener is set on each bind and captures this bind's item, so a tap opens the
            // detail in "order" mode with that item's order_id.
            containerView.findViewById<View>(R.id.orderItemLayout).setIntervalClickListener { view ->
                OrderDetailActivity.start(view.context, "order", it.order_id)
            }
        }

    }
}

/*
 * Binds one money order row from the item data of an OrderListItemPresenter. It sets the icon,
 * type name, signed amount, date, remark and price. If ext has a jump link, the remark turns blue
 * and a tap opens the link. If the presenter or its item data is null, nothing is bound.
 */
package com.cynoria.modules.mine.business.wallet.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.sankuai.waimai.router.Router
import kotlinx.android.synthetic.main.money_order_list_item_layout.*
import java.util.Locale

class MoneyOrderListItemVh(val context: Context, parent: ViewGroup) : BaseVh<OrderListItemPresenter>(context, parent, R.layout.money_order_list_item_layout) {

    override fun onBind(presenter: OrderListItemPresenter?, position: Int) {

        presenter?.let {
            it.itemData?.let { itemData ->
                Glide.with(context).load(itemData.icon?.url).into(orderIcon)

                orderTypeDes.text = itemData.subTypeName

                // The type code only sets the sign. For example, type "2" with amount "50" shows
                // "-50", and an unknown type shows the bare amount.
                val op = when (itemData.type) {
                    "1" -> "+"
                    "2" -> "-"
                    else -> ""
                }
                orderChargeCoin.text = op + itemData.amount
                orderDate.text = itemData.createdAt
                orderPayType.text = itemData.remark
                // If money is null or empty, the field is blank; otherwise "12.5" shows as
                // "￥12.5".
                if (itemData.money.isNullOrEmpty()) {
                    orderMoney.text = ""
                } else {
                    orderMoney.text = String.format(Locale.CHINA, "￥%s", itemData.money)
                }
                // A null ext counts as having no link.
                if (itemData.ext?.jumpUrl.isNullOrEmpty()) {
                    orderPayType.setTextColor(ContextCompat.getColor(context, R.color.c_999999))
                    itemView.setOnClickListener(null)
                } else {
                    orderPayType.setTextColor(ContextCompat.getColor(context, R.color.c_1678FC))
                    // The handler is set only on this branch; rows without a link clear it so a
                    // recycled view does not keep a click handler from an earlier row.
                    itemView.setIntervalClickListener {
                        Router.startUri(context, itemData.ext?.jumpUrl)
                    }
                }
            }
        }

    }

}

/*
 * Renders one wallet record from WalletOrderItemPresenter's itemData in the plan-gift layout. It
 * shows the name, time, remark and a signed amount whose colour depends on type. A tap hands the
 * record's jump URL to SchemeRouter.
 */
package com.cynoria.modules.shop.business.order.contract

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter

class PlanGiftOrderItemVh(val context: Context, parent: ViewGroup) : BaseVh<WalletOrderItemPresenter>(context, parent, R.layout.plan_gift_order_item_vh_layout) {
    override fun onBind(presenter: WalletOrderItemPresenter?, position: Int) {
        // When the presenter or itemData is null, nothing is bound and the views keep their
        // earlier content.
        presenter?.itemData?.let {
            containerView.findViewById<TextView>(R.id.planGiftName).text = it.subTypeName
            containerView.findViewById<TextView>(R.id.planGiftTime).text = it.createdAt
            // The when block sets the colour as a side effect and returns the sign. Type "1" gives
            // red and "+", type "2" gives c_43A000 and "-". Any other type gets no sign and keeps
            // the previous colour. For example, type "2" with amount "30" shows "-30元宝".
            containerView.findViewById<TextView>(R.id.planGiftMoney).text = (when (it.type) {
                "1" -> {
                    containerView.findViewById<TextView>(R.id.planGiftMoney).setTextColor(ColorUtils.getColorInt(R.color.c_DA251C))
                    "+"
                }
                "2" -> {
                    containerView.findViewById<TextView>(R.id.planGiftMoney).setTextColor(ColorUtils.getColorInt(R.color.c_43A000))
                    "-"
                }
                else -> ""
            }  + it.amount + "元宝")
            containerView.findViewById<TextView>(R.id.planGiftDesc).text = it.remark

            // ext may be null, in which case a null jumpUrl is passed to SchemeRouter.route.
            containerView.findViewById<View>(R.id.orderItemLayout).setIntervalClickListener { _ ->
                SchemeRouter.route(context, it.ext?.jumpUrl)
            }
        }

    }
}

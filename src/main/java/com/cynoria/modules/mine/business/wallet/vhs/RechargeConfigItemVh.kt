/*
 * Draws one recharge option from its RechargeConfigPresenter: the amount, an optional reward and
 * the price. The presenter's item data holds the selected row index. A row is styled as selected
 * only when that index equals its own bind position. A tap reports the config and position to the
 * presenter's listener, with 2000 passed as the click interval.
 */
package com.cynoria.modules.mine.business.wallet.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.charge_config_item_layout.*

class RechargeConfigItemVh(val context: Context, parent: ViewGroup) : BaseVh<RechargeConfigPresenter>(context, parent, R.layout.charge_config_item_layout) {

    override fun onBind(presenter: RechargeConfigPresenter?, position: Int) {
        presenter?.let { initData ->
            val config = initData.config
            recharge_v_count.text = "${config.rechargeAmount}元宝"
            // The reward is hidden only for the exact string "0". A value of "0.0" would still
            // show "+0.0".
            if (config.rewardAmount != "0") {
                rechargeRewardCount.visibility = View.VISIBLE
                rechargeRewardCount.text = "+${config.rewardAmount}"
            } else {
                rechargeRewardCount.visibility = View.GONE
            }
            rechargeRmbCount.text = "￥${config.money}"

            // For example, with selection 1, row 1 gets the selected background and colours, and
            // row 0 gets the unselected ones.
            presenter.itemData?.let {
                if (it == position) {
                    rechargeItemRootView.setBackgroundResource(R.drawable.article_reward_item_selected_bg)
                    recharge_v_count.setTextColor(ColorUtils.getColorInt(R.color.c_A4713E))
                    rechargeRmbCount.setTextColor(ColorUtils.getColorInt(R.color.c_A4713E))

                } else {
                    rechargeItemRootView.setBackgroundResource(R.drawable.article_reward_item_unselected_bg)
                    recharge_v_count.setTextColor(ColorUtils.getColorInt(R.color.c_939393))
                    rechargeRmbCount.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
                }
            } ?: run {
                rechargeItemRootView.setBackgroundResource(R.drawable.article_reward_item_unselected_bg)
                recharge_v_count.setTextColor(ColorUtils.getColorInt(R.color.c_939393))
                rechargeRmbCount.setTextColor(ColorUtils.getColorInt(R.color.c_333333))
            }
        }

        // The position is captured at bind time. If the presenter is null, the tap does nothing.
        itemView.setIntervalClickListener(2000) {
            presenter?.let {
                it.listener?.onConfigSelected(it.config, position)
            }
        }
    }

}

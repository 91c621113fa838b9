/*
 * Binds a fixed reward-amount chip. It shows the amount followed by 元宝 and uses the selected style
 * when the amount equals the presenter's tipText. A tap on an unselected chip passes the amount to
 * clickListener.
 */
package com.cynoria.modules.match.business.group.vh

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class GroupRewardItemVh(
    val context: Context, parent: ViewGroup
) : BaseVh<GroupRewardItemPresenter>(context, parent, R.layout.group_reward_item_layout) {

    override fun onBind(presenter: GroupRewardItemPresenter?, position: Int) {
        // If the presenter is null, the string template prints "null元宝".
        containerView.findViewById<TextView>(R.id.rewardItemCount).text = "${presenter?.amount}元宝"
        // A null presenter makes both sides null, so the chip gets the selected background and
        // white text.
        if (presenter?.tipText == presenter?.amount) {
            containerView.findViewById<TextView>(R.id.rewardItemCount)
                .setBackgroundResource(R.drawable.group_reward_item_selected_bg)
            containerView.findViewById<TextView>(R.id.rewardItemCount).setTextColor(Color.WHITE)
        } else {
            containerView.findViewById<TextView>(R.id.rewardItemCount)
                .setBackgroundResource(R.drawable.group_reward_item_normal_bg)
            containerView.findViewById<TextView>(R.id.rewardItemCount)
                .setTextColor(ColorUtils.getColorInt(R.color.c_DA251C))
        }
        itemView.setIntervalClickListener {
            // A tap on the selected chip returns at once, so clickListener only fires for an
            // amount that differs from tipText.
            if (presenter?.tipText == presenter?.amount) {
                return@setIntervalClickListener
            }
            presenter?.run {
                clickListener.invoke(amount)
            }
        }
    }
}

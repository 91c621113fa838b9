/*
 * Binds a plan card row to its presenter. The price label, title and check icon come from the
 * presenter's ChatPushPlanEntity, and a tap reports the entity through the presenter's callback.
 * Selection lives in the entity's selected field, which ChatPushPlanPresenter.updateSelected
 * changes before it redraws the row.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.item_match_chat_push_plan_layout.*

/**
 *  智能分析-卡片
 *
 */

class ChatPushPlanVh(val context: Context, val parent: ViewGroup) : BaseVh<ChatPushPlanPresenter>(context, parent, R.layout.item_match_chat_push_plan_layout) {

    override fun onBind(data: ChatPushPlanPresenter?, position: Int) {
        data ?: return
        val itemData = data.itemData ?: return
        // A priceType of "1" shows the free label in the c_1678FC color. Any other value shows the
        // price followed by the 元宝 unit, so price 30 gives "30元宝".
        val isFree = itemData.priceType == "1"
        if (isFree) {
            plan_price.text = "免费"
            plan_price.setTextColor(ContextCompat.getColor(context, R.color.c_1678FC))
        } else {
            plan_price.text = "${itemData.price}元宝"
            plan_price.setTextColor(ContextCompat.getColor(context, R.color.c_CFA472))
        }
        plan_content.text = itemData.title
        // The checked icon appears only when selected is exactly 1.
        if (itemData.selected == 1) {
            select_img.setImageResource(R.mipmap.icon_push_plan_checkout)
        } else {
            select_img.setImageResource(R.mipmap.icon_push_plan_uncheckout)
        }
        // Taps on a card already marked selected are ignored, so only a change of choice reaches
        // the callback.
        itemLayout.setIntervalClickListener {
            if (itemData.selected == 1) {
                return@setIntervalClickListener
            }
            data.callback.invoke(data.itemData)
        }
    }

}

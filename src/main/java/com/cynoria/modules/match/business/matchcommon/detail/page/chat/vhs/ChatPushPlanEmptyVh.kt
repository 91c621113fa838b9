/*
 * Shows a fixed layout for an empty push plan list. The holder only inflates that layout and
 * onBind sets nothing, so every bind looks the same.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class ChatPushPlanEmptyVh(val context: Context, val parent: ViewGroup) :
    BaseVh<ChatPushPlanEmptyPresenter>(
        context,
        parent,
        R.layout.item_match_chat_push_plan_empty_layout
    ) {

    override fun onBind(item: ChatPushPlanEmptyPresenter?, position: Int) {

    }

}

/*
 * Presenter for one plan card. It holds a ChatPushPlanEntity and the callback that ChatPushPlanVh
 * fires when an unselected card is tapped.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.entity.ChatPushPlanEntity

@RenderedViewHolder(ChatPushPlanVh::class)
class ChatPushPlanPresenter(model: ChatPushPlanEntity, val callback: (ChatPushPlanEntity) -> Unit) : BaseSelfRefreshPresenter<ChatPushPlanEntity>(model) {
    /**
     * Writes the flag that ChatPushPlanVh compares with 1, then redraws only this row.
     */
    fun updateSelected(selected: Int) {
        itemData.selected = selected
        refreshSelf()
    }

}

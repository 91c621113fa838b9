/*
 * Wraps a MessageGroupModel row for a self-refreshing list rendered by MessageCenterItemVhs, and
 * keeps the optional listener given at construction, which getListener returns unchanged.
 */
package com.cynoria.modules.mine.business.message.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.message.model.MessageGroupModel

@RenderedViewHolder(MessageCenterItemVhs::class)
class MessageGroupPresenter(
    itemData: MessageGroupModel?,
    private val listener: MessageTypeClickListener?
) : BaseSelfRefreshPresenter<MessageGroupModel?>(itemData) {
    fun getListener(): MessageTypeClickListener? {
        return listener
    }
}

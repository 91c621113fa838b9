/*
 * Wraps a group chat message for GroupGiftMessageVh through the annotation and adds nothing to the
 * base self-refresh presenter.
 */
package com.cynoria.modules.match.business.group.vh

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel

@RenderedViewHolder(value = GroupGiftMessageVh::class)
class GroupGiftMessagePresenter constructor(
    msg: GroupChatMessageModel
) : BaseSelfRefreshPresenter<GroupChatMessageModel>(msg) {

}

/*
 * Presenter for one text chat message. Its callback gets the sender uid and the message text when
 * ChatTextVh's nickname span is tapped.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel

@RenderedViewHolder(ChatTextVh::class)
class ChatTextPresenter(model: GroupChatMessageModel?, val callback: (String, String?) -> Unit) : BaseSelfRefreshPresenter<GroupChatMessageModel>(model)

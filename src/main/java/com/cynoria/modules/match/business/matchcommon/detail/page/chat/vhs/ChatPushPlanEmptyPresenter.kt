package com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

/**
 *Description   暂无数据
 *
 */
@RenderedViewHolder(ChatPushPlanEmptyVh::class)
class ChatPushPlanEmptyPresenter : BaseSelfRefreshPresenter<String>("")

/*
 * Presenter that wraps a CommonTabModel tab as its item data and ties it to ChatBottomTabVh.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.main.service.model.CommonTabModel

@RenderedViewHolder(ChatBottomTabVh::class)
class ChatBottomTabPresenter(tab: CommonTabModel) : BaseSelfRefreshPresenter<CommonTabModel?>(tab)

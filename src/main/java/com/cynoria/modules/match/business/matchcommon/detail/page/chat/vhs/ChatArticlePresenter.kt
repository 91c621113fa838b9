/*
 * Presenter tied to ChatArticleItemVh. Its item data is a nullable HomeArticleLiaoModel, and it
 * starts as null because the constructor passes null.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel

@RenderedViewHolder(ChatArticleItemVh::class)
class ChatArticlePresenter protected constructor() : BaseSelfRefreshPresenter<HomeArticleLiaoModel?>(null)

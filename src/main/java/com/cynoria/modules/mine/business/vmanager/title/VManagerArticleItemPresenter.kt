/*
 * Wraps one VManagerArticleInfo as a list item, and its annotation ties it to
 * VManagerArticleItemVh, which draws it as one cell of the article grid.
 */
package com.cynoria.modules.mine.business.vmanager.title

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.vmanager.model.VManagerArticleInfo

@RenderedViewHolder(VManagerArticleItemVh::class)
class VManagerArticleItemPresenter(model: VManagerArticleInfo) : BaseSelfRefreshPresenter<VManagerArticleInfo>(model)

/*
 * Wraps the whole VManagerArticleInfo list as a single list item, which VManagerArticlePartVh
 * expands into a nested three-column grid.
 */
package com.cynoria.modules.mine.business.vmanager.title

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.vmanager.model.VManagerArticleInfo

@RenderedViewHolder(VManagerArticlePartVh::class)
class VManagerArticlePartPresenter(list: List<VManagerArticleInfo>) : BaseSelfRefreshPresenter<List<VManagerArticleInfo>>(list)

/*
 * Presenter carrying no data (null), rendered by VNewFollowArticleVh.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(VNewFollowArticleVh::class)
class NewFollowArticlePresenter : BaseSelfRefreshPresenter<Any>(null)

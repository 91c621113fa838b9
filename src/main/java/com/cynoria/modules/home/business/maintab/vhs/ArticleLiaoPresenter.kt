/*
 * Wraps a HomeArticleLiaoModel as a self-refreshing presenter drawn by ArticleVLiaoItemVh, and
 * carries one extra showMatch flag.
 */
package com.cynoria.modules.home.business.maintab.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel

@RenderedViewHolder(ArticleVLiaoItemVh::class)
class ArticleLiaoPresenter(articleModel: HomeArticleLiaoModel, showMatch :Boolean) :
    BaseSelfRefreshPresenter<HomeArticleLiaoModel>(articleModel) {

    /**
     * Read-only copy of the constructor flag, so changing it needs a new presenter.
     */
    val showMatch = showMatch

}

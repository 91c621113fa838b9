/*
 * Holds an optional CommonArticleModel as a property, with null item data, for a row rendered by
 * MatchPredictArticleItemVh.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

@RenderedViewHolder(MatchPredictArticleItemVh::class)
class MatchPredictArticlePresenter(val article: CommonArticleModel?) :
    BaseSelfRefreshPresenter<CommonArticleModel>(null)

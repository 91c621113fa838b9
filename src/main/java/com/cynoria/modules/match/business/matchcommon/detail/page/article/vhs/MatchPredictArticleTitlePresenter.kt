/*
 * Holds a SelectListener, with null item data, for a title row rendered by
 * MatchPredictArticleTitleVh, named in the annotation.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchPredictArticleTitleVh::class)
class MatchPredictArticleTitlePresenter(
    val listener: SelectListener
) : BaseSelfRefreshPresenter<Any>(null)

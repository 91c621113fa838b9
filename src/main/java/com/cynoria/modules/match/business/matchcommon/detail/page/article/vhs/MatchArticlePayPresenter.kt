/*
 * Holds a nullable match type and a callback taking a String, with null item data, for a row
 * rendered by MatchArticlePayVh.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchArticlePayVh::class)
class MatchArticlePayPresenter(
    val matchType: String?,
    val payTypeSwitch: (String) -> Unit
) : BaseSelfRefreshPresenter<Any>(null)

/*
 * Passes a result string as the self-refreshing item data for a row rendered by LatestTenResultVh,
 * named in the annotation.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(LatestTenResultVh::class)
class LatestTenResultPresenter(result: String) : BaseSelfRefreshPresenter<String>(result)

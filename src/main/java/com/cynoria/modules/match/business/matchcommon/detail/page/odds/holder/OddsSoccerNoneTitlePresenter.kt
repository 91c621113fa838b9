/*
 * Binds a title row, drawn by OddsSoccerNoneTitleVh, whose only data is the ZsQueryParams passed
 * through as item data.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.ZsQueryParams

@RenderedViewHolder(OddsSoccerNoneTitleVh::class)
class OddsSoccerNoneTitlePresenter(
    info: ZsQueryParams
):
    BaseSelfRefreshPresenter<ZsQueryParams>(info)

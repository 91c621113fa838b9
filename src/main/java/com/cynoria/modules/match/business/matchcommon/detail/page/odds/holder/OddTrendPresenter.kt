/*
 * Wraps a possibly null ZsDetailState as the item data of a trend row drawn by OddTrendItemVh.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.ZsDetailState

/**
 * The listener is non-null, so every trend row has an OddTrendListener to call.
 */
@RenderedViewHolder(OddTrendItemVh::class)
class OddTrendPresenter(
    val sportId:String,
    val info: ZsDetailState?,
    val oddType: OddType,
    val listener: OddTrendListener
): BaseSelfRefreshPresenter<ZsDetailState>(info)

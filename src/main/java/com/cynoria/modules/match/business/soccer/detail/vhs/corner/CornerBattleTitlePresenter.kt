/*
 * Presenter with no item data whose only role is to render a CornerBattleTitleVh row.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.corner

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CornerBattleTitleVh::class)
class CornerBattleTitlePresenter : BaseSelfRefreshPresenter<Any>(null) {
}

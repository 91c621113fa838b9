/*
 * A title row for the future-match section, drawn by MatchFutureTitleVh and carrying no data.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchFutureTitleVh::class)
class MatchFutureTitlePresenter : BaseSelfRefreshPresenter<Any>(null) {

}

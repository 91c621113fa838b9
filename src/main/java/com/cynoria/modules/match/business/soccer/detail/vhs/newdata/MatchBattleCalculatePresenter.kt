/*
 * Presenter whose base item data starts as null; its text and count fields are fixed at null and
 * zero, as declared.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchBattleCalculateVh::class)
class MatchBattleCalculatePresenter protected constructor() :
    BaseSelfRefreshPresenter<List<String>>(null) {
    val text: String? = null
    val count: Int = 0
}

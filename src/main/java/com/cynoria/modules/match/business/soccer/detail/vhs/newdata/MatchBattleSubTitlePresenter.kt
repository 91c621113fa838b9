/*
 * A sub-title row for the battle section, drawn by MatchBattleSubTitleVh, that exposes an optional
 * subtitle and an optional highlight flag through getters; both start as null, and the base gets
 * null data.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchBattleSubTitleVh::class)
class MatchBattleSubTitlePresenter protected constructor() : BaseSelfRefreshPresenter<Any>(null) {
    private var subTitle: String? = null
    private var highlighted: Boolean? = null

    fun getSubTitle(): String? {
        return subTitle
    }

    fun isHighlighted(): Boolean? {
        return highlighted
    }

}

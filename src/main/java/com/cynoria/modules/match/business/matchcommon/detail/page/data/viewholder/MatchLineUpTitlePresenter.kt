/*
 * Lineup title state: a non-null title that starts empty and an optional list of MatchLineUpTitle
 * entries.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.MatchLineUpTitle

@RenderedViewHolder(MatchLineupTitleVh::class)
class MatchLineUpTitlePresenter protected constructor() : BasePresenter<Any>(null) {

    /**
     * Private setters: only this class can assign either field.
     */
    var title: String = ""
        private set
    var lineUpTitles: List<MatchLineUpTitle>? = null
        private set
}

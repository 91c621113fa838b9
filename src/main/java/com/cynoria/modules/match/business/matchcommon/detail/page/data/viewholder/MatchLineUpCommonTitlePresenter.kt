/*
 * Lineup section title state: title text, a collapsed flag and an optional action listener,
 * starting as null, false and null.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchLineUpCommonTitleVh::class)
class MatchLineUpCommonTitlePresenter protected constructor() : BasePresenter<Any>(null) {

    /**
     * Private setters mean only this class can change these fields.
     */
    var title: String? = null
        private set
    var collapsed: Boolean = false
        private set
    var action: MatchLineUpActionListener? = null
        private set
}

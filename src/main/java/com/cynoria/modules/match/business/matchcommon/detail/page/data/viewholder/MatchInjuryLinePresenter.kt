/*
 * One injury row's player name, position and detail, each null by default.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchInjuryLineVh::class)
class MatchInjuryLinePresenter protected constructor() : BasePresenter<Any>(null) {

    /**
     * Setters are private, so only code inside this class can change these values.
     */
    var playerName: String? = null
        private set
    var position: String? = null
        private set
    var injuryDetail: String? = null
        private set
}

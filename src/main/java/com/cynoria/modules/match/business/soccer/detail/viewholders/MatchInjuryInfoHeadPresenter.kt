/*
 * Holds an optional header title and subtitle for MatchInjuryInfoHeadVh; both start null and can
 * be assigned only from inside the class.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchInjuryInfoHeadVh::class)
class MatchInjuryInfoHeadPresenter protected constructor() : BasePresenter<Any>(null) {
    var headTitle: String? = null
        private set
    var headSubtitle: String? = null
        private set

}

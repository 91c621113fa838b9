/*
 * Data-less presenter for MatchRankItemVh, carrying a highlight flag, optional left and right
 * label cells, and title, subtitle and extra strings.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchRankItemVh::class)
class MatchRankItemPresenter : BasePresenter<Any>(null) {
    var isHighlighted: Boolean = false
    var leftCell: MatchLabelCell? = null
    var rightCell: MatchLabelCell? = null
    var title: String? = null
    var subtitle: String? = null
    var extra: String? = null
}

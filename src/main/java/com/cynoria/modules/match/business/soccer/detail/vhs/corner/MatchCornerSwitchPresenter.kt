/*
 * Holds the state of one selectable switch button: its label, its index, its selected flag and the
 * listener that MatchCornerSwitchVh reads on bind and click.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.corner

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchCornerSwitchVh::class)
class MatchCornerSwitchPresenter protected constructor() : BaseSelfRefreshPresenter<Any>(null) {

    var title: String = ""
        private set

    /**
     * Passed back as the position argument of MatchCornerSwitchListener.onSelect when the item is
     * clicked.
     */
    var index: Int = 0
        private set

    var listener: MatchCornerSwitchListener? = null
        private set

    /**
     * Chooses between the filled and the outlined style in MatchCornerSwitchVh.
     */
    var isSelected = false
        private set
}

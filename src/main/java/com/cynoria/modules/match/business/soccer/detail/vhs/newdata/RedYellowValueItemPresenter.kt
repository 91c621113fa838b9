package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.TeamRedYellowModel

/**
 * Shows two red and yellow card models for one row.
 */
@RenderedViewHolder(RedYellowValueItemVh::class)
class RedYellowValueItemPresenter protected constructor() :
    BaseSelfRefreshPresenter<Any>(null) {

    /**
     * Defaults to 0 and is set only inside this class.
     */
    var row: Int = 0
        private set

    /**
     * Either model may stay null.
     */
    var firstModel: TeamRedYellowModel? = null
        private set
    var secondModel: TeamRedYellowModel? = null
        private set

}

/*
 * Title item for ScoreRankTeamTitleVh that carries no item data. Its title is readable from
 * outside but can be set only inside the class.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ScoreRankTeamTitleVh::class)
class ScoreRankTeamTitlePresenter protected constructor() :
    BaseSelfRefreshPresenter<Any?>(null) {

    var title: String? = null
        private set
}

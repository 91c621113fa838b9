/*
 * Holds one team's row in a score ranking for BasketScoreRankItemVh: rank, team name, logo, win
 * and loss counts and win rate. Other code can read these values, but only code inside this class
 * can set them.
 */
package com.cynoria.modules.match.business.basket.detail.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(BasketScoreRankItemVh::class)
class BasketScoreRankItemPresenter protected constructor() :
    BaseSelfRefreshPresenter<Any?>(null) {

    var rank = 0
        private set

    var teamName: String? = null
        private set

    var teamLogo: String? = null
        private set

    var winCount: String? = null
        private set

    var loseCount: String? = null
        private set

    var winRate: String? = null
        private set
}

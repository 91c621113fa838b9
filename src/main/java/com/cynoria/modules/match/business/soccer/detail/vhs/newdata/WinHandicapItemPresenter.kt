package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.WinHandicapStaticsModel

/**
 * The index decides which statistic this row shows (1 win, 2 loss, 3 over, 4 under); the model may
 * be null, and the row then shows "-" for every number.
 */
@RenderedViewHolder(WinHandicapItemVh::class)
class WinHandicapItemPresenter(val index: Int, model: WinHandicapStaticsModel?) :
    BaseSelfRefreshPresenter<WinHandicapStaticsModel>(model)

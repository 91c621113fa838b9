/*
 * Top switch row presenter that only subclasses can construct; its row data is null and it holds a
 * switch listener that takes an Int.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(SoccerNewDataTopSwitchVh::class)
class SoccerNewDataTopSwitchPresenter protected constructor() : BaseSelfRefreshPresenter<Any>(null) {


    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and only
     * this class can assign it.
     */
    lateinit var switchListener: (Int) -> Unit
        private set

}

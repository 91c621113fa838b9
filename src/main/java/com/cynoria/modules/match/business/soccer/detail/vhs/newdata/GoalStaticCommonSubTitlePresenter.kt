/*
 * Sub-title row presenter that only subclasses can construct, since the constructor is protected;
 * the row data starts null.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(GoalStaticCommonSubTitleVh::class)
open class GoalStaticCommonSubTitlePresenter protected constructor() :
    BaseSelfRefreshPresenter<String>(null) {

    /**
     * Starts null, and only this class can assign it.
     */
    var subTitle: String? = null
        private set

}

package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

/**
 * Corner-ball section title. Reading either text before assignment throws
 * UninitializedPropertyAccessException.
 */
@RenderedViewHolder(NewDataCornerBallTitleVh::class)
class NewDataCornerBallTitlePresenter protected constructor() : BaseSelfRefreshPresenter<Any>(null) {
    lateinit var titleText: String
        private set
    lateinit var subtitleText: String
        private set

}

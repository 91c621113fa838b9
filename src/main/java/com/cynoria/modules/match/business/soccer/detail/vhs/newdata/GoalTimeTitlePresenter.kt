package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

/**
 * Time title row; the protected constructor leaves setup to subclasses.
 */
@RenderedViewHolder(GoalTimeTitleVh::class)
open class GoalTimeTitlePresenter protected constructor() : BaseSelfRefreshPresenter<Any>(null) {

    /**
     * Reading this before it is assigned throws, so it must be set before binding.
     */
    lateinit var timeClickListener: (Int) -> Unit
        private set

    var title: String? = null
        private set
}

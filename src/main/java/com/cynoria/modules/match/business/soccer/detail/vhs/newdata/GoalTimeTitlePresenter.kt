package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

/**
 * Time title row; title is the link a tap on the row opens, and timeClickListener gets the chosen
 * tab's index.
 */
@RenderedViewHolder(GoalTimeTitleVh::class)
open class GoalTimeTitlePresenter(val title: String?, val timeClickListener: (Int) -> Unit) :
    BaseSelfRefreshPresenter<Any>(null)

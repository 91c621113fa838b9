/*
 * Carries a title and an optional url for RunningIndexCornerTitleVh on a self-refreshing presenter
 * whose base model is null.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(RunningIndexCornerTitleVh::class)
class RunningIndexCornerTitlePresenter(val title: String, val url: String?) : BaseSelfRefreshPresenter<Any>(null)

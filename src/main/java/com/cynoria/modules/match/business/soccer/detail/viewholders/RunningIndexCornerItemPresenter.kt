/*
 * Wraps one RunningParseResult for RunningIndexCornerItemVh on the self-refreshing base presenter,
 * adding no state of its own.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.detail.model.RunningParseResult

@RenderedViewHolder(RunningIndexCornerItemVh::class)
class RunningIndexCornerItemPresenter(mode: RunningParseResult) :
    BaseSelfRefreshPresenter<RunningParseResult>(mode)

/*
 * Declares a self-refreshing presenter that carries a String, is annotated with
 * CurrentCommentartTitleVh and can only be built through its protected no-argument constructor.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CurrentCommentartTitleVh::class)
class CurrentCommentTitlePresenter protected constructor() :
    BaseSelfRefreshPresenter<String>(null)

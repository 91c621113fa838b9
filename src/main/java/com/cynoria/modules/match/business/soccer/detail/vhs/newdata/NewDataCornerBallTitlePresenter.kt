package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

/**
 * Corner-ball section title: titleText heads the home side, subtitleText the away side.
 */
@RenderedViewHolder(NewDataCornerBallTitleVh::class)
class NewDataCornerBallTitlePresenter(val titleText: String, val subtitleText: String) :
    BaseSelfRefreshPresenter<Any>(null)

package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

/**
 * Title row with string data, built only through subclasses.
 */
@RenderedViewHolder(RedYellowTeamTitleVh::class)
class RedYellowTeamTitlePresenter protected constructor() :
    BaseSelfRefreshPresenter<String>(null)

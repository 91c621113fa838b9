/*
 * Title row presenter that passes the nullable tournament name to the base class as its row data.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(NotDataTitleVh::class)
class NotDataTitlePresenter(tournament: String?) : BaseSelfRefreshPresenter<String>(tournament)

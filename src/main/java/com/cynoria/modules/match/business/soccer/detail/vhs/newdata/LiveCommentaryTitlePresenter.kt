/*
 * Presenter for the commentary title row: the list-count string becomes its item data, and an
 * integer icon is kept alongside it.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(LiveCommentaryTitleVh::class)
class LiveCommentaryTitlePresenter(val listCount: String, val icon: Int) :
    BaseSelfRefreshPresenter<String>(listCount)

/*
 * Presenter for a team title row: the title text plus isHost, both fixed at construction.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(MatchDataTeamTitleVh::class)
class MatchDataTeamTitlePresenter(val isHost: Boolean, val title: String?) : BasePresenter<Any>(null)

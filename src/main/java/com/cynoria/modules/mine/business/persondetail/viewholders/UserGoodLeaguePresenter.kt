/*
 * Wraps one non-null LeagueLinkModel as self-refreshing item data drawn by UserGoodLeagueItemVh.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.persondetail.model.LeagueLinkModel

@RenderedViewHolder(UserGoodLeagueItemVh::class)
class UserGoodLeaguePresenter(league: LeagueLinkModel) :
	BaseSelfRefreshPresenter<LeagueLinkModel>(league) {
}

/*
 * Binds a possibly null PersonGoodLeagueModel to PersonGoodLeagueItemVh through the
 * RenderedViewHolder annotation, with an isTitle flag the view holder can read.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.persondetail.model.PersonGoodLeagueModel

@RenderedViewHolder(PersonGoodLeagueItemVh::class)
class PersonGoodLeaguePresenter(val isTitle: Boolean, info: PersonGoodLeagueModel?) :
	BaseSelfRefreshPresenter<PersonGoodLeagueModel>(info) {
}

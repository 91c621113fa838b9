/*
 * Holds a non-null PersonStatisticsResponse as item data for PersonNewPredictStatisticsVh, plus an
 * optional league link list, an optional pageFrom string and an Int callback the view holder can
 * call.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.mine.business.persondetail.model.LeagueLinkModel
import com.cynoria.modules.mine.business.persondetail.model.PersonStatisticsResponse

@RenderedViewHolder(PersonNewPredictStatisticsVh::class)
class PersonNewPredictStatisticsPresenter(
	statistics: PersonStatisticsResponse,
	val newGoodLeague: List<LeagueLinkModel>?,
	val pageFrom: String?,
	val callback: (Int) -> Unit
) :
	BaseSelfRefreshPresenter<PersonStatisticsResponse>(statistics)

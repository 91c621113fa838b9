/*
 * Holds a mutable ArticlePredictMatchModel list as item data for PersonVoteTitleVh and redraws
 * after each append.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.ArticlePredictMatchModel

@RenderedViewHolder(PersonVoteTitleVh::class)
class PersonVoteTitlePresenter(
	list: ArrayList<ArticlePredictMatchModel>?
) :
	BaseSelfRefreshPresenter<ArrayList<ArticlePredictMatchModel>>(list) {

	fun appendItems(append: List<ArticlePredictMatchModel>) {
		// If the list was built as null, nothing is added, but refreshSelf still runs.
		itemData?.addAll(append)
		refreshSelf()
	}

}

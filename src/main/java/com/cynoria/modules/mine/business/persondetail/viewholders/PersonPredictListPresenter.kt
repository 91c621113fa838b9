/*
 * Keeps a list of PersonVoteArticlePresenter rows for PersonDetailPredictResultListVh and redraws
 * itself when more rows are appended.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(PersonDetailPredictResultListVh::class)
class PersonPredictListPresenter : BaseSelfRefreshPresenter<Any>(null) {
	var items: ArrayList<PersonVoteArticlePresenter>? = null

	fun appendItems(append: ArrayList<PersonVoteArticlePresenter>?) {
		// A null or empty batch returns early, so no refresh happens.
		if (append.isNullOrEmpty()) {
			return
		}
		items?.addAll(append)
		refreshSelf()
	}
}

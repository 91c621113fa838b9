/*
 * Carries one ArticlePredictMatchModel for PersonVoteArticleItemVh in its own property, not in the
 * base item data, which stays null.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.ArticlePredictMatchModel

@RenderedViewHolder(PersonVoteArticleItemVh::class)
class PersonVoteArticleItemPresenter(
	matchModel: ArticlePredictMatchModel?
) : BasePresenter<Any>(null) {
	var matchModel: ArticlePredictMatchModel? = matchModel
		private set
}

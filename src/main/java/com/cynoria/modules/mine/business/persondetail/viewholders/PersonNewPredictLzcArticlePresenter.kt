/*
 * Wraps a possibly null VLzcArticleModel as self-refreshing item data for
 * PersonNewPredictLzcArticleVh, with an isLast flag that the view holder can read.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel

@RenderedViewHolder(PersonNewPredictLzcArticleVh::class)
class PersonNewPredictLzcArticlePresenter(
	val isLast: Boolean,
	predict: VLzcArticleModel?
) : BaseSelfRefreshPresenter<VLzcArticleModel>(predict)

/*
 * Wraps a possibly null HomeArticleLiaoModel as self-refreshing item data for
 * PersonNewPredictArticleVh, and exposes an isLatest flag that the view holder can read.
 */
package com.cynoria.modules.mine.business.persondetail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.UserExtraInfoResp
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel

@RenderedViewHolder(PersonNewPredictArticleVh::class)
class PersonNewPredictArticlePresenter(val isLatest: Boolean, predict: HomeArticleLiaoModel?, userExtraInfo: UserExtraInfoResp? = null) :
	BaseSelfRefreshPresenter<HomeArticleLiaoModel>(predict)

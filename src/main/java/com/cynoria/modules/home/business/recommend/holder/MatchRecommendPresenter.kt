/*
 * Self-refreshing presenter for one recommended match; callers may attach a
 * MatchRecommendListener, which stays null otherwise and is never invoked here.
 */
package com.cynoria.modules.home.business.recommend.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.recommend.model.MatchRecommendModel

@RenderedViewHolder(HomeListRecommendGameItemVh::class)
class MatchRecommendPresenter(model: MatchRecommendModel) :
    BaseSelfRefreshPresenter<MatchRecommendModel>(model) {

    var listener: MatchRecommendListener? = null
}

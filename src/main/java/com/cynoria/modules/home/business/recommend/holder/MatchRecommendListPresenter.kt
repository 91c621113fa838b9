/*
 * Self-refreshing presenter wrapping a game-list model, with a list of per-match presenters that
 * stays null until a caller assigns it.
 */
package com.cynoria.modules.home.business.recommend.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeRecGameListModel

//推荐赛事
@RenderedViewHolder(HomeListRecommendGameListVh::class)
class MatchRecommendListPresenter(model: HomeRecGameListModel) :
        BaseSelfRefreshPresenter<HomeRecGameListModel>(model) {

    var items: List<MatchRecommendPresenter>? = null
}

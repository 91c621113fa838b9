/*
 * Wraps one HomeSearchResultBean as a list item; the annotation names HomeSearchUserItemVh as the
 * view holder that renders it.
 */
package com.cynoria.modules.home.business.maintab.search.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.search.model.HomeSearchResultBean

@RenderedViewHolder(HomeSearchUserItemVh::class)
class SearchResultItem(bean: HomeSearchResultBean) :
    BaseSelfRefreshPresenter<HomeSearchResultBean>(bean)

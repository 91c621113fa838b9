package com.cynoria.modules.data.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.data.business.model.SearchDataMaterialResponse

/**
 * The annotation binds search results to SearchDataMaterialItemVh.
 */
@RenderedViewHolder(SearchDataMaterialItemVh::class)
class SearchDataMaterialPresenter(val model: SearchDataMaterialResponse) :
    BaseSelfRefreshPresenter<SearchDataMaterialResponse>(model)

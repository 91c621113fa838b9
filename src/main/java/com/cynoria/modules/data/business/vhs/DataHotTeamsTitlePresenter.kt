/*
 * Presenter for the hot-teams title row that pairs a DataHotRankModel with the
 * DataHotRankFilterListener handling filter-list and filter-change callbacks, and
 * DataHotTeamsTitleItemVh is its annotated holder.
 */
package com.cynoria.modules.data.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.data.business.model.DataHotRankModel

@RenderedViewHolder(DataHotTeamsTitleItemVh::class)
class DataHotTeamsTitlePresenter(val model: DataHotRankModel, val listener: DataHotRankFilterListener) :
        BaseSelfRefreshPresenter<DataHotRankModel>(model) {
}

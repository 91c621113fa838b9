/*
 * Row model for MatchSoccerLineFilterVh: it passes the filter model to its base and keeps the
 * selection callback and the selected tab, whose name the view holder compares to colour the row.
 */
package com.cynoria.modules.match.business.matchcommon.filter.quickfilter

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel

@RenderedViewHolder(MatchSoccerLineFilterVh::class)
class SoccerLineFilterPresenter(
    filterModel: MatchFilterListModel,
    val callback: FilterSelectionListener,
    val selectedTab: MatchFilterListModel,
    index: Int,
) : BaseSelfRefreshPresenter<MatchFilterListModel>(filterModel) {
}

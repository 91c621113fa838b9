/*
 * Row model for MatchQuickLineFilterVh: it passes the filter model to its base and keeps the click
 * callback, the selected tab whose name decides highlighting, and the sportId that chooses the
 * analytics branch.
 */
package com.cynoria.modules.match.business.matchcommon.filter.quickfilter

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel

@RenderedViewHolder(MatchQuickLineFilterVh::class)
class QuickLineFilterPresenter(
    filterModel: MatchFilterListModel,
    val callback: FilterSelectionListener,
    val selectedTab: MatchFilterListModel,
    index: Int,
    val sportId: String,
    sportType: String,
) : BaseSelfRefreshPresenter<MatchFilterListModel>(filterModel) {
}

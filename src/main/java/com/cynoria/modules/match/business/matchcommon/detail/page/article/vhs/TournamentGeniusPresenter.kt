/*
 * Passes a list of MatchTournamentGeniusModel as item data. TournamentGeniusVh, named in the
 * annotation, shows only the entries at indexes 0 and 1.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchTournamentGeniusModel

@RenderedViewHolder(TournamentGeniusVh::class)
class TournamentGeniusPresenter(
    info : List<MatchTournamentGeniusModel>
) : BaseSelfRefreshPresenter<List<MatchTournamentGeniusModel>>(info)

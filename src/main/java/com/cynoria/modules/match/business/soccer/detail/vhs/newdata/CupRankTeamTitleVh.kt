/*
 * View holder for the cup ranking header row. It inflates cup_rank_title_item_vh_layout, and
 * onBind changes nothing, so the layout stays static.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class CupRankTeamTitleVh(val context: Context, parent: ViewGroup): BaseVh<CupRankTeamTitlePresenter>(context, parent, R.layout.cup_rank_title_item_vh_layout) {
    override fun onBind(item: CupRankTeamTitlePresenter?, position: Int) {

    }
}

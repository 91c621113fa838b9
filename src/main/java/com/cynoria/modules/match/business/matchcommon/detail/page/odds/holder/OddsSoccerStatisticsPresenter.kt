/*
 * Binds ChangeInfoData statistics to OddsSoccerStatisticsItemVh, together with the odd type and
 * sport id it carries for the holder.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.ChangeInfoData
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

@RenderedViewHolder(OddsSoccerStatisticsItemVh::class)
class OddsSoccerStatisticsPresenter(
    info: ChangeInfoData,
    val oddType: OddType,
    val sportId:String
) :
    BaseSelfRefreshPresenter<ChangeInfoData>(info) {
}

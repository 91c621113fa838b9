package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.NewMatchOddsBook

/**
 * Single company row; index and reverse are constructor parameters only and are not kept as
 * properties.
 */
@RenderedViewHolder(OddsSoccerCompanyOneVh::class)
class OddsSoccerCompanyOnePresenter(
    item: NewMatchOddsBook,
    index:Int,
    val sportId:String,
    reverse:Boolean?,
    val isHideNextIcon:Boolean = false
) : BaseSelfRefreshPresenter<NewMatchOddsBook>(item) {
    val hideNextIcon get() = isHideNextIcon // the holder's name
    /** "1" shows the draw columns: a football row (sport "1") has a draw, as its title's centre column shows. */
    var drawState: String? = if (sportId == "1") "1" else null


}

/*
 * A win-handicap title row drawn by WinHandicapTitleVh; the title becomes the row data, with the
 * match info and an optional jump URL kept beside it.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.publish.model.MatchBaseInfoResponse

@RenderedViewHolder(WinHandicapTitleVh::class)
class WinHandicapTitlePresenter(
    val title: String,
    val info: MatchBaseInfoResponse?,
    val jumpUrl: String?,
) : BaseSelfRefreshPresenter<String>(title) {
    /**
     * This getter always returns info itself, so both names refer to the same object.
     */
    val matchInfo: MatchBaseInfoResponse? get() = info // the holder's name


}

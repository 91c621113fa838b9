/*
 * Holds the display state of one battle title row: two titles, home and away cells, and flags. It
 * also keeps the listener and the DualListData passed in at construction.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.data.DualListData

/**
 *   对战标题
 */
@RenderedViewHolder(MatchBattleTitleItemVh::class)
class MatchBattleTitlePresenter(
    val listener: MatchBattleTitleListener?, val data: DualListData?
) : BasePresenter<Any>(null) {

    var enabled: Boolean = true
    /**
     * Starts collapsed, unlike MatchHistoryTitlePresenter, which starts expanded.
     */
    var expanded: Boolean = false
    var firstTitle: String? = null
    var secondTitle: String? = null
    var homeLine: MatchDataCell? = null
    var awayLine: MatchDataCell? = null
    var showResult: Boolean = true
}

package com.cynoria.modules.match.business.matchcommon.filter.dayfilter

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

/**
 * Presenter实现
 */
@RenderedViewHolder(MatchCommonDayLineFilterVh::class)
class MatchDayFilterPresenter(
    val timestamp: Long,
    val weekDay: Int,
    val requestDateStr: String,
    val listener: MatchDayFilterListener?,
    // 文案
    val label: String?,
    val alternateLabel: String?,
) : BaseSelfRefreshPresenter<Any>(null) {

    // 是否选中
    var isSelected: Boolean = false

    /** The list pages' name of [requestDateStr]. */
    val requestDate: String get() = requestDateStr
}

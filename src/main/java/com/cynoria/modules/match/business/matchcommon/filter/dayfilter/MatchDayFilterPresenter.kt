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

    /** The soccer schedule page's names: the day's time, its yyyyMMdd number, its request date. */
    fun getTime(): Long = timestamp
    fun getDateInt(): Int = weekDay
    fun getDateStr(): String = requestDateStr
    fun changeSelect(selected: Boolean) { isSelected = selected }

    /** The list pages' name of [requestDateStr]. */
    val requestDate: String get() = requestDateStr
}

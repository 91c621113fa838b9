/*
 * Callback receiving a history title presenter and its new checked state.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

/**
 *   交锋标题事件监听
 */
interface MatchHistoryListener {
    fun onChange(checked: Boolean, presenter: MatchHistoryTitlePresenter)
}

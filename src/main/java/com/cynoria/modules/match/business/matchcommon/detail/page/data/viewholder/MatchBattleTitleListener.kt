/*
 * Callback receiving a battle title presenter and its new expanded state.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

/**
 *   对战标题监听
 */
interface MatchBattleTitleListener {
    fun onToggle(expanded: Boolean, presenter: MatchBattleTitlePresenter)
}

/*
 * Display state for one history title row: a label, two section cells and flags. It also keeps the
 * listener and the DualListData given at construction.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.data.DualListData

/**
 *   交锋标题
 */
@RenderedViewHolder(MatchHistoryTitleItemVh::class)
class MatchHistoryTitlePresenter(val listener: MatchHistoryListener?, val data: DualListData?) : BasePresenter<Any>(null) {
    /**
     * Starts expanded, the opposite default to MatchBattleTitlePresenter.
     */
    var expanded: Boolean = true
    var label: String? = null
    var enabled: Boolean = true
    var firstSection: MatchHistoryCell? = null
    var secondSection: MatchHistoryCell? = null
}

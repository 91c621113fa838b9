package com.cynoria.modules.match.business.soccer.list.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

/**
 * 赛事列表 过滤提示
 */
@RenderedViewHolder(MatchFilterToastVh::class)
class SoccerListHolder protected constructor() : BaseSelfRefreshPresenter<Any>(null) {

    var enabled = false
        private set

    var callback: FilterToastListener? = null
        private set

    var filterTitle: String? = null
        private set
    
    /**
     * Takes this filter hint out of the list by removing its own presenter.
     */
    fun dismiss() {
        removeSelf()
    }

    /** The floating filter title's names (MatchListFloatHandler) of [filterTitle] and [dismiss]. */
    fun getFloatTitle(): String? = filterTitle
    fun onFloatClosed() = dismiss()

    /** The hint row's names (MatchFilterToastVh): its listener, whether the close button hides
     *  (while the hint is [enabled], as when it hides by itself), its text, and [dismiss]. */
    val filterListener: FilterToastListener? get() = callback
    val isCloseHidden: Boolean get() = enabled
    val hintText: String? get() = filterTitle
    fun dismissHint() = dismiss()
}

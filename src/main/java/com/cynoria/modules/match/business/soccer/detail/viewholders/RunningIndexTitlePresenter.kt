/*
 * Carries a title, two optional urls and an index-switch callback for RunningIndexTitleVh, plus a
 * mutable selected index that starts at defaultIndex.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(RunningIndexTitleVh::class)
class RunningIndexTitlePresenter(
    val title: String?,
    val wholeUrl: String?,
    val halfUrl: String?,
    defaultIndex: Int,
    val onSwitch: ((index: Int) -> Unit)
) : BaseSelfRefreshPresenter<Any>(null) {
    /**
     * Assigning this field runs neither refreshSelf nor onSwitch.
     */
    var selectedIndex: Int = defaultIndex
}

/*
 * Backs a reward edit item that has no item data. Its two callbacks receive text, inputText is a
 * plain holder, and tipText triggers refreshes.
 */
package com.cynoria.modules.match.business.group.vh

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(value = GroupRewardEditItemVh::class)
class GroupRewardEditPresenter(
    val confirmClick: (text: String) -> Unit,
    val cancelClick: (text: String) -> Unit
) : BaseSelfRefreshPresenter<Any?>(null) {

    var inputText: String? = null

    var tipText: String? = null
        set(value) {
            field = value
            // Each assignment requests a refresh, even when the value is unchanged.
            refreshSelf()
        }
}

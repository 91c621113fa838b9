/*
 * Backs one reward choice with a fixed amount and a click callback. It has no item data, and every
 * tipText assignment requests a self refresh.
 */
package com.cynoria.modules.match.business.group.vh

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(value = GroupRewardItemVh::class)
class GroupRewardItemPresenter constructor(
    val amount: String?,
    val clickListener: (String?) -> Unit
) : BaseSelfRefreshPresenter<Any?>(null) {

    var tipText: String? = null
        set(value) {
            field = value
            refreshSelf()
        }

}

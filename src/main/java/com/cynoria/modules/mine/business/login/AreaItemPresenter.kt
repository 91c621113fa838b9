/*
 * Holds one area entry for a list row rendered by UserLoginAreaItemVh: its area value, name, click
 * handler and two independent selection flags.
 */
package com.cynoria.modules.mine.business.login

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(UserLoginAreaItemVh::class)
class AreaItemPresenter(
    val isAreaSelected: Boolean,
    val area: Int,
    val name: String,
    val itemClick: (AreaItemPresenter) -> Unit
) : BaseSelfRefreshPresenter<Any>(null) {
    var areaSelected: Boolean = false
}

/*
 * Wraps one String as item data; the annotation names VipManagerTextItemVh as its view holder.
 */
package com.cynoria.modules.mine.business.vip.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(VipManagerTextItemVh::class)
class VipManagerTextPresenter(info: String): BaseSelfRefreshPresenter<String>(info) {
}

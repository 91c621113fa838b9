/*
 * Wraps a VHomeHotMatchModel as a self-refreshing list item rendered by VHomeRecMatchItemVh. It
 * adds no behaviour of its own.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeHotMatchModel

@RenderedViewHolder(VHomeRecMatchItemVh::class)
class HomeMatchPresenter(match: VHomeHotMatchModel) : BaseSelfRefreshPresenter<VHomeHotMatchModel>(match) {
}

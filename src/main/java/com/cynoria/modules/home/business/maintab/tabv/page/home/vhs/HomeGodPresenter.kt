/*
 * Wraps a VHomeGodModel as a self-refreshing list item rendered by VHomeRecGodVh. It adds nothing
 * to the base presenter.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeGodModel

@RenderedViewHolder(VHomeRecGodVh::class)
class HomeGodPresenter(god: VHomeGodModel) : BaseSelfRefreshPresenter<VHomeGodModel>(god) {
}

/*
 * Keeps a home list item's follow state in step with UserFollowManager. The presenter subscribes
 * to changes for its item's uid only while it is bound to the self-refresh adapter. Each reported
 * follow state is written into the model, and the presenter then redraws itself.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeGodItemModel
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager

@RenderedViewHolder(VHomeRecGodItemVh::class)
class HomeGodItemPresenter(godInfo: VHomeGodItemModel) : BaseSelfRefreshPresenter<VHomeGodItemModel>(godInfo), UpdateCallback {

    /**
     * The id argument is not compared with the item's uid, so any update routed to this listener
     * overwrites the model's followState.
     */
    override fun onUpdate(id: String, followState: Int) {
        itemData.followState = followState
        refreshSelf()
    }

    /**
     * Unbinding removes the listener using the same itemData.uid. The uid must therefore not
     * change between bind and unbind, or the manager keeps a stale listener.
     */
    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        UserFollowManager.instance().addListener(itemData.uid, this)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        UserFollowManager.instance().removeListener(itemData.uid, this)
    }

}

/*
 * Presenter over DiscoveryStarItemModel that also implements UpdateCallback so follow changes
 * reach it. When bound to the self-refresh adapter it registers with UserFollowManager under the
 * item's id and unregisters under the same id on unbind. Each onUpdate writes the new followState
 * into the model and refreshes.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.DiscoveryStarItemModel
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager

@RenderedViewHolder(DiscoveryStarItemPresenterVh::class)
class DiscoveryStarItemPresenter(
    model: DiscoveryStarItemModel?, val listener: DiscoveryStarItemCallback?
) : BaseSelfRefreshPresenter<DiscoveryStarItemModel>(model), UpdateCallback {

    var items: List<DiscoveryStarVideoItemPresenter>? = null

    override fun onUpdate(id: String, followState: Int) {
        // The id argument is not checked. With null item data the write is skipped, but
        // refreshSelf still runs.
        getItemData()?.followState = followState
        refreshSelf()
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        UserFollowManager.getInstance().registerCallback(getItemData()?.id, this)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        UserFollowManager.getInstance().unregisterCallback(getItemData()?.id, this)
    }

}

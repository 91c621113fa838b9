/*
 * Handles follow-state updates for items drawn by VHomeRecProfessorDialogItemVh. It listens to
 * UserFollowManager for its item's uid only between bind and unbind, copies each reported follow
 * state into the model and refreshes itself.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeGodItemModel
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager

@RenderedViewHolder(VHomeRecProfessorDialogItemVh::class)
class HomeProfessorDialogItemPresenter protected constructor() : BaseSelfRefreshPresenter<VHomeGodItemModel>(null), UpdateCallback {

    override fun onUpdate(id: String, followState: Int) {
        itemData.followState = followState
        refreshSelf()
    }

    /**
     * The constructor hands null to the base, but this method reads itemData.uid. A model must
     * therefore be in place before binding.
     */
    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        UserFollowManager.instance().addListener(itemData.uid, this)
    }

    /**
     * Removal uses the uid current at unbind time, so it must match the uid registered at bind.
     */
    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        UserFollowManager.instance().removeListener(itemData.uid, this)
    }
}

/*
 * Keeps one expert row's follow button in step with follow changes made elsewhere. While the row
 * is bound to the self-refreshing adapter, it is registered with UserFollowManager under its
 * item's uid, and each update rewrites the model's followState and redraws only this row.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.god.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeGodItemModel
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager

/**
 * 大V号专家列表的单个item
 */
@RenderedViewHolder(VRecGodItemVh::class)
class GodItemPresenter(
    val type: String,
    info: VHomeGodItemModel
) : BaseSelfRefreshPresenter<VHomeGodItemModel>(info), UpdateCallback {

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        UserFollowManager.instance.addControl(
            itemData.uid,
            this
        )
    }

    /**
     * Must undo bindToSelfRefreshAdapter with the same uid and the same instance, so that an
     * unbound row stops receiving follow updates.
     */
    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        UserFollowManager.instance.removeControl(
            itemData.uid,
            this
        )
    }

    override fun onUpdate(id: String, followState: Int) {
        // The state is written into the item model before refreshSelf, so the redraw reads the new
        // value.
        itemData.followState = followState
        refreshSelf()
    }

}

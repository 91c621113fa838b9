/*
 * Wraps a GroupModel as a self-refreshing list item that follows follow-state changes for its
 * gMInfo.uid. While bound to the self-refresh adapter it is registered with UserFollowManager
 * under that uid and unregisters on unbind; in between, onUpdate rewrites follow_status and
 * redraws the item.
 */
package com.cynoria.modules.find.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager

@RenderedViewHolder(FindGroupListItemVh::class)
class FindGroupListItemPresenter(itemData: GroupModel) :
    BaseSelfRefreshPresenter<GroupModel>(itemData), UpdateCallback {
    override fun onUpdate(id: String, followStatus: Int) {
        // Updates for any other id are ignored, so nothing is redrawn.
        if (itemData?.gMInfo?.uid == id) {
            itemData?.gMInfo?.follow_status = followStatus
            refreshSelf()
        }
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        UserFollowManager.getInstance().addCallback(itemData?.gMInfo?.uid, this)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        UserFollowManager.getInstance().removeCallback(itemData?.gMInfo?.uid, this)
    }
}

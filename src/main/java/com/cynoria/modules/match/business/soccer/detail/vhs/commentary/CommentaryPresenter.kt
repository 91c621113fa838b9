/*
 * Keeps a commentary row's follow state in step with UserFollowManager. While the presenter is
 * attached to the self-refresh adapter, it is registered under the group master's uid. Each
 * matching update writes the new follow_status into the model and redraws the row.
 */
package com.cynoria.modules.match.business.soccer.detail.vhs.commentary

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager

@RenderedViewHolder(CommentaryItemVh::class)
class CommentaryPresenter(data: GroupModel) : BaseSelfRefreshPresenter<GroupModel>(data), UpdateCallback {
    override fun onUpdate(uid: String, isFocus: Int) {
        // Updates for another uid, or a model without gMInfo, change nothing.
        if (itemData?.gMInfo?.uid == uid) {
            itemData?.gMInfo?.follow_status = isFocus
            refreshSelf()
        }
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        UserFollowManager.instance.addUpdateCallback(itemData?.gMInfo?.uid, this)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        UserFollowManager.instance.removeUpdateCallback(itemData?.gMInfo?.uid, this)
    }
}

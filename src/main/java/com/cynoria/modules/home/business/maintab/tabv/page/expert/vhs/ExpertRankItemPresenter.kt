/*
 * Wraps one expert model as a list item that redraws itself when that user's follow state changes.
 * While bound to the self-refresh adapter it is registered with UserFollowManager under the user's
 * uid, and unbinding removes it. onUpdate writes the new status into the model and then refreshes
 * the item.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.expert.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.discovery.business.model.ProfessorWallUserModel
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager

@RenderedViewHolder(VExpertRankItemVh::class)
class ExpertRankItemPresenter(info: ProfessorWallUserModel) :BaseSelfRefreshPresenter<ProfessorWallUserModel>(info),
    UpdateCallback {

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        UserFollowManager.getInstance().addUpdateCallback(itemData.userInfo?.uid, this)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        UserFollowManager.getInstance().removeUpdateCallback(itemData.userInfo?.uid, this)
    }

    override fun onUpdate(uid: String, status: Int) {

        itemData.userInfo?.followState=status
        refreshSelf()

    }

}

/*
 * Wraps one CommonUserTrendModel, which the annotation renders with CommonUserItemVh. While the
 * presenter is bound to a self-refresh adapter, it is registered with UserFollowManager under the
 * user's id. onUpdate then stores the new follow state in the model and redraws only this row.
 * Unbinding removes that registration and drops the listener.
 */
package com.cynoria.modules.businesscommon.usertrend.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.usertrend.model.CommonUserTrendModel
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager

@RenderedViewHolder(CommonUserItemVh::class)
class CommonUserPresenter(userModel: CommonUserTrendModel) :
    BaseSelfRefreshPresenter<CommonUserTrendModel>(userModel), UpdateCallback {

    var listener: CommonUserActionListener? = null

    fun setUserActionListener(listener: CommonUserActionListener?) {
        this.listener = listener
    }
    /**
     * The id argument is not checked here; the callback is already registered for this user's id.
     */
    override fun onUpdate(id: String, state: Int) {
        itemData?.followState = state
        refreshSelf()
    }

    override fun bindToSelfRefreshAdapter() {
        super.bindToSelfRefreshAdapter()
        UserFollowManager.get().addFollowCallback(itemData?.id, this)
    }

    override fun unbindToSelfRefreshAdapter() {
        super.unbindToSelfRefreshAdapter()
        UserFollowManager.get().removeFollowCallback(itemData?.id, this)
        listener = null
    }
}

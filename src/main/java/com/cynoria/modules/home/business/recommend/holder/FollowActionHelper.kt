/*
 * Flips the follow state of the user item held by a self-refreshing presenter and keeps that item
 * in step with follow updates. toggleFollow reads the item's id and state and asks
 * UserFollowManager to change it, then reports back through FollowResultCallback. onUpdate writes
 * a pushed state into the matching item and redraws it.
 */
package com.cynoria.modules.home.business.recommend.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.modules.businesscommon.model.CommonUserModel
import com.cynoria.modules.mine.service.ResultCallback
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager

/**
 * 关注操作。
 */
class FollowActionHelper<T : BaseSelfRefreshPresenter<out CommonUserModel>>
    (private val refer: T) : UpdateCallback {

    override fun onUpdate(id: String, followState: Int) {
        val data = refer.itemData
        // Only the item with the same id changes; a null item never equals the non-null id.
        if (data?.id == id) {
            data?.followState = followState
            refer.refreshSelf()
        }
    }

    fun toggleFollow(position: Int? = null, dataItemCount: Int? = null,
                     callback: (() -> Unit)? = null) {
        val data = refer.itemData
        val id = data?.id
        var follow = data?.followState
        // Only states 0 and 1 are toggled (0 becomes 1, 1 becomes 0); a null or other state
        // returns without a request.
        when (follow) {
            0 -> {
                follow = 1
            }
            1 -> {
                follow = 0
            }
            else -> {
                return
            }
        }
        UserFollowManager.getInstance().changeFollowState(id, follow, FollowResultCallback(callback))
    }

    class FollowResultCallback(val callback: (() -> Unit)?)
        : ResultCallback {
        /**
         * The callback runs the same way on success and on failure.
         */
        override fun onResult(success: Boolean, errorEnum: Int?) {
            callback?.invoke()
        }
    }
}

/*
 * Connects a FollowSource to UserFollowManager. toggleFollow flips the source's current state and
 * asks the manager to apply it. While the handler is registered, manager updates for the same
 * followId are passed back through onFollowUpdated.
 */
package com.cynoria.modules.businesscommon.article.action

import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager

class FollowHandler(private val refer: FollowSource) : UpdateCallback {
    override fun onUpdate(id: String, state: Int) {
        refer.onFollowUpdated(id, state)
    }

    /**
     * 关注/取消关注 该用户
     */
    fun toggleFollow(isSuccess: Int? = null, type: Int? = null) {
        // Only 0 and 1 toggle into each other; a null or any other state returns without calling
        // the manager.
        val targetState: Int = when (refer.followState) {
            0 -> 1
            1 -> 0
            else -> return // 非法状态，直接退出
        }
        UserFollowManager.getInstance().updateFollow(
            refer.followId,
            targetState
        )
    }

    fun registerFollowListener() {
        UserFollowManager.getInstance().addListener(refer.followId, this)
    }

    fun unregisterFollowListener() {
        UserFollowManager.getInstance().removeListener(refer.followId, this)
    }
}

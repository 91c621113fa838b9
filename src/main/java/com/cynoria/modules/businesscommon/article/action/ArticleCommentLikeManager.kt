/*
 * Keeps one shared manager that toggles a comment's like on the server and tells registered
 * listeners the outcome. Callers register ShareEventCallback objects per article and comment pair.
 * toggleLike computes the flipped state and count, then sends CollectCommentRequest. On the reply
 * it pushes either the new or the old state to those listeners and to an optional one-shot
 * callback. Listeners stay in the map until removeListener is called for them.
 */
package com.cynoria.modules.businesscommon.article.action

import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.businesscommon.article.comments.model.CollectCommentRequest
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import kotlin.math.max

class ArticleCommentLikeManager private constructor() {
    /**
     * Maps the buildKey key to that comment's listeners; no list holds the same listener twice.
     */
    private val listeners = HashMap<String, ArrayList<ShareEventCallback>>()

    companion object {
        // Built once, on first access, under a lock.
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ArticleCommentLikeManager()
        }

        val instance by instanceLazy

        fun getInstanceLazy() = instance
    }

    // Listeners are keyed by "articleId:commentId"; null when either part is missing
    private fun buildKey(articleId: String?, commentId: String?): String? {
        if (articleId.isNullOrBlank() || commentId.isNullOrBlank()) {
            return null
        }
        return "$articleId:$commentId"
    }

    private fun dispatchLikeChange(articleId: String?, commentId: String?, isLike: Boolean, likeTimes: Int) {
        val key = buildKey(articleId, commentId) ?: return
        listeners[key]?.forEach { it.onEvent(articleId, commentId, isLike, likeTimes) }
    }

    fun addListener(articleId: String?, commentId: String?, listener: ShareEventCallback?) {
        val key = buildKey(articleId, commentId) ?: return
        if (listener == null) return
        val list = listeners.getOrPut(key) { ArrayList() }
        // Adding the same listener twice keeps one entry, so it is notified once.
        if (!list.contains(listener)) {
            list.add(listener)
        }
    }

    fun removeListener(articleId: String?, commentId: String?, listener: ShareEventCallback?) {
        val key = buildKey(articleId, commentId) ?: return
        listeners[key]?.remove(listener)
    }

    /** The comment rows' toggle: no result callback. */
    fun toggleLikeDefault(articleId: String?, commentId: String?, isLike: Boolean?, likeTimes: Int?) =
        toggleLike(articleId, commentId, isLike, likeTimes)

    // Returns the new state right away; on failure listeners get the old state back
    fun toggleLike(
        articleId: String?,
        commentId: String?,
        isLike: Boolean?,
        likeTimes: Int?,
        callback: ShareResultCallback? = null
    ): Pair<Boolean, Int>? {
        // Only null ids stop here; a blank id still sends the request, but buildKey then gives
        // null, so no listener is told.
        if (articleId == null || commentId == null) {
            return null
        }
        if (UserLoginManager.instanceHolder.requireLogin()) {
            return null
        }

        val wasLiked = isLike ?: false
        val oldLikeTimes = likeTimes ?: 0

        val targetLike = !wasLiked
        // The count never drops below zero: liked with 0 likes gives false and 0; a null state and
        // count give true and 1.
        val targetLikeTimes = if (targetLike) oldLikeTimes + 1 else max(0, oldLikeTimes - 1)

        NetworkClient.getInstance().sendRequest(
            CollectCommentRequest(articleId, commentId, targetLike),
            object : BusinessResponseCallback<Any>() {
                override fun onError(exception: Exception?, requestException: BusinessRequestException?) {
                    // In both branches the one-shot callback is told first, then the registered
                    // listeners.
                    callback?.onResult(false, articleId, wasLiked, oldLikeTimes)
                    dispatchLikeChange(articleId, commentId, wasLiked, oldLikeTimes)
                    ArenaToast.toast("点赞失败")
                }

                override fun onSuccess(o: Any?) {
                    callback?.onResult(true, articleId, targetLike, targetLikeTimes)
                    dispatchLikeChange(articleId, commentId, targetLike, targetLikeTimes)
                }
            }
        )

        return Pair(targetLike, targetLikeTimes)
    }
}

package com.cynoria.modules.businesscommon.article.action

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.businesscommon.article.model.ArticleThumbRequest
import com.cynoria.modules.businesscommon.article.model.ArticleUnlikeRequest
import com.cynoria.modules.global.scorenotice.ScoreNoticeManager
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.request.BaseRequest
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import kotlin.math.max

class ArticleLikeManager private constructor() {
    /**
     * Listeners keyed by article id; several views of one article stay in sync through the
     * dispatches below.
     */
    private val listeners = HashMap<String, ArrayList<ShareActionCallback>>()

    companion object {
        private val lazyHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ArticleLikeManager()
        }

        val instanceLazy by lazyHolder
    }

    private fun dispatchLikeChange(articleId: String, isLike: Boolean, likeTimes: Int) {
        listeners[articleId]?.forEach { it.onAction(articleId, isLike, likeTimes) }
    }

    fun addListener(articleId: String?, listener: ShareActionCallback?) {
        // Blank ids and null listeners are ignored so no empty-key entries are created.
        if (articleId.isNullOrBlank() || listener == null) return
        val list = listeners.getOrPut(articleId) { ArrayList() }
        if (!list.contains(listener)) {
            list.add(listener)
        }
    }

    fun removeListener(articleId: String?, listener: ShareActionCallback?) {
        // Emptied lists are left in the map, not removed.
        if (articleId.isNullOrBlank() || listener == null) return
        listeners[articleId]?.remove(listener)
    }

    // Returns the new state right away; on failure listeners get the old state back
    fun toggleLike(
        articleId: String?,
        isLike: Boolean?,
        likeTimes: Int?,
        callback: ShareStatusCallback? = null
    ): Pair<Boolean, Int>? {
        if (articleId.isNullOrBlank()) {
            return null
        }
        // Login prompt takes over; returning null tells the caller nothing changed.
        if (UserLoginManager.instanceHolder.requireLogin()) {
            return null
        }

        val wasLiked = isLike ?: false
        val oldLikeTimes = likeTimes ?: 0

        val targetLike = !wasLiked
        // Count is derived locally, not from the server: liking 3 gives 4, unliking 0 stays 0.
        val targetLikeTimes = if (targetLike) oldLikeTimes + 1 else max(0, oldLikeTimes - 1)

        // Liking and unliking use separate endpoints chosen by the target state.
        val request: BaseRequest = if (targetLike) {
            ArticleThumbRequest(articleId)
        } else {
            ArticleUnlikeRequest(articleId)
        }

        NetworkClient.getInstance().sendRequest(
            request,
            object : BusinessResponseCallback<Any>() {
                override fun onError(exception: Exception?, requestException: BusinessRequestException?) {
                    callback?.onStatus(false, articleId, wasLiked, oldLikeTimes)
                    // Rolls every listener back to the state before the toggle.
                    dispatchLikeChange(articleId, wasLiked, oldLikeTimes)
                    ArenaToast.toast("点赞失败")
                }

                override fun onSuccess(o: Any?) {
                    callback?.onStatus(true, articleId, targetLike, targetLikeTimes)
                    dispatchLikeChange(articleId, targetLike, targetLikeTimes)
                    // Only a successful change restarts score polling.
                    ScoreNoticeManager.getInstance().restartPolling()
                }
            }
        )

        return Pair(targetLike, targetLikeTimes)
    }

    /**
     * Attach to a lifecycle owner so the listener is dropped on destroy; manager must be assigned
     * before ON_DESTROY or the lateinit access throws.
     */
    class LikeLifecycleObserver : LifecycleObserver {
        lateinit var manager: ArticleLikeManager
        var articleId: String? = null
        var listener: ShareActionCallback? = null

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun unBind() {
            manager.removeListener(articleId, listener)
        }
    }
}

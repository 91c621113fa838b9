/*
 * Sends collect and uncollect requests and fans the outcome out to interested parties. Listeners
 * registered per book id live in collectMap, while observers holds listeners that hear about every
 * book id. Both groups are notified only after the server reports success. A failed request
 * reaches only the optional callback and a failure toast, so listeners keep their old state.
 */
package com.cynoria.modules.match.business.matchcommon.util

import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.match.business.soccer.collect.CollectRequest
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

class MatchCollectManager private constructor() {
    /**
     * Per-book listener lists, created on the first addListener for that id; the same listener is
     * never added twice to one list.
     */
    private val collectMap = HashMap<String, ArrayList<CollectListener>>()
    /**
     * Notified for every book id; CollectLifecycleObserver removes entries from here when its
     * lifecycle is destroyed.
     */
    internal val observers = ArrayList<CollectListener>()

    private fun notifyListeners(bookId: String, collectType: Int) {
        val list = collectMap[bookId]
        list?.forEach { it.onCollectChanged(bookId, collectType) }
        observers.forEach { it.onCollectChanged(bookId, collectType) }
    }

    fun addListener(bookId: String?, listener: CollectListener?) {
        if (bookId.isNullOrEmpty() || listener == null) return
        val list = collectMap[bookId] ?: ArrayList<CollectListener>().also {
            collectMap[bookId] = it
        }
        if (!list.contains(listener)) {
            list.add(listener)
        }
    }

    fun removeListener(bookId: String?, listener: CollectListener?) {
        if (bookId.isNullOrEmpty() || listener == null) return
        val list = collectMap[bookId]
        list?.remove(listener)
    }

    /**
     * 切换收藏状态
     *
     * @param collectType     收藏类型: 1=收藏, 其他=取消收藏
     * @param callback        结果回调（可选）
     */
    fun toggleCollect(
        bookId: String?,
        matchId: String?,
        collectType: Int?,
        callback: CollectCallback? = null
    ) {
        if (bookId.isNullOrEmpty() || collectType == null || matchId.isNullOrEmpty()) return
        // When requireLogin() returns true, nothing is sent and no callback fires.
        if (UserLoginManager.instanceHolder.requireLogin()) return

        val request = CollectRequest(collectType, bookId, matchId)
        NetworkClient.getInstance().request(request, object : BusinessResponseCallback<Any>() {
            override fun onSuccess(result: Any?) {
                notifyListeners(bookId, collectType)
                callback?.onCollectResult(true, collectType)
                // Any type other than 1, for example 0, counts as uncollect.
                if (collectType != 1) ArenaToast.toast("取消收藏") else  ArenaToast.toast("收藏成功")
            }

            override fun onError(requestException: Exception?, businessException: BusinessRequestException?) {
                callback?.onCollectResult(false, collectType)
                if (collectType != 1) ArenaToast.toast("取消收藏失败") else ArenaToast.toast("收藏失败")
            }
        })
    }

    companion object {
        val instance: MatchCollectManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MatchCollectManager() }
        /** The name the article detail's match rows reach the instance by. */
        val instanceLazy: MatchCollectManager get() = instance
    }
}

/*
 * A process-wide singleton that takes match data as messages on a main-looper Handler and passes
 * updates to the registered SoccerListCallback listeners. A message with what 2 or 3 replaces the
 * whole match cache or pending-match cache map. A message with what 1 carries a match list: it
 * goes to every listener's onMatchesUpdated and then into processMatchUpdates, which overwrites
 * cache entries that share a matchId. LifecycleUnbindObserver removes listeners, and release()
 * unregisters from NetworkClient and disposes the held subscription.
 */
package com.cynoria.modules.match.business.soccer.manager

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel
import com.cynoria.network.client.NetworkClient
import io.reactivex.disposables.Disposable

class EleSoccerLiveStateManager private constructor() {

    /**
     * Internal so LifecycleUnbindObserver in this module can remove entries; it is a plain,
     * unsynchronized ArrayList.
     */
    internal val listeners: ArrayList<SoccerListCallback> = ArrayList()

    private var disposable: Disposable? = null

    /**
     * Bound to the main looper, so handleMessage2 runs on the main thread whichever thread sends
     * the message.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            handleMessage2(msg)
        }
    }

    /**
     * Keyed by matchId and null until a what=2 message arrives; processMatchUpdates reaches it
     * through safe calls, so a null map is skipped.
     */
    private var matchCache: HashMap<String, MatchSoccerModel>? = null

    private var pendingMatchCache: HashMap<String, MatchSoccerModel>? = null

    /**
     * A null message is ignored, and a what code other than 1, 2 or 3 matches no branch and does
     * nothing.
     */
    private fun handleMessage2(message: Message?) {
        if (message == null) {
            return
        }
        when (message.what) {
            //替换比赛缓存
            2 -> {
                // The cast checks only HashMap because generics are erased; any other obj makes
                // as? yield null, which clears the cache.
                matchCache = message.obj as? HashMap<String, MatchSoccerModel>?
            }
            //替换待开赛比赛缓存
            3 -> {
                pendingMatchCache = message.obj as? HashMap<String, MatchSoccerModel>?
            }
            //比赛列表更新
            1 -> {
                // Listeners are called before the caches change, so inside onMatchesUpdated the
                // caches still hold the previous models.
                var list = message.obj as? List<MatchSoccerModel>
                listeners.forEach {
                    it.onMatchesUpdated(list)
                }
                processMatchUpdates(list)
            }
        }
    }

    /**
     * Only ids already in a cache are replaced; nothing is added. Example: the cache holds "a" and
     * "b" and the list has "b" and "c", so only "b" is overwritten.
     */
    private fun processMatchUpdates(list: List<MatchSoccerModel>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        var goalPushTasks = ArrayList<SoccerGoalPushTask>()
        list.forEach { matchModel ->
            var matchId = matchModel.matchId ?: return@forEach
            if (matchCache?.containsKey(matchId) == true) {
                var oldMatch = matchCache?.get(matchId)
                matchCache?.put(matchId, matchModel)
            }

            if (pendingMatchCache?.containsKey(matchId) == true) {
                var oldMatch = pendingMatchCache?.get(matchId)
                pendingMatchCache?.put(matchId, matchModel)
            }
        }
        if (goalPushTasks.isNotEmpty()) {
            listeners.forEach{
                it.onGoalPushTasks(goalPushTasks)
            }
        }
    }

    /**
     * Listeners and caches are not cleared, and the singleton instance stays alive.
     */
    fun release() {
        NetworkClient.getInstance().unregister(this)
        DisposableHelper.dispose(disposable)
    }

    companion object {

        /**
         * A SYNCHRONIZED lazy builds exactly one instance on the first getInstance from any
         * thread.
         */
        private val instanceLazy : Lazy<EleSoccerLiveStateManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EleSoccerLiveStateManager() }

        fun getInstance() : EleSoccerLiveStateManager{
            return instanceLazy.value
        }

        /** [getInstance] as a property (the instant page's form). */
        @get:JvmName("instanceValue")
        val instance: EleSoccerLiveStateManager get() = getInstance()
    }


}

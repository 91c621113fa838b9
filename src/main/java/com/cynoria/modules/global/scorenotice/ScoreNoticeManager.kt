/*
 * Polls a server for score notices on a background thread and shows them one at a time as score
 * toasts on the main thread. The worker HandlerThread runs fetchNotices every ten seconds, sending
 * lastNoticeId with the request and passing any returned list to the main Handler. The main
 * Handler appends that list to noticeList and shows one item per pass, retrying every two seconds
 * while items remain. Only main-looper messages touch noticeList. startPolling begins the cycle,
 * and restartPolling replaces any pending poll with one in 500 ms.
 */
package com.cynoria.modules.global.scorenotice

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.cynoria.core.component.activity.GlobalActivityMonitorDelegate
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.global.DeviceInfoState
import com.cynoria.modules.global.scorenotice.model.ScoreNoticeItemModel
import com.cynoria.modules.global.scorenotice.model.ScoreNoticeRequest
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import java.lang.reflect.Type

class ScoreNoticeManager private constructor() {

    private val handlerThread = HandlerThread("ScoreNoticeManager")
    private val MSG_POLL = 1
    private val MSG_POLL_DELAY = 2
    private val workerHandler: Handler
    private val mainHandler: Handler

    private val MSG_ENQUEUE = 11
    private val MSG_MAIN_QUERY = 12

    private val workerPollDelayMs: Long = 10000
    private val mainQueryDelayMs: Long = 2000

    private var enabled = true
    /**
     * Cursor sent with each request; null sends none, and every login state change resets it to
     * null.
     */
    @Volatile
    private var lastNoticeId: Int? = null

    private val noticeList = ArrayList<ScoreNoticeItemModel>()

    init {
        // The thread must be started before its looper is read, because HandlerThread.getLooper
        // returns null for a thread that is not alive.
        handlerThread.start()
        workerHandler = object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    MSG_POLL -> pollNotices()
                    MSG_POLL_DELAY -> pollNotices()
                }
            }
        }
        mainHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    MSG_ENQUEUE -> {
                        try {
                            addNotices(msg)
                        } catch (e: Exception) {
                        }
                        // Runs even when adding failed, so an already queued backlog still
                        // advances.
                        showNextNotice()
                    }
                    MSG_MAIN_QUERY -> showNextNotice()
                }
            }
        }
    }

    private fun showNextNotice() {
        // With no active activity or the screen off, nothing is removed; the item waits, and the
        // check below retries in two seconds.
        if (GlobalActivityMonitorDelegate.getInstance().hasActiveActivity() && DeviceInfoState.isScreenOn) {
            if (noticeList.isNotEmpty()) {
                val item = noticeList.removeAt(0)
                ArenaToast.toastScore(item.msg)
            }
        }
        if (noticeList.isNotEmpty()) {
            scheduleMainQuery()
        }
    }

    private fun addNotices(msg: Message?) {
        val resultList = msg?.obj as? List<ScoreNoticeItemModel> ?: return
        if (resultList.isNotEmpty()) {
            // 如果列表超过5个元素，只保留倒数第3到倒数第2个
            if (noticeList.size > 5) {
                // With 7 queued, removeCount is 4 and subList(4, 6) keeps the items at indices 4
                // and 5, so two older notices stay ahead of the new batch.
                val removeCount = noticeList.size - 3
                val keptNotices = ArrayList(noticeList.subList(removeCount, noticeList.size - 1))
                noticeList.clear()
                noticeList.addAll(keptNotices)
            }
            // 添加新的通知
            noticeList.addAll(resultList)
        }
    }

    private fun pollNotices() {
        try {
            fetchNotices()
        } catch (e: Exception) {
        }
        // Schedules the next poll only when none is pending, so restartPolling's quick poll
        // does not start a second chain. A failed fetch still schedules it, so polling goes on.
        if (!workerHandler.hasMessages(MSG_POLL) && !workerHandler.hasMessages(MSG_POLL_DELAY)) {
            scheduleWorkerPoll()
        }
    }

    private fun scheduleWorkerPoll() {
        workerHandler.sendMessageDelayed(workerHandler.obtainMessage(MSG_POLL_DELAY), workerPollDelayMs)
    }

    private fun postNoticesToMain(list: List<ScoreNoticeItemModel>) {
        val msg = mainHandler.obtainMessage(MSG_ENQUEUE, list)
        mainHandler.sendMessage(msg)
    }

    private fun scheduleQuickPoll() {
        workerHandler.sendMessageDelayed(workerHandler.obtainMessage(MSG_POLL), 500)
    }

    private fun scheduleMainQuery() {
        // Skips when a query is already pending, so repeated enqueues cannot stack several
        // two-second retries.
        if (!mainHandler.hasMessages(MSG_MAIN_QUERY)) {
            val msg = mainHandler.obtainMessage(MSG_MAIN_QUERY)
            mainHandler.sendMessageDelayed(msg, mainQueryDelayMs)
        }
    }

    private fun fetchNotices() {
        // An early return still lets pollNotices schedule the next poll, so a logged-out or
        // disabled manager keeps checking every ten seconds.
        if (!UserLoginManager.instanceHolder.isLoggedIn) {
            return
        }
        if (!enabled) return

        val request = ScoreNoticeRequest(lastNoticeId)
        val type: Type = ScoreNoticeItemModel.getItemListType()
        val response = NetworkClient.getInstance().requestSync(request, type)
        val list = if (response != null && response.isSucceed) response.get() as List<ScoreNoticeItemModel>? else null

        list?.let {
            // The first element's id becomes the next cursor; an empty list leaves the cursor as
            // it is but is still posted, and addNotices ignores it.
            list.getOrNull(0)?.let {
                it.id?.let {
                    lastNoticeId = it.toInt()
                }
            }
            // Reversed, so the element that supplied the cursor is queued last.
            postNoticesToMain(list.reversed())
        }
    }

    /**
     * Clears both kinds of pending poll and polls in 500 ms; that poll finds nothing pending and
     * starts the ten-second chain again.
     */
    fun restartPolling() {
        if (workerHandler.hasMessages(MSG_POLL)) {
            workerHandler.removeMessages(MSG_POLL)
        }
        if (workerHandler.hasMessages(MSG_POLL_DELAY)) {
            workerHandler.removeMessages(MSG_POLL_DELAY)
        }
        scheduleQuickPoll()
    }

    fun startPolling() {
        UserLoginManager.instanceHolder.addLoginObserver(object : LoginStateAdapter() {
            override fun onLoginStateChanged(loggedIn: Boolean) {
                super.onLoginStateChanged(loggedIn)
                lastNoticeId = null
            }
        })
        scheduleWorkerPoll()
    }

    fun enable() {
        enabled = true
    }

    fun disable() {
        enabled = false
    }

    companion object {
        /**
         * Synchronized lazy creation, so the HandlerThread starts on first access and only once.
         */
        val instance: ScoreNoticeManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ScoreNoticeManager() }

        /** The name the article like manager uses for [instance]. */
        @JvmName("getInstanceAlias") fun getInstance(): ScoreNoticeManager = instance
    }
}

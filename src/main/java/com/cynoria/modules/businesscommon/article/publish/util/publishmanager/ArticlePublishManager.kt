/*
 * Queues articles and posts them one after another on a background HandlerThread, while callbacks
 * are told of each start and result on the main thread. submitTask adds the task to pendingTasks
 * under the instance lock and sends message 101 to the worker. The worker then drains the queue
 * with nextTask, making one blocking request per task. Outcomes go back to the main-thread handler
 * as messages 10 (start), 11 (progress, Float) and 12 (result, Boolean), and that handler passes
 * each one to every registered callback. A callback is dropped when its lifecycle owner is
 * destroyed.
 */
package com.cynoria.modules.businesscommon.article.publish.util.publishmanager

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.cynoria.network.client.NetworkClient
import java.util.LinkedList
import kotlin.LazyThreadSafetyMode

class ArticlePublishManager private constructor() {

    companion object {

        /**
         * Built lazily in SYNCHRONIZED mode, so concurrent first calls still create only one
         * manager, which matters because construction starts a thread.
         */
        @get:JvmName("lazyInstance") private val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ArticlePublishManager()
        }

        fun getInstance(): ArticlePublishManager {
            return instance
        }
    }

    // 发布文章状态
    @Volatile
    private var state: PublishState? = null
        @Synchronized get

    private val workerThread = HandlerThread("ArticlePublishManager")
    private val workerHandler: Handler
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                10 -> callbacks.forEach { it.onStart() }
                11 -> {
                    // A message whose obj is not a Float is reported as 0f progress.
                    val progress = if (msg.obj is Float) msg.obj as Float else 0f
                    callbacks.forEach { it.onProgress(progress) }
                }
                12 -> {
                    // A message whose obj is not a Boolean counts as success, so an empty message
                    // 12 would report true.
                    val result = if (msg.obj is Boolean) msg.obj as Boolean else true
                    callbacks.forEach { it.onResult(result) }
                }
            }
        }
    }

    /**
     * Read on the main thread by handler; changed by addCallback and by the ON_DESTROY observer.
     */
    private val callbacks = ArrayList<PublishCallback>()
    private val pendingTasks = LinkedList<ArticlePublishTask>()

    /**
     * The worker's looper exists only once the thread has started, so start must come before the
     * WorkHandler is created.
     */
    init {
        workerThread.start()
        workerHandler = WorkHandler(workerThread.looper)
    }

    fun addCallback(owner: LifecycleOwner, callback: PublishCallback) {
        callbacks.add(callback)
        // 初始化进度
        callback.onStateChanged(state)

        // Removing the callback on ON_DESTROY stops the process-wide manager from calling a
        // destroyed owner's callback.
        owner.lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun unBind() {
                callbacks.remove(callback)
            }
        })
    }

    // 发布文章
    fun submitTask(task: ArticlePublishTask) {
        enqueueTask(task)
        // Several submits made before the worker runs queue several 101 messages; the first drains
        // every task and the later ones find the queue empty and return.
        workerHandler.sendEmptyMessage(101)
    }

    /**
     * offer here and poll in nextTask share the instance lock, because submitTask runs on the
     * caller's thread while nextTask runs on the worker.
     */
    @Synchronized
    private fun enqueueTask(task: ArticlePublishTask) {
        pendingTasks.offer(task)
    }

    inner class WorkHandler(looper: Looper) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 101) postPendingTasks()
        }
    }

    @Synchronized
    private fun nextTask(): ArticlePublishTask? = pendingTasks.poll()

    /**
     * On the worker thread: each queued task is announced (10), posted as a PublishArticleRequest and its result
     * handed on (12: true when the backend accepted it).
     */
    private fun postPendingTasks() {
        while (true) {
            // Returns as soon as the queue is empty; a later submitTask restarts the loop with a
            // new 101.
            val task = nextTask() ?: return
            handler.sendEmptyMessage(10)
            // syncRequest blocks the worker, so tasks are posted strictly one at a time, in the
            // order they were submitted.
            val response = NetworkClient.getInstance().syncRequest(
                PublishArticleRequest(task.articleType, task.title, task.content, task.sportId, task.matchId,
                    task.playType, task.predictResult, task.ballCircleList, task.picList), Any::class.java)
            // A null response, or one that did not succeed, is reported as false.
            handler.obtainMessage(12, response?.isSucceed == true).sendToTarget()
        }
    }
}

/*
 * Runs feedback submissions one at a time on a dedicated background thread and reports them to
 * listeners on the main thread. submit queues a task and wakes the worker, which drains the queue.
 * For each task it fetches an OSS storage config, compresses the pictures, uploads each one, and
 * posts the feedback request with the uploaded object names only if every picture uploaded. Start,
 * progress and result travel to the main handler as messages 10, 11 and 12, which pass them to
 * each listener. The queue is guarded by the instance lock.
 */
package com.cynoria.modules.mine.business.setting.userinfo.model

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.cynoria.common.util.FileEncoder
import com.cynoria.common.util.StringUtils
import com.cynoria.core.component.application.ApplicationUtil
import com.cynoria.core.file.FileUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.network.client.NetworkClient
import top.zibin.luban.Luban
import java.io.File
import java.util.LinkedList

class FeedPublishManager private constructor() {
    /**
     * Delivers worker events on the main looper and forwards each one to every registered listener
     * in list order.
     */
    @SuppressLint("HandlerLeak")
    private val mainHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                /**
                 * 开始处理任务
                 */
                10 -> {
                    for (listener in listeners) {
                        listener.onStart()
                    }
                }
                /**
                 * 任务处理中
                 */
                11 -> {
                    // A progress message whose obj is not a Float is reported as 0.
                    val process = msg.obj as? Float ?: 0f
                    for (listener in listeners) {
                        listener.onProgress(process)
                    }


                }
                /**
                 * 任务处理完成
                 */
                12 -> {
                    // A missing or non-Boolean result counts as success, and this flag also
                    // chooses which of the two toasts is shown before listeners run.
                    val success = msg.obj as? Boolean ?: true
                    if (success) {
                        ArenaToast.toast("保存成功")
                    } else {
                        ArenaToast.toast("保存失败")
                    }
                    for (listener in listeners) {
                        listener.onPublishFinished(success)
                    }
                }
            }
        }
    }

    /**
     * Started at construction and never quit, so the singleton keeps one long-lived thread that
     * runs all uploads in sequence.
     */
    private val workerThread = HandlerThread("FeedPublishManager").apply { start() }

    /**
     * Message 101 makes the worker drain the queue; a 101 arriving after a drain finds the queue
     * empty and returns at once.
     */
    private val workerHandler: Handler = object : Handler(workerThread.looper) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                101 -> startProcessing()
            }
        }
    }
    /**
     * Read on the main thread during dispatch; callers add and remove entries directly, as
     * PublishListenerUnbinder does.
     */
    internal val listeners = arrayListOf<PublishListener>()
    private val taskQueue = LinkedList<FeedPublishTask>()

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FeedPublishManager() }
    }

    /**
     * Callable from any thread and returns at once; the outcome arrives only through listener
     * callbacks.
     */
    fun submit(context: Context?, task: FeedPublishTask) {
        enqueueTask(task)
        workerHandler.sendEmptyMessage(101)
    }

    @Synchronized
    private fun enqueueTask(task: FeedPublishTask) {
        taskQueue.offer(task)
    }

    @Synchronized
    private fun pollTask(): FeedPublishTask? {
        return if (taskQueue.isNotEmpty()) {
            taskQueue.removeFirst()
        } else {
            null
        }
    }

    /**
     * Loops until the queue is empty, sending one start and one result message per task, so a task
     * submitted mid-run is handled by the same loop.
     */
    private fun startProcessing() {
        var task = pollTask()
        while (task != null) {
            sendStartMessage()
            // Any exception thrown while uploading leaves this false, so the task reports failure
            // and the worker moves on to the next task.
            var success = false
            try {
                val state = UploadState()
                setUploadState(state)
                success = uploadTask(task, state)
            } catch (e: Exception) {
            } finally {
                setUploadState(null)
            }
            sendResultMessage(success)
            task = pollTask()
        }
    }

    @Synchronized
    private fun setUploadState(state: UploadState?) {
    }

    private fun sendResultMessage(success: Boolean) {
        val mes = mainHandler.obtainMessage(12, success)
        mainHandler.sendMessage(mes)
    }

    private fun sendStartMessage() {
        mainHandler.sendEmptyMessage(10)
    }

    private fun sendProgressMessage(progress: Float) {
        val mes = mainHandler.obtainMessage(11, progress)
        mainHandler.sendMessage(mes)
    }

    /**
     * Bytes of files already handled in the current task, added to the current file's progress so
     * one fraction covers all pictures; reset per task.
     */
    private var uploadedBytes = 0L
    private fun uploadTask(
        task: FeedPublishTask,
        state: UploadState
    ): Boolean {
        // Blocking call on the worker thread; a null or failed response ends the task with false
        // before anything is compressed.
        val ossParam = NetworkClient.getInstance().syncRequest(OssStoreConfigRequest(), FeedBackPublishOssResp::class.java)

        var ossConfig = if(ossParam != null && ossParam.isSucceed){
            ossParam.get()
        }else{
            null
        }
        if(null == ossConfig) {
            return false
        }

        val picList = task.picList
        val finishedList = ArrayList<String>()
        // Null and empty lists both skip compression and upload; null is then rejected below,
        // while an empty list goes straight to the feedback request.
        if(picList.orEmpty().isNotEmpty()) {
            var tempPath = File(FileUtil.TEMP_PIC_PATH)
            if (!tempPath.exists()) {
                tempPath.mkdirs()
            }

            val picLuban = Luban.with(ApplicationUtil.getGlobalContext())
            picLuban.ignoreBy(200)
            picLuban.setTargetDir(FileUtil.TEMP_PIC_PATH)
            picLuban.load(picList!!)
            val compactList = picLuban.get()
            val picListNum = picList!!.size
            // Fewer outputs than inputs means some picture was not processed, so the whole task
            // fails.
            if(null == compactList || picListNum != compactList.size){
                return false
            }

            var context = ApplicationUtil.getGlobalContext()
            if(null == context) {
                return false
            }

            val credintial = OSSStsTokenCredentialProvider(ossConfig!!.credentials?.accessKeyId, ossConfig!!.credentials?.accessKeySecret, ossConfig!!.credentials?.securityToken)

            // Sums the compressed sizes, because those files are what gets uploaded; for example,
            // files of 100 and 300 bytes give 400.
            var totalLength = 0f
            compactList!!.forEach {
                totalLength += it.length()
            }

            uploadedBytes = 0L
            for(file in compactList!!) {
                val suffix = StringUtils.getFileExtension(file.absolutePath)
                var base64Str = FileEncoder.encodeFileToBase64(file.absolutePath)
                // The name comes from the MD5 of the file's Base64 text, so identical images get
                // the same object name under the config path.
                val name = FileEncoder.MD5(base64Str) + suffix
                val objectName = ossConfig!!.path + "/" + name
                val ossClient = OSSClient(
                    context,
                    ossConfig!!.endPoint,
                    credintial
                )
                val publishResult = PutObjectRequest(ossConfig!!.bucketName, objectName, file.absolutePath)
                // Example: with sizes 100 and 300, being 150 bytes into the second file gives (100
                // + 150) / 400 = 0.625.
                publishResult.setProgressCallback { request, currentSize, totalSize ->
                    val current = uploadedBytes + currentSize
                    val progress = current / totalLength
                    state.onProgress(progress)
                    sendProgressMessage(progress)
                }

                try {
                    val result = ossClient.putObject(publishResult)
                    // Only a 200 status records the object; any other status or an exception
                    // leaves it out, and the count check below then fails the task.
                    if (result.statusCode == 200) {
                        finishedList.add(objectName)
                    }
                } catch (e: Exception) {
                }

                // Added even when the upload failed, so progress for later files still counts from
                // the full size of earlier ones.
                uploadedBytes += file.length()
            }
        }

        // The feedback is sent only when every picture has an uploaded object name.
        if(picList == null || finishedList.size != picList.size) {
            return false
        }

        // Object names, not local paths, go into the request, in the order the compressed files
        // were uploaded.
        val feedBackRequest = FeedbackRequest(task.type, task.content, task.contact, finishedList)
        val response = NetworkClient.getInstance().syncRequest(feedBackRequest, Any::class.java)
        // A null response counts as failure.
        return response?.isSucceed ?: false
    }
}

/*
 * Sets up the share SDK and reports share results to the server. A caller stores one pending
 * ShareTask with setPendingTask, then dispatchPendingTask takes it, clears it and picks a callback
 * request by task type. Type 1 sends ShareArticleCallbackRequest. Type 4 sends
 * FourteenShareRequest, but only for a logged-in user. Replies are handled by the nested
 * callbacks, and only ShareSuccessCallback acts on the event bus. initSdk must run before sharing
 * so the SDK has the WeChat and Sina Weibo keys.
 */
package com.cynoria.modules.platform.share.manager

import android.content.Context
import cn.jiguang.share.android.api.JShareInterface
import cn.jiguang.share.android.api.PlatformConfig
import com.cynoria.core.global.BuildInfoState
import com.cynoria.matesport.wxhelper.WxApiHelper
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenShareCallbackModel
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenShareRequest
import com.cynoria.modules.weibo.config.SinaWeiboConfig
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.share.model.ShareArticleCallbackRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.jeremyliao.liveeventbus.LiveEventBus

class ShareManager {

    /**
     * Holds at most one task at a time; setting a new one replaces the old one, and passing null
     * clears it.
     */
    private var pendingTask: ShareTask? = null
    
    fun setPendingTask(task: ShareTask?) {
        this.pendingTask = task
    }
    
    /**
     * Debug mode comes from the build state and is set before init, so SDK logging follows debug
     * builds.
     */
    fun initSdk(context: Context) {
        val platformConfig = PlatformConfig()
            .setWechat(WxApiHelper.getAppId(), WxApiHelper.getAppSecret())
            .setSinaWeibo(SinaWeiboConfig.appKey, SinaWeiboConfig.appSecret, SinaWeiboConfig.redirectUrl)
            
        JShareInterface.setDebugMode(BuildInfoState.isDebug())
        JShareInterface.init(context, platformConfig)
    }

    /**
     * Reading the task and clearing it before dispatch makes a second call do nothing until a new
     * task is set. A null task or any type other than 1 or 4 sends no request.
     */
    fun dispatchPendingTask() {
        val task = pendingTask
        pendingTask = null
        
        // The pending task is consumed once; its type selects which share callback gets reported
        when (task?.taskType) {
            1 -> postShareArticle()
            4 -> {
                // A logged-out user still loses the type 4 task, since it was already cleared, and
                // no request or event follows.
                if (UserLoginManager.instance.isLoggedIn()) {
                    requestFourteenShare()
                }
            }
        }
    }

    private fun postShareArticle() {
        val request = ShareArticleCallbackRequest()
        
        NetworkClient.getInstance().send(request, ShareRequestCallback())
    }
    
    private fun requestFourteenShare() {
        NetworkClient.getInstance().send(FourteenShareRequest(), ShareSuccessCallback())
    }

    companion object {
        /**
         * SYNCHRONIZED mode means concurrent first callers share one instance.
         */
        val instance: ShareManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareManager()
        }

        /** The names the callers use for [instance]. */
        @JvmName("getInstanceAlias") fun getInstance(): ShareManager = instance
        fun getInstanceLazy(): ShareManager = instance
    }

    class ShareRequestCallback : BusinessResponseCallback<Any>() {
        /**
         * The reply is ignored in both the success and the error case.
         */
        override fun onSuccess(result: Any?) {}
        override fun onError(e: Exception?, sourceException: BusinessRequestException?) {}
    }

    class ShareSuccessCallback : BusinessResponseCallback<FourteenShareCallbackModel>() {
        override fun onSuccess(result: FourteenShareCallbackModel?) {}
        /**
         * Observers of "sfc14_share_success_key" receive the value 1 from this hook, while
         * onSuccess and onError do nothing.
         */
        override fun onFinish2() {
            super.onFinish2()
            LiveEventBus.get("sfc14_share_success_key", Int::class.java).post(1)
        }
        override fun onError(e: Exception?, sourceException: BusinessRequestException?) {}
    }
}

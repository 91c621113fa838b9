/*
 * Sets up the JPush SDK and keeps the user's push settings. `initPush` initializes JPush and then
 * resumes or stops it to match the saved "key_push" flag, which defaults to true. `enablePush` and
 * `disablePush` change the SDK state and then save the flag. `updatePushSchedule` resumes push and
 * sets the allowed hours without saving anything. `syncPushSettingToServer` sends a bind or unbind
 * request carrying the registration id.
 */
package com.cynoria.modules.platform.push.manager

import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.platform.push.model.PushRelRequest
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.jeremyliao.liveeventbus.utils.AppUtils
import com.xiaomi.mipush.sdk.MiPushClient
import java.util.TreeSet

/**
 * 推送状态管理器
 */
class PushSettingManager private constructor(){

    companion object {

        /**
         * Only one instance exists, because the constructor is private. The accessors below all
         * return this same object.
         */
        val instance: PushSettingManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            PushSettingManager()
        }

        /** The start chain's name for [instance]; its JVM name differs from the property getter's. */
        @JvmName("instanceForStart")
        fun getInstance(): PushSettingManager = instance

        val instanceLazy: PushSettingManager get() = instance
    }

    /**
     * May be null. Every read in this class then falls back to true, and the save in
     * `savePushEnabled` does nothing.
     */
    private val preferences: PreferencesUtil? = PreferencesUtil.newInstance("AppPushStateManager")

    /**
     * Holds the first read of "key_goal_push_new". Nothing in this class writes that key, so the
     * cached value lasts for the life of the process.
     */
    private var goalPushCache: Boolean? = null

    /**
     * Gives Java a no-argument overload that uses the app context.
     */
    @JvmOverloads
    fun initPush(context: android.content.Context? = AppUtils.getApp()){
        if (context == null){
            return
        }
        JPushInterface.setDebugMode(BuildInfoState.isDebug())
        JPushInterface.init(context)
        JPushInterface.stopCrashHandler(context)

        // Makes the SDK match the saved preference on every start. On a fresh install the default
        // true resumes push.
        if (isPushEnabled()) {
            resumePush(context)
        } else {
            stopPush(context)
        }

        if (BuildInfoState.isDebug()){
            val registrationId = JPushInterface.getRegistrationID(context)
            val xiaomiId = MiPushClient.getRegId(context)
            Log.i("PushSettingManager", "jpushId:"+registrationId +" xiaomiId $xiaomiId")
        }
    }

    /**
     * 是否开启推送
     */
    fun isPushEnabled(): Boolean{
        return preferences?.getNormalType("key_push", Boolean::class.java, true) ?: true
    }

    /**
     * 是否接受进球通知(默认开)
     */
    fun isGoalPushEnabled(): Boolean{
        return goalPushCache ?: (preferences?.getNormalType("key_goal_push_new", Boolean::class.java, true) ?: true).also {
            goalPushCache = it
        }
    }

    /**
     * 启用推送（解除极光停止状态 并持久化保存）
     */
    fun enablePush() {
        // With no app context it returns before saving, so the stored flag is left unchanged.
        val context = AppUtils.getApp() ?: return
        resumePush(context)
        savePushEnabled(true)
    }

    /**
     * 关闭推送（停止极光 并持久化保存）
     */
    fun disablePush() {
        val context = AppUtils.getApp() ?: return
        stopPush(context)
        savePushEnabled(false)
    }

    /**
     * 设置推送时间
     */
    fun updatePushSchedule(plan: Boolean) {
        val context = AppUtils.getApp() ?: return
        applyPushSchedule(context, plan)
    }

    /**
     * 同步offon到后台
     */
    fun syncPushSettingToServer(on: Boolean){
        // Without a registration id, no request is sent.
        val id =getRegistrationId() ?: return
        val request = PushRelRequest(
            toBind = on,
            pushId = id
        )
        // Both callbacks are empty, so a failed sync leaves local state as it is and is not
        // retried.
        NetworkClient.getInstance().send(request,object : BusinessResponseCallback<Any?>(){
            override fun onSuccess(data: Any?) {

            }

            override fun onError(e: Exception?, exception: BusinessRequestException?) {
            }
        })
    }

    fun getRegistrationId(): String?{
        val context = AppUtils.getApp() ?: return null
        return JPushInterface.getRegistrationID(context)
    }

    private fun applyPushSchedule(context: android.content.Context, plan: Boolean) {
        // Resuming here re-enables a stopped push without saving "key_push". After the next
        // `initPush`, the saved flag applies again.
        resumePush(context)
        if (plan){
            // When plan is true, no day set is passed and the hours run from 0 to 24.
            JPushInterface.setPushTime(context, null, 0, 24)
        } else{
            // Seven days, 0 through 6, with push hours 8 to 23.
            val weekdays: MutableSet<Int> = TreeSet()
            for (i in 0..6){
                weekdays.add(i)
            }
            JPushInterface.setPushTime(context, weekdays, 8, 23)
        }
    }

    private fun resumePush(context: android.content.Context) {
        JPushInterface.resumePush(context)
    }

    private fun stopPush(context: android.content.Context) {
        JPushInterface.stopPush(context)
    }

    private fun savePushEnabled(enabled: Boolean) {
        preferences?.saveParam("key_push", enabled)
    }

}

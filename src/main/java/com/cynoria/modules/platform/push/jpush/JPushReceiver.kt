/*
 * Turns a tap on a JPush notification into an app launch, and leaves the SDK's default handling in
 * place for every other callback. `onNotifyMessageOpened` passes the notification to
 * `launchAppFromNotification`. That method puts the notification extras under the "notification"
 * key of an intent. It then opens `MainTabActivity` when `AppUtils.isAppRunning()` is true, or the
 * package's launch intent when it is not.
 */
package com.cynoria.modules.platform.push.jpush

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.cynoria.core.global.AppUtils
import com.cynoria.modules.main.business.maintab.MainTabActivity

class JPushReceiver : JPushMessageReceiver() {

    override fun onRegister(context: Context?, registrationId: String?) {
        super.onRegister(context, registrationId)
    }

    /**
     * 处理推送消息
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
    }

    /**
     * This override does not call super, so `launchAppFromNotification` alone decides what a tap
     * does.
     */
    override fun onNotifyMessageOpened(context: Context, notificationMessage: NotificationMessage?) {
        launchAppFromNotification(context, notificationMessage)
    }

    private fun launchAppFromNotification(context: Context, notificationMessage: NotificationMessage?) {
        // The safe call makes a null message read as empty too, so taps without extras open
        // nothing.
        if (notificationMessage?.notificationExtras.isNullOrEmpty()){
            return
        }
        if (AppUtils.isAppRunning()) {
            val intent = Intent(context, MainTabActivity::class.java)
            // `NEW_TASK` is needed because a receiver's `Context` is not an `Activity`.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("notification", notificationMessage?.notificationExtras)
            context.startActivity(intent)
        } else {
            //后台杀进程
            val packageManager: PackageManager = context.packageManager
            val packageName: String = context.applicationContext.packageName
            // The launch intent can be null. The flag and extra steps below then do nothing,
            // through their safe calls.
            val launchIntent: Intent? = packageManager.getLaunchIntentForPackage(packageName)
            // `RESET_TASK_IF_NEEDED` with `NEW_TASK` brings the app's task forward as a launcher
            // tap would.
            launchIntent?.flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_NEW_TASK
            launchIntent?.putExtra("notification", notificationMessage?.notificationExtras)
            context.startActivity(launchIntent)
        }
    }

    /**
     * 通知消息在通知栏展示的回调方法
     */
    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageArrived(context, message)

    }

    /**
     * 通知手机通知消息移除的回调方法。
     */
    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage?) {
        super.onNotifyMessageDismiss(context, message)
    }

}

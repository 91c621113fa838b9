package com.cynoria.modules.main.service.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * The app's pop-ups and the system notification permission they ask for.
 */
object PopupManager {

    /** Whether the system lets this app show notifications. */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Whether [activity] already shows a dialog (a dialog fragment), so another pop-up waits. */
    @JvmStatic
    fun isAnyDialogShowing(activity: Activity): Boolean {
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments ?: return false
        return fragments.any { it is DialogFragment && it.dialog?.isShowing == true }
    }

    /** Opens the system page of this app's notification permission. */
    @JvmStatic
    fun openPermission(activity: Activity) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(android.net.Uri.fromParts("package", activity.packageName, null)))
        }
    }
}

package com.cynoria.modules.main.service.manager

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * The app's pop-ups and the system notification permission they ask for.
 */
object PopupManager {

    /** Whether the system lets this app show notifications. */
    @JvmStatic
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()
}

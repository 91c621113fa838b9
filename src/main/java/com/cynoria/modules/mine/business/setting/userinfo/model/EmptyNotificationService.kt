/*
 * Placeholder service whose onBind returns null, so clients get no binder from it.
 */
package com.cynoria.modules.mine.business.setting.userinfo.model

import android.app.Service
import android.content.Intent
import android.os.IBinder

class EmptyNotificationService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}

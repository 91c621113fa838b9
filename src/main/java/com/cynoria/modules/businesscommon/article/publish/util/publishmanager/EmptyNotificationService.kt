/*
 * A Service that cannot be bound: onBind returns null to every client.
 */
package com.cynoria.modules.businesscommon.article.publish.util.publishmanager

import android.app.Service
import android.content.Intent
import android.os.IBinder

class EmptyNotificationService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}

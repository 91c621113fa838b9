// Stand-in for XXPermissions' permission handler below Android 6.0 (not served): dangerous permissions are granted
// at install; only the app's notification switch can be off. Base of the handlers l ... r.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

class k implements j {

    @Override
    public boolean a(Activity activity, String permission) {
        return false;
    }

    @Override
    public Intent b(Context context, String permission) {
        if (Manifest.permission.POST_NOTIFICATIONS.equals(permission) && Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            return s.orAppDetails(context, intent);
        }
        return s.appDetails(context);
    }

    @Override
    public boolean c(Context context, String permission) {
        if (Manifest.permission.POST_NOTIFICATIONS.equals(permission)) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return true;
    }
}

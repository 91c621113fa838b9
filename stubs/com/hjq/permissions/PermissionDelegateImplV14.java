// Stand-in for XXPermissions' permission handler below Android 6.0 (not served): dangerous permissions are granted
// at install; only the app's notification switch can be off. Base of the handlers V23 ... V33.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

class PermissionDelegateImplV14 implements PermissionDelegate {

    @Override
    public boolean isPermissionPermanentDenied(Activity activity, String permission) {
        return false;
    }

    @Override
    public Intent getPermissionIntent(Context context, String permission) {
        if (Manifest.permission.POST_NOTIFICATIONS.equals(permission) && Build.VERSION.SDK_INT >= 26) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            return PermissionUtils.orAppDetails(context, intent);
        }
        return PermissionUtils.appDetails(context);
    }

    @Override
    public boolean isGrantedPermission(Context context, String permission) {
        if (Manifest.permission.POST_NOTIFICATIONS.equals(permission)) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        }
        return true;
    }
}

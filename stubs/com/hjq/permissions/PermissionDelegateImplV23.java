// Stand-in for XXPermissions' permission handler from Android 6.0 on (not served): dangerous permissions are asked
// at run time and checked with checkSelfPermission; overlay, system settings, do-not-disturb access and battery
// optimisation have settings pages of their own; a permission newer than the running Android is answered by the
// older permissions that stand for it (PermissionUtils.before).
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

class PermissionDelegateImplV23 extends PermissionDelegateImplV14 {

    @Override
    public boolean isPermissionPermanentDenied(Activity activity, String permission) {
        if (PermissionUtils.isSpecialPermission(permission)) {
            return false;
        }
        if (PermissionUtils.since(permission) > Build.VERSION.SDK_INT) {
            for (String older : PermissionUtils.before(permission)) {
                if (isPermissionPermanentDenied(activity, older)) {
                    return true;
                }
            }
            return false;
        }
        return !isGrantedPermission(activity, permission) && !activity.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public Intent getPermissionIntent(Context context, String permission) {
        Intent intent;
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, PermissionUtils.packageUri(context));
        } else if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, PermissionUtils.packageUri(context));
        } else if (Manifest.permission.ACCESS_NOTIFICATION_POLICY.equals(permission)) {
            intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
        } else if (Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(permission)) {
            intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, PermissionUtils.packageUri(context));
        } else {
            return super.getPermissionIntent(context, permission);
        }
        return PermissionUtils.orAppDetails(context, intent);
    }

    @Override
    public boolean isGrantedPermission(Context context, String permission) {
        if (Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)) {
            return Settings.canDrawOverlays(context);
        }
        if (Manifest.permission.WRITE_SETTINGS.equals(permission)) {
            return Settings.System.canWrite(context);
        }
        if (Manifest.permission.ACCESS_NOTIFICATION_POLICY.equals(permission)) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            return manager != null && manager.isNotificationPolicyAccessGranted();
        }
        if (Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(permission)) {
            PowerManager manager = context.getSystemService(PowerManager.class);
            return manager != null && manager.isIgnoringBatteryOptimizations(context.getPackageName());
        }
        if (Manifest.permission.POST_NOTIFICATIONS.equals(permission) && !AndroidVersion.isAndroid13()) {
            return super.isGrantedPermission(context, permission);
        }
        if (PermissionUtils.since(permission) > Build.VERSION.SDK_INT) {
            for (String older : PermissionUtils.before(permission)) {
                if (!isGrantedPermission(context, older)) {
                    return false;
                }
            }
            return true;
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}

// Stand-in for XXPermissions' permission tables (not served), as com/hjq/permissions/PermissionApi.java
// (isSpecialPermission) and the handlers PermissionDelegateImplV14 ... V33 use them: which permissions are granted
// on a settings page rather than in the runtime dialog, which Android version introduced a permission, and which
// older permissions stand for it before that version.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;

final class PermissionUtils {
    private PermissionUtils() {
    }

    private static final String[] NONE = new String[0];

    /** Android version that introduced a permission. */
    private static final Map<String, Integer> SINCE = new HashMap<>();
    /** What stands for the permission before that version (all of them must be granted; none: nothing to ask). */
    private static final Map<String, String[]> BEFORE = new HashMap<>();

    private static void add(String permission, int since, String... before) {
        SINCE.put(permission, since);
        BEFORE.put(permission, before);
    }

    static {
        add(Manifest.permission.READ_MEDIA_IMAGES, 33, Manifest.permission.READ_EXTERNAL_STORAGE);
        add(Manifest.permission.READ_MEDIA_VIDEO, 33, Manifest.permission.READ_EXTERNAL_STORAGE);
        add(Manifest.permission.READ_MEDIA_AUDIO, 33, Manifest.permission.READ_EXTERNAL_STORAGE);
        add(Manifest.permission.NEARBY_WIFI_DEVICES, 33, Manifest.permission.ACCESS_FINE_LOCATION);
        add(Manifest.permission.BODY_SENSORS_BACKGROUND, 33, Manifest.permission.BODY_SENSORS);
        add(Manifest.permission.BLUETOOTH_SCAN, 31, Manifest.permission.ACCESS_FINE_LOCATION);
        add(Manifest.permission.BLUETOOTH_CONNECT, 31);
        add(Manifest.permission.BLUETOOTH_ADVERTISE, 31);
        add(Manifest.permission.SCHEDULE_EXACT_ALARM, 31);
        add(Manifest.permission.MANAGE_EXTERNAL_STORAGE, 30,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add(Manifest.permission.ACCESS_BACKGROUND_LOCATION, 29, Manifest.permission.ACCESS_FINE_LOCATION);
        add(Manifest.permission.ACTIVITY_RECOGNITION, 29);
        add(Manifest.permission.ACCESS_MEDIA_LOCATION, 29, Manifest.permission.READ_EXTERNAL_STORAGE);
        add(Manifest.permission.ACCEPT_HANDOVER, 28);
        add(Manifest.permission.ANSWER_PHONE_CALLS, 26);
        add(Manifest.permission.READ_PHONE_NUMBERS, 26, Manifest.permission.READ_PHONE_STATE);
        add(Manifest.permission.REQUEST_INSTALL_PACKAGES, 26);
    }

    /** Granted on a settings page of its own, not through the runtime permission dialog. */
    static boolean isSpecialPermission(String permission) {
        if (Manifest.permission.POST_NOTIFICATIONS.equals(permission)) {
            // a runtime permission from Android 13 on; before that the app's notification switch
            return !AndroidVersion.isAndroid13();
        }
        return Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || Manifest.permission.WRITE_SETTINGS.equals(permission)
                || Manifest.permission.ACCESS_NOTIFICATION_POLICY.equals(permission)
                || Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(permission)
                || Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)
                || Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.SCHEDULE_EXACT_ALARM.equals(permission);
    }

    /** The Android version that introduced the permission, 1 when it has always been there. */
    static int since(String permission) {
        Integer since = SINCE.get(permission);
        return since == null ? 1 : since;
    }

    /** The permissions that stand for a newer one on older Android versions. */
    static String[] before(String permission) {
        String[] before = BEFORE.get(permission);
        return before == null ? NONE : before;
    }

    /** The app's own page in the system settings. */
    static Intent appDetails(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri(context));
    }

    static Uri packageUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }

    /** The intent if some activity can handle it, else the app's settings page. */
    static Intent orAppDetails(Context context, Intent intent) {
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return intent;
        }
        return appDetails(context);
    }
}

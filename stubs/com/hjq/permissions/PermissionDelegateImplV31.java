// Stand-in for XXPermissions' permission handler from Android 12 on (not served): exact alarms are granted on their
// own settings page.
package com.hjq.permissions;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

class PermissionDelegateImplV31 extends PermissionDelegateImplV30 {

    @Override
    public Intent getPermissionIntent(Context context, String permission) {
        if (Manifest.permission.SCHEDULE_EXACT_ALARM.equals(permission)) {
            return PermissionUtils.orAppDetails(context,
                    new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, PermissionUtils.packageUri(context)));
        }
        return super.getPermissionIntent(context, permission);
    }

    @Override
    public boolean isGrantedPermission(Context context, String permission) {
        if (Manifest.permission.SCHEDULE_EXACT_ALARM.equals(permission)) {
            AlarmManager manager = context.getSystemService(AlarmManager.class);
            return manager != null && manager.canScheduleExactAlarms();
        }
        return super.isGrantedPermission(context, permission);
    }
}

// Stand-in for XXPermissions' permission handler from Android 12 on (not served): exact alarms are granted on their
// own settings page.
package com.hjq.permissions;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

class q_2 extends p {

    @Override
    public Intent b(Context context, String permission) {
        if (Manifest.permission.SCHEDULE_EXACT_ALARM.equals(permission)) {
            return s.orAppDetails(context, new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, s.packageUri(context)));
        }
        return super.b(context, permission);
    }

    @Override
    public boolean c(Context context, String permission) {
        if (Manifest.permission.SCHEDULE_EXACT_ALARM.equals(permission)) {
            AlarmManager manager = context.getSystemService(AlarmManager.class);
            return manager != null && manager.canScheduleExactAlarms();
        }
        return super.c(context, permission);
    }
}

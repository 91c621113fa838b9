// Stand-in for XXPermissions' permission handler from Android 8.0 on (not served): installing unknown apps is
// granted on its own settings page.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

class m extends l {

    @Override
    public Intent b(Context context, String permission) {
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            return s.orAppDetails(context, new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, s.packageUri(context)));
        }
        return super.b(context, permission);
    }

    @Override
    public boolean c(Context context, String permission) {
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return super.c(context, permission);
    }
}

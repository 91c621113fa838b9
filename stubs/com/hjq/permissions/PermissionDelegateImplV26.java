// Stand-in for XXPermissions' permission handler from Android 8.0 on (not served): installing unknown apps is
// granted on its own settings page.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

class PermissionDelegateImplV26 extends PermissionDelegateImplV23 {

    @Override
    public Intent getPermissionIntent(Context context, String permission) {
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            return PermissionUtils.orAppDetails(context,
                    new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, PermissionUtils.packageUri(context)));
        }
        return super.getPermissionIntent(context, permission);
    }

    @Override
    public boolean isGrantedPermission(Context context, String permission) {
        if (Manifest.permission.REQUEST_INSTALL_PACKAGES.equals(permission)) {
            return context.getPackageManager().canRequestPackageInstalls();
        }
        return super.isGrantedPermission(context, permission);
    }
}

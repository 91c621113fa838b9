// Stand-in for XXPermissions' permission handler from Android 11 on (not served): all-files access is granted on its
// own settings page.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;

class PermissionDelegateImplV30 extends PermissionDelegateImplV29 {

    @Override
    public Intent getPermissionIntent(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return PermissionUtils.orAppDetails(context,
                    new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, PermissionUtils.packageUri(context)));
        }
        return super.getPermissionIntent(context, permission);
    }

    @Override
    public boolean isGrantedPermission(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            return Environment.isExternalStorageManager();
        }
        return super.isGrantedPermission(context, permission);
    }
}

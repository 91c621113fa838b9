// Stand-in for XXPermissions' PermissionDelegate (not served), as com/hjq/permissions/PermissionApi.java calls it:
// one implementation per Android version range (PermissionDelegateImplV14 ... V33), chosen in PermissionApi's static
// block.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

interface PermissionDelegate {
    /** The user denied the permission and asked not to be asked again ("never ask again"). */
    boolean isPermissionPermanentDenied(Activity activity, String permission);

    /** The settings page where the user can grant the permission by hand. */
    Intent getPermissionIntent(Context context, String permission);

    /** The permission is granted. */
    boolean isGrantedPermission(Context context, String permission);
}

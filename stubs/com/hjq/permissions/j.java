// Stand-in for XXPermissions' permission handler interface (not served), as com/hjq/permissions/h.java calls it:
// one implementation per Android version range (k ... r), chosen in h's static block.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

interface j {
    /** The user denied the permission and asked not to be asked again ("never ask again"). */
    boolean a(Activity activity, String permission);

    /** The settings page where the user can grant the permission by hand. */
    Intent b(Context context, String permission);

    /** The permission is granted. */
    boolean c(Context context, String permission);
}

// Stand-in for XXPermissions' entry point under its real name (not served): the static check the app calls as
// XXPermissions.isGranted; the obfuscated name t does the work.
package com.hjq.permissions;

import android.content.Context;

public final class XXPermissions {
    private XXPermissions() {
    }

    public static boolean isGranted(Context context, String[] permissions) {
        return t.e(context, permissions);
    }

    public static boolean isGranted(Context context, String permission) {
        return t.e(context, new String[]{permission});
    }
}

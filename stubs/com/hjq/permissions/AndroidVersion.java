// Stand-in for XXPermissions' Android-version checks (XXPermissions is not served;
// com/hjq/permissions/PermissionApi.java, in the app's source, picks its permission handler with these): each asks
// Build.VERSION.SDK_INT.
package com.hjq.permissions;

import android.os.Build;

final class AndroidVersion {
    private AndroidVersion() {
    }

    /** Android 13 (33) or newer. */
    static boolean isAndroid13() {
        return Build.VERSION.SDK_INT >= 33;
    }

    /** Android 12 (31) or newer. */
    static boolean isAndroid12() {
        return Build.VERSION.SDK_INT >= 31;
    }

    /** Android 11 (30) or newer. */
    static boolean isAndroid11() {
        return Build.VERSION.SDK_INT >= 30;
    }

    /** Android 10 (29) or newer. */
    static boolean isAndroid10() {
        return Build.VERSION.SDK_INT >= 29;
    }

    /** Android 9 (28) or newer. */
    static boolean isAndroid9() {
        return Build.VERSION.SDK_INT >= 28;
    }

    /** Android 8.0 (26) or newer. */
    static boolean isAndroid8() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /** Android 6.0 (23) or newer: dangerous permissions are granted at run time. */
    static boolean isAndroid6() {
        return Build.VERSION.SDK_INT >= 23;
    }
}

// Stand-in for XXPermissions' permission callback, OnPermissionCallback (not served): onGranted, onDenied (never: the
// user asked not to be asked again).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** Some or all of the permissions are granted; all: every one asked for. */
    void onGranted(List<String> permissions, boolean all);

    /** Some permissions were denied; never: at least one of them for good ("never ask again"). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}

// Stand-in for XXPermissions' entry point (not served): the checks ask the platform through PermissionApi (the app's
// own copy of XXPermissions' helper); a request asks the user in the system dialog, through a headless fragment of
// the activity (PermissionFragment), and answers the OnPermissionCallback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static boolean debugMode;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    /** Debug mode: a request that cannot be made (no permission, no activity) throws instead of failing quietly. */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** A request from this context (an activity, or a context that wraps one). */
    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    /** Every one of the permissions is granted (false for none). */
    public static boolean isGranted(Context context, String[] permissions) {
        return PermissionApi.isGrantedPermissions(context, permissions == null ? null : Arrays.asList(permissions));
    }

    public static boolean isGranted(Context context, String permission) {
        return isGranted(context, new String[]{permission});
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return PermissionApi.isGrantedPermissions(context, permissions);
    }

    /** Adds permissions to ask for. */
    public XXPermissions permission(String[] permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (!this.permissions.contains(permission)) {
                    this.permissions.add(permission);
                }
            }
        }
        return this;
    }

    /** Asks for the permissions that are not granted yet; the answer goes to the callback. */
    public void request(OnPermissionCallback callback) {
        if (permissions.isEmpty()) {
            if (debugMode) {
                throw new IllegalArgumentException("No permission to request");
            }
            return;
        }
        List<String> asked = new ArrayList<>(permissions);
        if (PermissionApi.isGrantedPermissions(context, asked)) {
            if (callback != null) {
                callback.onGranted(asked, true);
            }
            return;
        }
        Activity activity = activityOf(context);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (debugMode) {
                throw new IllegalStateException("A permission request needs a running activity");
            }
            PermissionFragment.answer(context, null, asked, callback);
            return;
        }
        PermissionFragment.start(activity, asked, callback);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

// Stand-in for XXPermissions' entry point (not served), called by its obfuscated name t: the checks ask the
// platform through h (the app's own copy of XXPermissions' helper); a request asks the user in the system dialog,
// through a headless fragment of the activity (PermissionFragment), and answers the e_2 callback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class t {
    private static boolean debugMode;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private t(Context context) {
        this.context = context;
    }

    /** Debug mode: a request that cannot be made (no permission, no activity) throws instead of failing quietly. */
    public static void i(boolean debug) {
        debugMode = debug;
    }

    /** A request from this context (an activity, or a context that wraps one). */
    public static t j(Context context) {
        return new t(context);
    }

    /** Every one of the permissions is granted (false for none). */
    public static boolean e(Context context, String[] permissions) {
        return h.g(context, permissions == null ? null : Arrays.asList(permissions));
    }

    public static boolean e(Context context, List<String> permissions) {
        return h.g(context, permissions);
    }

    /** Adds permissions to ask for. */
    public t g(String[] permissions) {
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
    public void h(e_2 callback) {
        if (permissions.isEmpty()) {
            if (debugMode) {
                throw new IllegalArgumentException("No permission to request");
            }
            return;
        }
        List<String> asked = new ArrayList<>(permissions);
        if (h.g(context, asked)) {
            if (callback != null) {
                callback.b(asked, true);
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

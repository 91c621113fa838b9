// Part of the XXPermissions stand-in (not served): a headless fragment that asks the system permission dialog for
// the permissions of one request (XXPermissions.request), then the settings page of a special permission that is
// still missing, and answers the request's OnPermissionCallback from what the platform then reports as granted.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_DIALOG = 1025;
    private static final int REQUEST_SETTINGS = 1026;

    private List<String> permissions;
    private OnPermissionCallback callback;
    private boolean asked;

    static void start(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        fragment.setRetainInstance(true);
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (asked || permissions == null) {
            return;
        }
        asked = true;
        Activity activity = getActivity();
        // the runtime dialog takes the permissions that are not special, a newer one through those that stand for it
        List<String> dialog = new ArrayList<>();
        for (String permission : permissions) {
            if (PermissionApi.isGrantedPermission(activity, permission) || PermissionApi.isSpecialPermission(permission)) {
                continue;
            }
            if (PermissionUtils.since(permission) > Build.VERSION.SDK_INT) {
                for (String older : PermissionUtils.before(permission)) {
                    if (!dialog.contains(older) && !PermissionApi.isGrantedPermission(activity, older)) {
                        dialog.add(older);
                    }
                }
            } else {
                dialog.add(permission);
            }
        }
        if (dialog.isEmpty() || Build.VERSION.SDK_INT < 23) {
            askSettings();
        } else {
            requestPermissions(dialog.toArray(new String[0]), REQUEST_DIALOG);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
        if (requestCode == REQUEST_DIALOG) {
            askSettings();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS) {
            finish();
        }
    }

    /** The settings page of the first special permission still missing, else the answer. */
    private void askSettings() {
        Activity activity = getActivity();
        for (String permission : permissions) {
            if (PermissionApi.isSpecialPermission(permission) && !PermissionApi.isGrantedPermission(activity, permission)) {
                try {
                    startActivityForResult(PermissionApi.getPermissionIntent(activity, permission), REQUEST_SETTINGS);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    break;
                }
            }
        }
        finish();
    }

    private void finish() {
        Activity activity = getActivity();
        answer(activity, activity, permissions, callback);
        callback = null;
        if (activity != null && !activity.isFinishing()) {
            activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** Tells the callback which permissions the platform now reports as granted and which not. */
    static void answer(Context context, Activity activity, List<String> permissions, OnPermissionCallback callback) {
        if (callback == null || context == null) {
            return;
        }
        List<String> granted = PermissionApi.getGrantedPermissions(context, permissions);
        if (granted.size() == permissions.size()) {
            callback.onGranted(granted, true);
            return;
        }
        List<String> denied = new ArrayList<>(permissions);
        denied.removeAll(granted);
        if (!granted.isEmpty()) {
            callback.onGranted(granted, false);
        }
        callback.onDenied(denied, activity != null && PermissionApi.isPermissionPermanentDenied(activity, denied));
    }
}

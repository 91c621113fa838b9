/*
 * Answers Android runtime-permission questions for the rest of the package. A single delegate,
 * picked once during class initialization from the running Android version, handles per-permission
 * checks and permission Intents; the list helpers loop over those checks or pair a permission list
 * with its grant-result array by index, and special permissions are recognised by PermissionUtils.
 */
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

final class PermissionApi {

    /** 权限处理对象 */
    private static PermissionDelegate DELEGATE;

    /* 根据 AndroidVersion 中依次判断的条件选择对应的权限处理对象 */
    static {
        // The first true test wins, so the order of these checks decides which delegate is used;
        // when none is true the V14 delegate is the fallback.
        if (AndroidVersion.isAndroid13()) {
            DELEGATE = new PermissionDelegateImplV33();
        } else if (AndroidVersion.isAndroid12()) {
            DELEGATE = new PermissionDelegateImplV31();
        } else if (AndroidVersion.isAndroid11()) {
            DELEGATE = new PermissionDelegateImplV30();
        } else if (AndroidVersion.isAndroid10()) {
            DELEGATE = new PermissionDelegateImplV29();
        } else if (AndroidVersion.isAndroid9()) {
            DELEGATE = new PermissionDelegateImplV28();
        } else if (AndroidVersion.isAndroid8()) {
            DELEGATE = new PermissionDelegateImplV26();
        } else if (AndroidVersion.isAndroid6()) {
            DELEGATE = new PermissionDelegateImplV23();
        } else {
            DELEGATE = new PermissionDelegateImplV14();
        }
    }

    /**
     * 判断权限集合中是否有满足 {@link #isSpecialPermission(String)} 的权限
     *
     * @param deniedPermissions       权限组
     */
    static boolean containsSpecialPermission(List<String> deniedPermissions) {
        // Null or empty input counts as containing no special permission.
        if (deniedPermissions == null || deniedPermissions.isEmpty()) {
            return false;
        }
        for (String deniedPermission : deniedPermissions) {
            if (isSpecialPermission(deniedPermission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取授权失败的权限列表
     *
     * @param requestPermissions    申请的权限组
     * @param grantResults          申请结果
     */
    static List<String> getDeniedPermissions(List<String> requestPermissions, int[] grantResults) {
        // Pairs results with permissions by position, driven by the length of grantResults: with
        // [CAMERA, CONTACTS] and results [PERMISSION_GRANTED, PERMISSION_DENIED] the answer is
        // [CONTACTS]; a permission list shorter than the results throws IndexOutOfBoundsException,
        // and extra trailing permissions are ignored.
        List<String> deniedPermissions = new ArrayList<>();
        for (int index = 0; index < grantResults.length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(requestPermissions.get(index));
            }
        }
        return deniedPermissions;
    }

    /**
     * 获取授权成功的权限列表
     *
     * @param grantedPermissions    权限组
     */
    static List<String> getGrantedPermissions(Context context, List<String> grantedPermissions) {
        // Unlike the overload taking grant results, this asks the delegate afresh about each
        // permission and keeps the input order; a null list throws.
        List<String> grantedPermissionList = new ArrayList<>(grantedPermissions.size());
        for (String grantedPermission : grantedPermissions) {
            if (isGrantedPermission(context, grantedPermission)) {
                grantedPermissionList.add(grantedPermission);
            }
        }
        return grantedPermissionList;
    }

    /**
     * 获取授权成功的权限列表
     *
     * @param requestPermissions        申请的权限组
     * @param grantResults              申请结果
     */
    static List<String> getGrantedPermissions(List<String> requestPermissions, int[] grantResults) {
        List<String> grantedPermissions = new ArrayList<>();
        // Same pairing as getDeniedPermissions. Together, the two keep only results equal to
        // PERMISSION_DENIED or PERMISSION_GRANTED.
        for (int index = 0; index < grantResults.length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                grantedPermissions.add(requestPermissions.get(index));
            }
        }
        return grantedPermissions;
    }

    /**
     * 获取某个权限的 Intent
     *
     * @param permission                危险权限
     */
    static Intent getPermissionIntent(Context context, String permission) {
        // The result comes wholly from the version-specific delegate.
        return DELEGATE.getPermissionIntent(context, permission);
    }

    /**
     * 判断某个权限有没有被授权
     *
     * @param permission                危险权限
     */
    static boolean isGrantedPermission(Context context, String permission) {
        // Each call asks the delegate, so the answer reflects the state at the moment of the call;
        // nothing is cached in this class.
        return DELEGATE.isGrantedPermission(context, permission);
    }

    /**
     * 判断权限集合中的权限是否全部已经授予
     *
     * @param permissions               权限组
     */
    static boolean isGrantedPermissions(Context context, List<String> permissions) {
        // A null or empty list returns false, so having no permissions is not treated as all
        // granted; the loop stops at the first permission the delegate reports as not granted.
        if (permissions == null || permissions.isEmpty()) {
            return false;
        }
        for (String permission : permissions) {
            if (!isGrantedPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 交由权限处理对象对某个权限进行判断
     *
     * @param permission                危险权限
     */
    static boolean isPermissionPermanentDenied(Activity activity, String permission) {
        return DELEGATE.isPermissionPermanentDenied(activity, permission);
    }

    /**
     * 判断权限集合中是否有满足 {@link #isPermissionPermanentDenied(Activity, String)} 的权限
     *
     * @param permissions               权限组
     */
    static boolean isPermissionPermanentDenied(Activity activity, List<String> permissions) {
        // Unlike containsSpecialPermission, a null list throws here; an empty list gives false.
        for (String permission : permissions) {
            // Returns at the first permanently denied permission, so later ones are not queried.
            if (isPermissionPermanentDenied(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 交由 PermissionUtils 对某个权限进行判断
     *
     * @param permission                危险权限
     */
    static boolean isSpecialPermission(String permission) {
        // Only forwards, so the list helper and callers share one test.
        return PermissionUtils.isSpecialPermission(permission);
    }
}

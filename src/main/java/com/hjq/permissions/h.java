package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over permission lists; per-permission checks go to the one handler chosen at
 * class load.
 */
final class h {

    /** 权限处理对象 */
    private static j a;

    /* 根据 b_2 中依次判断的条件选择对应的权限处理对象 */
    static {
        // The conditions are tested in this order and the first true one wins, so reordering them
        // changes which handler is used when more than one holds.
        if (b_2.f()) {
            a = new r();
        } else if (b_2.e()) {
            a = new q_2();
        } else if (b_2.d()) {
            a = new p();
        } else if (b_2.c()) {
            a = new o();
        } else if (b_2.l()) {
            a = new n();
        } else if (b_2.k()) {
            a = new m();
        } else if (b_2.j()) {
            a = new l();
        } else {
            a = new k();
        }
    }

    /**
     * 判断权限集合中是否有满足 {@link #j(String)} 的权限
     *
     * @param deniedPermissions       权限组
     */
    static boolean a(List<String> deniedPermissions) {
        // A null or empty list gives false.
        if (deniedPermissions == null || deniedPermissions.isEmpty()) {
            return false;
        }
        for (String deniedPermission : deniedPermissions) {
            if (j(deniedPermission)) {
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
    static List<String> b(List<String> requestPermissions, int[] grantResults) {
        List<String> deniedPermissions = new ArrayList<>();
        // The loop follows grantResults. requestPermissions must have an entry at every one of
        // those positions, or get throws; extra entries are ignored.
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
    static List<String> c(Context context, List<String> grantedPermissions) {
        // Input order is kept. A null list throws.
        List<String> grantedPermissionList = new ArrayList<>(grantedPermissions.size());
        for (String grantedPermission : grantedPermissions) {
            if (f(context, grantedPermission)) {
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
    static List<String> d(List<String> requestPermissions, int[] grantResults) {
        List<String> grantedPermissions = new ArrayList<>();
        // Same pairing as b. Together, b and d keep only results equal to PERMISSION_DENIED or
        // PERMISSION_GRANTED.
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
    static Intent e(Context context, String permission) {
        return a.b(context, permission);
    }

    /**
     * 判断某个权限有没有被授权
     *
     * @param permission                危险权限
     */
    static boolean f(Context context, String permission) {
        return a.c(context, permission);
    }

    /**
     * 判断权限集合中的权限是否全部已经授予
     *
     * @param permissions               权限组
     */
    static boolean g(Context context, List<String> permissions) {
        // A null or empty list gives false rather than true, so "all granted" needs at least one
        // permission.
        if (permissions == null || permissions.isEmpty()) {
            return false;
        }
        for (String permission : permissions) {
            if (!f(context, permission)) {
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
    static boolean h(Activity activity, String permission) {
        return a.a(activity, permission);
    }

    /**
     * 判断权限集合中是否有满足 {@link #h(Activity, String)} 的权限
     *
     * @param permissions               权限组
     */
    static boolean i(Activity activity, List<String> permissions) {
        // Unlike a, a null list throws here; an empty list gives false.
        for (String permission : permissions) {
            if (h(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 交由 s 对某个权限进行判断
     *
     * @param permission                危险权限
     */
    static boolean j(String permission) {
        return s.q(permission);
    }
}

// Stand-in for XXPermissions' permission handler from Android 13 on (not served). Notifications and the media
// permissions become plain runtime permissions here (PermissionUtils.isSpecialPermission, PermissionUtils.since),
// which V31's checks then answer.
package com.hjq.permissions;

class PermissionDelegateImplV33 extends PermissionDelegateImplV31 {
}

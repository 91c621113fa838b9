// Stand-in for XXPermissions' permission handler from Android 10 on (not served). The permissions this version adds
// (background location, activity recognition, media location) are plain runtime permissions, which V28's checks
// already answer.
package com.hjq.permissions;

class PermissionDelegateImplV29 extends PermissionDelegateImplV28 {
}

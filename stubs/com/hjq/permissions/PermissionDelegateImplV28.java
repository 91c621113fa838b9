// Stand-in for XXPermissions' permission handler from Android 9 on (not served). The permission this version adds
// (ACCEPT_HANDOVER) is a plain runtime permission, which V26's checks already answer.
package com.hjq.permissions;

class PermissionDelegateImplV28 extends PermissionDelegateImplV26 {
}

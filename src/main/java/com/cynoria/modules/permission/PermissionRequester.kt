/*
 * Requests runtime permissions through XXPermissions. An explanatory PermissionPopDialog with the
 * caller's title and text is shown only when the permissions are not all granted yet. A callback
 * dismisses that dialog once the library answers. On grant, the caller's granted lambda receives
 * the library's flag; on denial, a failure toast appears before denied runs. The two other entry
 * points pass their arguments straight to requestPermission.
 */
package com.cynoria.modules.permission

import android.content.Context
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.view.pop.PermissionPopDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

object PermissionRequester {
    /** Storage/gallery access (share, save a picture): the same request under the name its callers use. */
    fun requestExternalStorage(
        context: Context,
        title: String,
        content: String,
        permissions: Array<String>?,
        granted: (Boolean) -> Unit,
        denied: () -> Unit
    ) = requestPermission(context, title, content, permissions, granted, denied)

    /** Several permissions at once (camera and gallery for the feedback page): the same request. */
    fun requestPermissions(
        context: Context,
        title: String,
        content: String,
        permissions: Array<String>?,
        granted: (Boolean) -> Unit,
        denied: () -> Unit
    ) = requestPermission(context, title, content, permissions, granted, denied)

    fun requestPermission(
        context: Context,
        title: String,
        content: String,
        permissions: Array<String>?,
        granted: (Boolean) -> Unit,
        denied: () -> Unit
    ) {
        // Stays null when everything is already granted, so the callback has nothing to dismiss.
        var permissionPopDialog: PermissionPopDialog? = null
        if (!XXPermissions.isGranted(context, permissions)) {
            permissionPopDialog = PermissionPopDialog(context, title, content)
            permissionPopDialog.show()
        }

        // The request is made whether or not the dialog was shown.
        val request = XXPermissions.with(context)
        request.permission(permissions)
        request.request(PermissionCallback(granted, permissionPopDialog, denied))
    }

    private class PermissionCallback(
        private val granted: (Boolean) -> Unit,
        private val dialog: PermissionPopDialog?,
        private val denied: () -> Unit
    ) :
        OnPermissionCallback {
        // 权限已授予
        override fun onGranted(permissions: List<String>?, granted: Boolean) {
            // Passes on the library's all-granted flag, which can be false when only some of the
            // permissions were granted.
            this.granted(granted)
            if (dialog != null) {
                dialog.dismiss()
            }
        }

        // 权限被拒绝
        override fun onDenied(permissions: List<String>?, doNotAskAgain: Boolean) {
            ArenaToast.toast("获取权限失败")

            if (dialog != null) {
                dialog.dismiss()
            }
            denied()
        }
    }
}

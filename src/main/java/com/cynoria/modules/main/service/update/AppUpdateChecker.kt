package com.cynoria.modules.main.service.update

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.view.dialog.common.CommonDialog
import com.cynoria.modules.main.service.manager.AppBaseInfoManager

/**
 * The update dialog of the version the backend names as newest (AppBaseInfoManager's stored
 * StartAppVersionResp). A check the user asks for (appCheckUpdate) offers any newer version; the
 * app's own check only one whose show_win is set, and not while a rejection backs it off
 * (shouldShowUpdateDialog). "以后再说" records the rejection; a mandatory update has no such button.
 */
object AppUpdateChecker {

    /** The dialog to show, or null when there is nothing newer (or it may not be shown now). */
    fun buildUpdateDialog(activity: Activity, byUser: Boolean): CommonDialog? {
        val manager = AppBaseInfoManager.getInstance()
        val newest = manager.getAppVersion()?.newestInfo ?: return null
        val code = newest.versionCode ?: return null
        if (code <= BuildInfoState.APP_VERSION) return null
        if (!byUser && (!newest.needShowTip() || !manager.shouldShowUpdateDialog())) return null

        val builder = CommonDialog.Builder()
            .addContentTitle("发现新版本 ${newest.versionName ?: ""}".trim())
            .addContent(newest.description)
        if (!newest.forceUpdate()) {
            builder.addLeftBtn("以后再说") { _, dialog ->
                manager.saveAppUpdateRejectTime()
                dialog.dismiss()
            }
        }
        builder.addRightBtn("立即更新") { _, dialog ->
            newest.appUrl?.takeIf { it.isNotEmpty() }?.let {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
            if (!newest.forceUpdate()) dialog.dismiss()
        }
        return builder.build(activity)
    }
}

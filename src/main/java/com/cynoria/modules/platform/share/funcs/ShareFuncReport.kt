/*
 * Share action that opens the common report screen for the report model's type and related id,
 * behind a login check; release clears the held activity.
 */
package com.cynoria.modules.platform.share.funcs

import androidx.appcompat.app.AppCompatActivity
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.report.page.CommonReportActivity
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.share.helper.CommonShareReportModel

@RenderedViewHolder(ShareFuncReportVh::class)
class ShareFuncReport(private var activity: AppCompatActivity?, private val reportModel: CommonShareReportModel) :
    ShareFunc() {
    override fun execute() {
        dismissLoading()

        // The report screen opens only when requireLogin() returns false; when it returns true,
        // this method does nothing more.
        val requireLogin = UserLoginManager.instanceHolder.requireLogin()
        if (!requireLogin) {
            CommonReportActivity.launcher
                .launch(activity, reportModel.tyoe, reportModel.relatedId)
        }
    }

    override fun release() { activity=null }
}

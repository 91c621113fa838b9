/*
 * Opens the report screen by packing a report type, the related id and, for one launcher, group
 * id, report-text flag and error content into Intent extras, then starting this activity with the
 * given context. Every start function returns without starting anything when context or relatedId
 * is null. startByTypeCode also returns when the type code does not parse. Each launch overload
 * only forwards to one start function, and the activity's single screen is the
 * CommonReportFragment from createFragment.
 */
package com.cynoria.modules.businesscommon.report.page

import android.content.Context
import android.content.Intent
import com.cynoria.common.util.StringUtils
import com.cynoria.modules.businessbase.component.activity.SingleFragmentActivity

//举报页面
class CommonReportActivity : SingleFragmentActivity(){

    companion object ReportLauncher {
        /** The name the callers reach these launchers by. */
        val launcher: ReportLauncher get() = this

        /** The share panel's report: the type code and id of a CommonShareReportModel. */
        fun launch(context: Context?, typeCode: String?, relatedId: String?) =
            startByTypeCode(context, typeCode, relatedId)

        fun startByTypeCode(context: Context?, typeCode: String?, relatedId: String?) {
            // The code arrives as a string and must parse to an Int. When parseIntOrNull yields
            // null, no screen opens, even with a valid context and id.
            val type = StringUtils.parseIntOrNull(typeCode) ?: return
            if (context == null) {
                return
            }
            if (relatedId == null) {
                return
            }
            val intent = Intent(context, CommonReportActivity::class.java)
            intent.putExtra("intent_param_type", type)
            intent.putExtra("intent_param_related_id", relatedId)
            context.startActivity(intent)
        }

        /**
         * A null isChatProhibit counts as false, so it puts type 1, just as false does; only an
         * explicit true gives type 4.
         */
        fun startWithFlag(context: Context?, relatedId: String?, isChatProhibit: Boolean? = false) {
            if (relatedId == null) {
                return
            }
            if (context == null) {
                return
            }
            val intent = Intent(context, CommonReportActivity::class.java)
            //禁言时类型为 4, 否则为 1
            if (isChatProhibit == true) {
                intent.putExtra("intent_param_type", 4)
            } else {
                intent.putExtra("intent_param_type", 1)
            }
            intent.putExtra("intent_param_related_id", relatedId)
            context.startActivity(intent)
        }

        /**
         * Always reports with the fixed type 2.
         */
        fun startDirectReport(context: Context?, relatedId: String?) {
            if (relatedId == null) {
                return
            }
            if (context == null) {
                return
            }
            val intent = Intent(context, CommonReportActivity::class.java)
            intent.putExtra("intent_param_type", 2)
            intent.putExtra("intent_param_related_id", relatedId)
            context.startActivity(intent)
        }


        /**
         * The caller's type is put unchanged, with no check. groupId and errorContent may be null
         * and are still put under their keys.
         */
        fun startWithGroup(
            context: Context?,
            type: Int,
            groupId: String?,
            relatedId: String?,
            reportText: Boolean,
            errorContent: String?
        ) {
            if (relatedId == null) {
                return
            }
            if (context == null) {
                return
            }

            val intent = Intent(context, CommonReportActivity::class.java)
            intent.putExtra("intent_param_group_id", groupId)
            intent.putExtra("intent_param_type", type)
            intent.putExtra("intent_param_related_id", relatedId)
            intent.putExtra("intent_param_report_text", reportText)
            intent.putExtra("intent_param_error_content", errorContent)
            context.startActivity(intent)

        }

        /** A comment's or an article's report (type 1, or 4 when it is a chat ban). */
        fun launch(context: Context?, relatedId: String?, isChatProhibit: Boolean? = false) =
            startWithFlag(context, relatedId, isChatProhibit)

        fun launch(context: Context?, type: Int, groupId: String?, relatedId: String?, reportText: Boolean, errorContent: String?) =
            startWithGroup(context, type, groupId, relatedId, reportText, errorContent)

    }

    /**
     * Each call builds a new fragment, which reads its arguments from the bound intent parameters.
     */
    override fun createFragment(): CommonReportFragment {
        return CommonReportFragment()
    }


}

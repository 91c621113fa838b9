/*
 * Callback that a tapped report row calls with its item, implemented here by CommonReportFragment.
 */
package com.cynoria.modules.businesscommon.report.viewholder

interface ReportTypeListener {
    fun onTypeToggled(bean: ReportTypeItem?)
}

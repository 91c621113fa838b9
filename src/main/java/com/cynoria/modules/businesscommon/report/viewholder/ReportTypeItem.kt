/*
 * Carries one report reason's id, title and tap listener. The annotation ties it to
 * CommonReportTypeItemVh for drawing, and the fragment flips isSelected.
 */
package com.cynoria.modules.businesscommon.report.viewholder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(CommonReportTypeItemVh::class)
class ReportTypeItem(val typeId: Int, val title: String?, val listener: ReportTypeListener?) :
    BaseSelfRefreshPresenter<Any>(null) {


    var isSelected = false

}

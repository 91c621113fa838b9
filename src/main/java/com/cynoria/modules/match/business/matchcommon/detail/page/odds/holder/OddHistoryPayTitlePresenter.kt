/*
 * Presenter for an OddHistoryPayTitleVh title row, like NewOddHistoryPayTitlePresenter but without
 * reverse and with a non-null company list. The selected position serves as its item data.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddTableDataBean
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

@RenderedViewHolder(OddHistoryPayTitleVh::class)
class OddHistoryPayTitlePresenter(
    val sportId: String,
    val singleMode : Boolean,
    val showFull: Boolean,
    val firstLabel: String?,
    val secondLabel: String?,
    val oddType: OddType,
    val companyPayList: List<OddTableDataBean>,
    position: Int,
    val listener: OddTableCompanyLoader
) : BaseSelfRefreshPresenter<Int>(position) {

    /**
     * Every assignment stores the value and then calls refreshSelf, so even an unchanged position
     * triggers a refresh.
     */
    var position = position
        set(value) {
            field = value
            refreshSelf()
        }

}

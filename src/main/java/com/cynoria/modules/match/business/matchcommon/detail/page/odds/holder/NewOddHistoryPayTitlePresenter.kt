/*
 * Presenter for a NewOddHistoryPayTitleVh title row. It carries labels, mode flags, the odd type,
 * an optional company list and a listener, and takes the selected position as its item data.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddTableDataBean
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

@RenderedViewHolder(NewOddHistoryPayTitleVh::class)
class NewOddHistoryPayTitlePresenter(
    val sportId: String,
    reverse: Boolean?,
    val singleMode : Boolean,
    val showFull: Boolean,
    val firstLabel: String?,
    val secondLabel: String?,
    val oddType: OddType,
    val companyPayList: List<OddTableDataBean>?,
    position: Int,
    val listener: OddTableCompanyLoader
) : BaseSelfRefreshPresenter<Int>(position) {

    /**
     * The setter stores the value and then calls refreshSelf, with no equality check, so assigning
     * the same position still triggers a refresh.
     */
    var position = position
        set(value) {
            field = value
            refreshSelf()
        }

}

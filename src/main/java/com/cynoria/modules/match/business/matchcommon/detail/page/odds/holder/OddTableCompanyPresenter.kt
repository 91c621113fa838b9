/*
 * Holds one company's odds row for a list item drawn by OddTableCompanyItemVh, with its sport, odd
 * type and an optional click listener.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddTableDataBean
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

/**
 * reverse is true when omitted, and company is also handed to the base class as the item data.
 */
@RenderedViewHolder(OddTableCompanyItemVh::class)
class OddTableCompanyPresenter(
    val sportId:String,
    val company: OddTableDataBean,
    val oddType: OddType,
    val listener: OddCompanyClickListener? = null,
    val reverse: Boolean = true
): BaseSelfRefreshPresenter<OddTableDataBean>(company) {
    val isReverse get() = reverse // the holder's name
}

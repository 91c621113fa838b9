/*
 * Describes the header row above company odds rows, with odd type, title kind, sport and a reverse
 * flag for OddTableCompanyTitleVh.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

/**
 * The row has no item data, so the base class gets null.
 */
@RenderedViewHolder(OddTableCompanyTitleVh::class)
class OddTableCompanyTitlePresenter(
    val oddType: OddType,
    val titleType:String,
    val sportId:String,
    val needReverse:Boolean
): BaseSelfRefreshPresenter<Any>(null) {
    val isNeedReverse get() = needReverse // the holder's name
}

/*
 * Holds the header of the editable odds list: an optional count as item data, plus the odd type,
 * sport and a callback with no arguments.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

@RenderedViewHolder(OddsSoccerEditTitleVh::class)
class OddsSoccerEditTitlePresenter(
    count:Int?,
    val typeId: OddType,
    val sportId:String,
    reverse:Boolean?,
    val callback:()->Unit) :
    BaseSelfRefreshPresenter<Int>(count) {
    val oddType get() = typeId // the holder's name
}

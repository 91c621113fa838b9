/*
 * Presenter for a NewOddArrowsTitle row named by its item data. upFlag is mutable, and callback
 * takes an odd type together with an up flag.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType

@RenderedViewHolder(NewOddArrowsTitle::class)
class OddArrowsTitlePresenter(
    name: String,
    var upFlag : Boolean,
    val oddType: OddType,
    val callback: (type: OddType, up: Boolean) -> Unit
) : BaseSelfRefreshPresenter<String>(name)

/*
 * Carries the period table's rows, typed as Any so different presenter kinds can share one list.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.partsummary

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ItemLiveTableVh::class)
class LiveTablePresenter : BasePresenter<Any>(null) {
    var dataList: List<Any>? = null
}

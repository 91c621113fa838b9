/*
 * Row model for FilterAlphabetItemVh: passes no data to its base, and holds a nullable display
 * name and a replaceable item list.
 */
package com.cynoria.modules.match.business.matchcommon.filter.popfilter.presenters

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(FilterAlphabetItemVh::class)
class AlphabetFilterPresenter(
    alphabetLetter: String,
    val showName: String?,
) : BaseSelfRefreshPresenter<Any>(null) {
    var items: List<Any>? = null


}

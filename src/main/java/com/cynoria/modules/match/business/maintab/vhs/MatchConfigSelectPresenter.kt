package com.cynoria.modules.match.business.maintab.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.match.business.soccer.model.MatchConfigCategoryResponse

@RenderedViewHolder(MatchConfigSelectItemVH::class)
class MatchConfigSelectPresenter(
    val response: MatchConfigCategoryResponse? = null,
    val pageTag: String? = null
) : BasePresenter<Any>(response) {

    /**
     * Stays null until the caller assigns it, and clicks then do nothing.
     */
    var clickListener: ItemClickListener? = null
}

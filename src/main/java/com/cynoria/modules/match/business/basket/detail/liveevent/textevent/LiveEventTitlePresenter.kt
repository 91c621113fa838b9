/*
 * Describes a header row for ItemDetailLiveEventTitleVh with no model, only a title that it alone
 * can change, the match part it reports, an expanded flag that drives the arrow rotation, a list
 * of child item presenters and the tap listener.
 */
package com.cynoria.modules.match.business.basket.detail.liveevent.textevent

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ItemDetailLiveEventTitleVh::class)
class LiveEventTitlePresenter(

    private val matchPart: Int,

    title: String?

): BasePresenter<Any>(null), MatchPartProvider {

    var title: String? = title
        private set

    override fun getMatchPart(): Int {

        return matchPart
    }

    var expanded: Boolean = false

    var children = ArrayList<LiveEventItemPresenter?>()
        private set

    var listener: LiveEventTitleListener? = null

}

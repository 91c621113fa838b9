/*
 * Builds a star section presenter from a star list model by wrapping each item in a
 * StarItemPresenter and copying the model's title.
 */
package com.cynoria.modules.home.business.recommend.holder

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.maintab.model.HomeRecStarListModel

@RenderedViewHolder(HomeRecStarVh::class)
class StarPresenter : BasePresenter<Any>(null) {

    var items:List<StarItemPresenter>?=null
    var title:String?=null

    companion object{
        fun create(model:HomeRecStarListModel?):StarPresenter?{
            // A null model, null list or empty list yields null instead of a presenter, so callers
            // must handle a missing section.
            val items = model?.list ?: return null
            if (items.isEmpty()) return null
            val itemPresenters = mutableListOf<StarItemPresenter>()
            items.forEach {
                itemPresenters.add(StarItemPresenter(it))
            }
            return StarPresenter().apply {
                title = model?.title
                this.items = itemPresenters
            }
        }
    }
}

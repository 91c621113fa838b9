/*
 * Wraps a CommonVideoModel in a plain BasePresenter and keeps the given DiscoveryStarItemCallback,
 * possibly null, in a private field set during init.
 */
package com.cynoria.modules.discovery.business.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.home.business.video.model.CommonVideoModel

@RenderedViewHolder(DiscoveryStarVideoItemVh::class)
class DiscoveryStarVideoItemPresenter(model: CommonVideoModel?, listener: DiscoveryStarItemCallback?) :
    BasePresenter<CommonVideoModel>(model) {
    private var listener: DiscoveryStarItemCallback? = null

    init {
        this.listener = listener
    }
}

/*
 * List item state for one ball-circle tag, rendered by PublishBallCircleItemVh, which reads
 * isSelected to choose its styling and passes this presenter back through listener when tapped.
 */
package com.cynoria.modules.businesscommon.article.publish.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.publish.model.BallCircleListItemModel

@RenderedViewHolder(PublishBallCircleItemVh::class)
class BallCircleItemPresenter(val model: BallCircleListItemModel?, val listener: BallCircleClickListener?) :
    BaseSelfRefreshPresenter<BallCircleListItemModel>(model) {
    private var selected: Boolean = false
    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }
}

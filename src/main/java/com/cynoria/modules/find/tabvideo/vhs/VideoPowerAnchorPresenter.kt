/*
 * Wraps a match model list for VideoPowerAnchorVh, with a ratio worked out from the list size.
 */
package com.cynoria.modules.find.tabvideo.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel

@RenderedViewHolder(VideoPowerAnchorVh::class)
class VideoPowerAnchorPresenter(recList: List<VideoRecMatchModel>?) : BaseSelfRefreshPresenter<List<VideoRecMatchModel>>(recList) {

    /**
     * A null list or fewer than 4 items gives 1; otherwise the ratio is 4 divided by the size, so
     * 8 items give 0.5.
     */
    val ratio = if (recList != null) {
        if (recList.size < 4) {
            1f
        } else 4f / recList.size.toFloat()
    } else 1f
}

package com.cynoria.modules.find.tabvideo.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel

/**
 * One recommended match item, rendered by the annotated holder; fromScene is optional and may be
 * null (the person page passes "personVideo": its rows are drawn in personal-space mode).
 */
@RenderedViewHolder(VideoOtherRecAnchorItemVh::class)
class VideoOtherRecAnchorItemPresenter(model: VideoRecMatchModel?, val fromScene: String? = null) : BaseSelfRefreshPresenter<VideoRecMatchModel>(model) {

    /** The scene of a person's own video list, or null on the find tab. */
    fun getPersonalSpace(): String? = fromScene
}

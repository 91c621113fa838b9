package com.cynoria.modules.find.tabvideo.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel

/**
 * One recommended match item, rendered by the annotated holder; pageFrom is optional and may be
 * null.
 */
@RenderedViewHolder(VideoOtherRecAnchorItemVh::class)
class VideoOtherRecAnchorItemPresenter(recList: VideoRecMatchModel?, val pageFrom: String? = null) : BaseSelfRefreshPresenter<VideoRecMatchModel>(recList)

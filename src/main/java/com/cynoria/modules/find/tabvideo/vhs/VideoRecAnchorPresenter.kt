/*
 * Wraps one non-null match model so the annotated VideoRecAnchorVh holder can bind it into a
 * recommendation card.
 */
package com.cynoria.modules.find.tabvideo.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel

@RenderedViewHolder(VideoRecAnchorVh::class)
class VideoRecAnchorPresenter(rec: VideoRecMatchModel) : BaseSelfRefreshPresenter<VideoRecMatchModel>(rec)

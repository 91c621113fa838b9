/*
 * Wraps one nullable match model so the annotated VideoPowerAnchorItemVh holder can render it as a
 * single item.
 */
package com.cynoria.modules.find.tabvideo.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel

@RenderedViewHolder(VideoPowerAnchorItemVh::class)
class VideoPowerAnchorItemPresenter(recList: VideoRecMatchModel?) : BaseSelfRefreshPresenter<VideoRecMatchModel>(recList)

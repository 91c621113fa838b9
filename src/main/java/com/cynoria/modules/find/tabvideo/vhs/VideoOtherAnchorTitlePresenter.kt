/*
 * Presenter with a null model whose annotation ties it to the VideoOtherAnchorTitleVh holder.
 */
package com.cynoria.modules.find.tabvideo.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(VideoOtherAnchorTitleVh::class)
class VideoOtherAnchorTitlePresenter : BasePresenter<Any>(null)

/*
 * Declares a plain list item presenter with no self-refresh, holding an optional ball circle info
 * model that ArticleBallCircleItemVh draws.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.ballcircle.model.BallCircleInfoModel

@RenderedViewHolder(ArticleBallCircleItemVh::class)
class ArticleBallCirclePresenter(model: BallCircleInfoModel?) :
    BasePresenter<BallCircleInfoModel?>(model)

package com.cynoria.modules.businesscommon.article.detail.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.ArticleCommentsModel

/**
 * 文章评论item
 */
@RenderedViewHolder(ArticleItemVh::class)
class ArticleItemPresenter(model: ArticleCommentsModel?) : BasePresenter<ArticleCommentsModel>(model)

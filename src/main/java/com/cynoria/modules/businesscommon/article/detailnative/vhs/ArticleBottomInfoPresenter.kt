/*
 * Declares a plain list item presenter with no self-refresh, holding an optional article model
 * that ArticleBottomInfoItemVh draws.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

@RenderedViewHolder(ArticleBottomInfoItemVh::class)
class ArticleBottomInfoPresenter(model: CommonArticleModel?) :
    BasePresenter<CommonArticleModel?>(model)

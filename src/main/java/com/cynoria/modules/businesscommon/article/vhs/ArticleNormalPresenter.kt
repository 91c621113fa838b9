/*
 * Presenter for standard article rows, rendered by CommonArticleNormalItemVh; it is open so
 * ArticlePicsPresenter can extend it.
 */
package com.cynoria.modules.businesscommon.article.vhs

import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

@RenderedViewHolder(CommonArticleNormalItemVh::class)
open class ArticleNormalPresenter constructor(model: CommonArticleModel) : ArticlePresenter<CommonArticleModel>(model)

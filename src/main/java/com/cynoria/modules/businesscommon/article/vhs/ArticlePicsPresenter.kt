/*
 * An ArticleNormalPresenter rendered by CommonArticleNormalPicsItemVh instead; the factory chooses
 * it for articles with three or more images.
 */
package com.cynoria.modules.businesscommon.article.vhs

import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

@RenderedViewHolder(CommonArticleNormalPicsItemVh::class)
class ArticlePicsPresenter(
    model: CommonArticleModel
) : ArticleNormalPresenter(model)

/*
 * Presenter for match-article rows, rendered by CommonArticleMatchItemVh; its protected
 * constructor passes a null model to ArticlePresenter.
 */
package com.cynoria.modules.businesscommon.article.vhs

import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

@RenderedViewHolder(CommonArticleMatchItemVh::class)
class ArticleMatchPresenter protected constructor() : ArticlePresenter<CommonArticleModel>(null) {

     val binder: ArticleMatchBinder? = null
}

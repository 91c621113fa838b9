/*
 * Carries an article response, its predicted-match models and a lock flag for ArticleMatchPartVh.
 */
package com.cynoria.modules.businesscommon.article.detailnative.contentvhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleDetailResp
import com.cynoria.modules.businesscommon.article.model.ArticlePredictMatchModel

@RenderedViewHolder(ArticleMatchPartVh::class)
class MatchPartPresenter(
    articleModel: ArticleDetailResp?,
    val matchModels: MutableList<ArticlePredictMatchModel>,
    val lock: Boolean
) : BasePresenter<ArticleDetailResp>(articleModel) {
    /**
     * Keeps the constructor argument in a public property, separate from whatever BasePresenter
     * stores.
     */
    val article = articleModel
}

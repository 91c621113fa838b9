/*
 * Presenter for the article title row, rendered by ArticleTitleItemVh, with the nullable article
 * model as its item data.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

@RenderedViewHolder(ArticleTitleItemVh::class)
class ArticleTitlePresenter(model: CommonArticleModel?) :
    BasePresenter<CommonArticleModel>(model)

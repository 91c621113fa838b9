package com.cynoria.modules.businesscommon.article.vhs

import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

/**
 * The article row of a feed list as PageRecPresenter names it: the factory's normal or picture-grid row for the
 * model, with the follow button shown when showFollow is true.
 */
fun CommonArticlePresenter(model: CommonArticleModel, showFollow: Boolean): ArticleNormalPresenter =
    ArticlePresenterFactory.createPresenter(model, showFollow)!!

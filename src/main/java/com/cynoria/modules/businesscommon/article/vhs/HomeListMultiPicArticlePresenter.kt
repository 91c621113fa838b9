package com.cynoria.modules.businesscommon.article.vhs

import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel

/**
 * 首页多图文类型
 */
@RenderedViewHolder(HomeListMultiPicArticleVh::class)
class HomeListMultiPicArticlePresenter(itemData: CommonArticleModel) :
    HomeListSimpleArticlePresenter(itemData)

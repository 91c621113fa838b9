/*
 * Presenter for one reward user row, rendered by ArticleRewardUserItemVh. The row's data lives in
 * rewardInfo, so the base item data is null.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardListBean

@RenderedViewHolder(ArticleRewardUserItemVh::class)
class ArticleRewardUserItemPresenter(
    val rewardInfo: ArticleRewardListBean?
) : BaseSelfRefreshPresenter<Any>(null)

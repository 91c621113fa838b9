/*
 * Declares a self-refreshing list item presenter for an ad model, rendered by ArticleAdItemVh,
 * whose protected constructor always passes null.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.ads.ICommonAdsModel

@RenderedViewHolder(ArticleAdItemVh::class)
class ArticleAdPresenter protected constructor() :
    BaseSelfRefreshPresenter<ICommonAdsModel?>(null)

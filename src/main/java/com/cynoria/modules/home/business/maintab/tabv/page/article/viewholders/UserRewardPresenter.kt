/*
 * Selects VArticleUserRewardVh for a row with null item data and no state of its own.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(VArticleUserRewardVh::class)
class UserRewardPresenter :
    BaseSelfRefreshPresenter<Any>(null)

/*
 * Selects VArticleOfflineVh for a row that has no item data; the presenter carries no state of its
 * own.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(VArticleOfflineVh::class)
class OfflinePresenter :
    BaseSelfRefreshPresenter<String>(null)

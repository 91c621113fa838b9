/*
 * Holds a primary and an optional fallback article reward config for ArticleRewardVh to render,
 * plus a selection listener.
 */
package com.cynoria.modules.businesscommon.article.view

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigItem

@RenderedViewHolder(ArticleRewardVh::class)
class ArticleRewardPresenter(
    val config: ArticleRewardConfigItem,
    val fallbackConfig: ArticleRewardConfigItem?,
) : BaseSelfRefreshPresenter<Any?>(null) {

    /**
     * Stays null unless the owner assigns it.
     */
    var listener: ArticleRewardListener? = null
}

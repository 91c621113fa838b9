/*
 * Carries only constructor flags for the pay section. Item data is null, and isFans and
 * contentWordsNum default to false and 0.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.article.viewholders

import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshPresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(VArticlePayPartVh::class)
class ArticlePayPresenter(
    val isPayPre: Boolean,
    val isFans: Boolean? = false,
    val contentWordsNum: Int? = 0
) : BaseSelfRefreshPresenter<Any>(null)

/*
 * Holds an optional title for a list row, with null item data, and names ItemArticleTitleVh in its
 * RenderedViewHolder annotation.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ItemArticleTitleVh::class)
class ArticleTitlePresenter(val title: String?) : BasePresenter<Any>(null)

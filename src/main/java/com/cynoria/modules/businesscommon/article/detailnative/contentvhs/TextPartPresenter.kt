/*
 * Wraps a non-null CharSequence, which may carry spans, as item data for ArticleTextPartVh.
 */
package com.cynoria.modules.businesscommon.article.detailnative.contentvhs

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder

@RenderedViewHolder(ArticleTextPartVh::class)
class TextPartPresenter(
    spanableTxt: CharSequence,
) : BasePresenter<CharSequence>(spanableTxt) {
}

/*
 * Item for one inner reply, rendered by ArticleInnerCommentItemVh. content is the shown text,
 * expanded keeps the expand state across rebinds, and listener receives long presses.
 */
package com.cynoria.modules.businesscommon.article.comments.view

import com.cynoria.core.view.rv.base.BasePresenter
import com.cynoria.core.view.rv.render.RenderedViewHolder
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentModel

@RenderedViewHolder(ArticleInnerCommentItemVh::class)
class ArticleInnerCommentPresenter(model: ArticleCommentModel) : BasePresenter<ArticleCommentModel>(model) {
    var listener: ArticleInnerCommentListener? = null
    var content: CharSequence? = null
    var expanded = false
}

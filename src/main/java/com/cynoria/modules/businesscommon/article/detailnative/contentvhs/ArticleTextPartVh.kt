/*
 * Binds a plain text row of an article detail: onBind copies the presenter's itemData into
 * contentText, and a null presenter sets the text to null.
 */
package com.cynoria.modules.businesscommon.article.detailnative.contentvhs

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class ArticleTextPartVh(val context: Context, parent: ViewGroup) : BaseVh<TextPartPresenter>(
    context, parent, R.layout.common_article_n_content_text_item
) {

    override fun onBind(presenter: TextPartPresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.contentText)?.text = presenter?.itemData
    }
}

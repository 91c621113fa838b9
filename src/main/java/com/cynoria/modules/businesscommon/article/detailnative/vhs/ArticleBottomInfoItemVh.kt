/*
 * Shows the article's read count after a fixed label, with the number formatted by TextFormatter.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.settings.TextFormatter
import kotlinx.android.synthetic.main.common_article_n_item_bottom_info.*

class ArticleBottomInfoItemVh(val context: Context,
                              parent: ViewGroup
) : BaseVh<ArticleBottomInfoPresenter>(context, parent,
    R.layout.common_article_n_item_bottom_info
) {

    override fun onBind(presenter: ArticleBottomInfoPresenter?, position: Int) {
        val item = presenter?.getItemData()
        // A missing item or readNum falls back to 0, so formatCount is never given null.
        readNum.text = "阅读 ${TextFormatter.formatCount(item?.readNum ?: 0)}"
    }


}

/*
 * Binds a title row in the article list by copying the presenter's title into articlePartTile. A
 * null presenter sets the text to null, which clears any title left from a previous bind.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.match_common_page_articles_item_title.*

class ItemArticleTitleVh(val context: Context, parent: ViewGroup):BaseVh<ArticleTitlePresenter>(context,parent,R.layout.match_common_page_articles_item_title){
    override fun onBind(item: ArticleTitlePresenter?, position: Int) {
        articlePartTile.text = item?.title
    }
}

/*
 * Binds the article title row: it shows the presenter's title and passes its creation time to
 * TextFormatter's relative-time formatter with the yyyy-MM-dd HH:mm pattern.
 */
package com.cynoria.modules.businesscommon.article.detailnative.vhs

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.settings.TextFormatter

class ArticleTitleItemVh(val context: Context, parent: ViewGroup) : BaseVh<ArticleTitlePresenter>(context,parent,R.layout.common_article_n_item_article_title) {

    override fun onBind(presenter: ArticleTitlePresenter?, position: Int) {
        val data = presenter?.itemData

        // A null presenter is not skipped; the title is then set to null, and formatTimeAgo
        // receives a null time.
        containerView!!.findViewById<AppCompatTextView>(R.id.articleTitle).text = data?.title
        containerView!!.findViewById<AppCompatTextView>(R.id.articleTime).text = TextFormatter.instance.formatTimeAgo(data?.createTime,"yyyy-MM-dd HH:mm")
    }
}

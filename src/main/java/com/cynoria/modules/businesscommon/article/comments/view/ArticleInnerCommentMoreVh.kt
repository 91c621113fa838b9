/*
 * Binds the more-replies row: it shows a text built from replyCount, using 0 when absent, and
 * passes taps to the listener's onMoreClick through setIntervalClickListener.
 */
package com.cynoria.modules.businesscommon.article.comments.view

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R

class ArticleInnerCommentMoreVh(val context: Context, parent: ViewGroup) :
    BaseVh<ArticleInnerCommentMorePresenter>(context, parent, R.layout.common_article_comments_inner_more) {
    override fun onBind(data: ArticleInnerCommentMorePresenter?, position: Int) {
        containerView?.findViewById<TextView>(R.id.commentAll)!!.text = "查看全部${data?.replyCount ?: 0}条回复"
        itemView.setIntervalClickListener {
            data?.listener?.onMoreClick(data)
        }
    }
}

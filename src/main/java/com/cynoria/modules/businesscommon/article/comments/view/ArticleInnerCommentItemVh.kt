/*
 * Binds one inner reply: shows its content in an ExpandTextView, opened or closed per the
 * presenter's expanded flag, and hands long presses to the presenter's listener.
 */
package com.cynoria.modules.businesscommon.article.comments.view

import android.content.Context
import android.view.ViewGroup
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.textview.ExpandTextView
import com.cynoria.core.view.textview.ExpandTextViewChangeListener
import com.cynoria.modules.R

class ArticleInnerCommentItemVh(val context: Context, parent: ViewGroup) :
    BaseVh<ArticleInnerCommentPresenter>(context, parent, R.layout.common_article_comments_inner_comment) {
    override fun onBind(data: ArticleInnerCommentPresenter?, position: Int) {
        containerView?.findViewById<ExpandTextView>(R.id.innerComment)!!
            .setContent(data?.content, data?.expanded == true)
        containerView?.findViewById<ExpandTextView>(R.id.innerComment)!!
            .setMCallback(object : ExpandTextViewChangeListener {
                // Only expansion is written back, so a recycled row reopens expanded; nothing here
                // sets the flag to false.
                override fun onExpand() {
                    data?.expanded = true
                }
            })
        itemView.setOnLongClickListener {
            data?.listener?.onLongClick(data)
            true
        }
    }
}

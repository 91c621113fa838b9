/*
 * Opens a commenter's home page by that user's id, which may be null. Because updateDrawState does
 * not call super, the name gets no underline and no link colour.
 */
package com.cynoria.modules.businesscommon.article.comments.model

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cynoria.modules.user.profile.UserProfileNavigator

class AuthorClickSpan(private val author: ArticleCommentUserModel?) : ClickableSpan() {

    override fun onClick(widget: View) {
        UserProfileNavigator.openUserHomePage(widget.context, author?.id)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

}

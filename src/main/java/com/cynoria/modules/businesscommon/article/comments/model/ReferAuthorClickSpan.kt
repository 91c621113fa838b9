package com.cynoria.modules.businesscommon.article.comments.model

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cynoria.modules.user.profile.UserProfileNavigator

/**
 * Opens the profile of the quoted author in a reference comment; a null author passes a null id.
 */
class ReferAuthorClickSpan(private val author: ArticleCommentUserModel?) : ClickableSpan() {

    override fun onClick(widget: View) {
        UserProfileNavigator.openUserHomePage(widget.context, author?.id)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Removes the default link underline so the name keeps only its colour span.
        ds.isUnderlineText = false
    }

}

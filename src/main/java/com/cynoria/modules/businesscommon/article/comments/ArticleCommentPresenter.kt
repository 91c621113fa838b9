/*
 * Declares the presenter contract for a comment reply list: attach a view first, then load pages,
 * open reply input, and forward activity results that carry the typed comment.
 */
package com.cynoria.modules.businesscommon.article.comments

import android.content.Intent
import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentModel

interface ArticleCommentPresenter : BaseMvpContract.IMvpPresenter {

    fun attachView(view: ArticleCommentView)

    fun loadComments(refresh: Boolean)

    fun replyToComment(model: ArticleCommentModel?)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}

/*
 * Receives ArticleDetailCommentRoot's notice that its enter or hide animation finished.
 */
package com.cynoria.modules.businesscommon.article.comments.view

interface ArticleDetailCallback {
    fun onShown()
    fun onDismissed()
}

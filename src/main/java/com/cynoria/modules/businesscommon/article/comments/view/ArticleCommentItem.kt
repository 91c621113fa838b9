package com.cynoria.modules.businesscommon.article.comments.view

/** A first-floor comment row of the comment list: the comment page names ArticleCommentPresenter so. */
typealias ArticleCommentItem = ArticleCommentPresenter

package com.cynoria.modules.businesscommon.article.detailnative.vhs

/** The article page names its author row (ArticleAuthorPresenter) so. */
typealias ArticleAuthorItemData = ArticleAuthorPresenter

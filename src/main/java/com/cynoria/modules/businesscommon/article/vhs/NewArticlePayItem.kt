package com.cynoria.modules.businesscommon.article.vhs

/** The paid-article row (NewArticlePayItemVh) and the purchase list name MatchPredictPresenter so. */
typealias NewArticlePayItem = MatchPredictPresenter

package com.cynoria.modules.businesscommon.article.vhs

/** The picture-grid row (CommonArticleNormalPicsItemVh) names its presenter so. */
typealias FirstGoalGradeRow = ArticlePicsPresenter

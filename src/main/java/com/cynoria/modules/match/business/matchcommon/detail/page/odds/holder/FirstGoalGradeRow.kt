package com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder

/** The row item that OddsSoccerCompanyOneVh binds: one company's odds row. */
typealias FirstGoalGradeRow = OddsSoccerCompanyOnePresenter

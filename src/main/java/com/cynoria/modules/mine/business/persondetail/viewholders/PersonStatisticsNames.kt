package com.cynoria.modules.mine.business.persondetail.viewholders

/** The video tab's statistics row presenter, as PersonVideoPredictStatisticsVh names it. */
typealias ArticleListItem = PersonVideoPredictStatisticsPresenter

/** One "last 10 matches" result (its text), as PersonVideoPredictStatisticsVh names it. */
typealias LineupCallback = PersonNearly10MatchTitlePresenter

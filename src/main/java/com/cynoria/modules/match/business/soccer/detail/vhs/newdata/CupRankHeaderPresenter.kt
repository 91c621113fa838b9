package com.cynoria.modules.match.business.soccer.detail.vhs.newdata

/** The header row of the cup ranking is the static cup-rank team title row. */
typealias CupRankHeaderPresenter = CupRankTeamTitlePresenter

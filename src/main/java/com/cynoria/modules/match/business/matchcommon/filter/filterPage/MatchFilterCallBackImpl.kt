package com.cynoria.modules.match.business.matchcommon.filter.filterPage

/**
 * The filter callback a list page hands to [MatchFilterMainActivity]: the list's tournaments by
 * initial, which is what [TournamentIndex] holds (the other list pages build that one directly).
 */
typealias MatchFilterCallBackImpl = TournamentIndex

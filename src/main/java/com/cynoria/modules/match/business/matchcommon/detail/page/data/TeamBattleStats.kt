package com.cynoria.modules.match.business.matchcommon.detail.page.data

/**
 * The tallies of one team over a list of matches, as MatchDetailDataBuilder counts them: matches,
 * goals for/against, wins/draws/losses and the handicap-judged matches and wins, in total and split
 * by the team playing at home or away. isHome says which side of the detail page the team is.
 */
class TeamBattleStats(val isHome: Boolean) {
    var total = 0
    var totalJudged = 0
    var totalJudgedWin = 0
    var goalsFor = 0
    var goalsAgainst = 0
    var wins = 0
    var draws = 0
    var losses = 0

    var homeTotal = 0
    var homeJudged = 0
    var homeJudgedWin = 0
    var homeGoalsFor = 0
    var homeGoalsAgainst = 0
    var homeWins = 0
    var homeDraws = 0
    var homeLosses = 0

    var awayTotal = 0
    var awayJudged = 0
    var awayJudgedWin = 0
    var awayGoalsFor = 0
    var awayGoalsAgainst = 0
    var awayWins = 0
    var awayDraws = 0
    var awayLosses = 0
}

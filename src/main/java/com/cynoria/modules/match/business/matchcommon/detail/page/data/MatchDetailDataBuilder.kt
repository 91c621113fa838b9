/*
 * Turns head-to-head history, recent-match and upcoming-match models into flat lists of row
 * presenters for a match detail data page; subclasses supply the DataConverter part and call the
 * protected build*List methods. Each entry method builds a home section and, where it applies, an
 * away section through private builders. Those builders create one presenter per match, compute
 * totals with calcTeamStats, and put a header presenter at index 0. Sections with two views keep a
 * primary list of every match and a secondary list of only the matches on the requested side. The
 * header's listener switches between the two lists, moves the last-row highlight and calls
 * callback.reload(). isReverse swaps the printed score order and puts the away section before the
 * home section.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.cynoria.common.util.DateUtils
import com.cynoria.common.util.StringUtils
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchBattleTitleListener
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchBattleTitlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchDataCell
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchDataGroupTitlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchDataTeamTitlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchFutureLinePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchFutureTitlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchHistoryCell
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchHistoryListener
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchHistoryTitlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchResultLinePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchResultTitlePresenter
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTeamBattleModel
import com.cynoria.modules.match.business.matchcommon.model.TeamBattleHistoryModel
import com.cynoria.modules.match.business.matchcommon.model.TeamMatchModel
import com.cynoria.modules.match.business.matchcommon.model.TotalTeamMatchModel
import java.text.SimpleDateFormat

/**
 * callback is called after every header toggle, because toggles change presenter fields in place
 * and the host must redraw to show them.
 */
abstract class MatchDetailDataBuilder<T>(val callback: Reloadable) : DataConverter<T> {
    /**
     * One formatter is shared by every row this builder creates; it prints the year with two
     * digits, and an absent start time skips formatting and leaves the text null.
     */
    private val dateFormat = SimpleDateFormat("yy/MM/dd")

    /**
     * Builds the header for the head-to-head section; dualList holds the row lists that this
     * header's listener switches between.
     */
    private fun createBattleHistorySection(
        isHome: Boolean,
        battleHistory: List<TeamBattleHistoryModel>?,
        teamId: String?,
        leagueName: String?,
        homeTeamName: String?,
        awayTeamName: String?,
        isReverse: Boolean,
        dualList: DualListData?,
        highlightRecord: Boolean
    ): MatchBattleTitlePresenter {
        val item = MatchBattleTitlePresenter(object : MatchBattleTitleListener {
            override fun onToggle(
                expand: Boolean,
                item: MatchBattleTitlePresenter
            ) {
                item.showResult = expand
                // When expand is true the primary list (every match) is used. The highlight is
                // cleared before it is set because rows are shared objects: if both lists end with
                // the same presenter, it still ends up highlighted.
                item.data?.setUsePrimary(expand)
                // Move the "last line" marker to the list that is now shown
                if (expand) {
                    (item.data?.secondaryList?.lastOrNull() as? MatchResultLinePresenter)
                        ?.isHighlighted = false
                    (item.data?.primaryList?.lastOrNull() as? MatchResultLinePresenter)
                        ?.isHighlighted = true
                } else {
                    (item.data?.primaryList?.lastOrNull() as? MatchResultLinePresenter)
                        ?.isHighlighted = false
                    (item.data?.secondaryList?.lastOrNull() as? MatchResultLinePresenter)
                        ?.isHighlighted = true
                }
                // Without this reload the view keeps showing the old list and highlight, since
                // only fields changed.
                callback.reload()
            }
        }, dualList)

        // Only the home-side header is enabled, and its starting expanded flag comes from
        // isReverse.
        item.enabled = isHome
        item.expanded = isReverse
        item.firstTitle = leagueName
        item.secondTitle = awayTeamName
        // calcTeamStats takes List<MatchBaseTeamBattleModel>?, so the head-to-head models pass
        // straight in through Kotlin's covariant List.
        val stats = calcTeamStats(battleHistory, teamId, isHome)

        // homeLine always shows totals over every match, whichever side the team played on.
        item.homeLine = createScoreSummary(
            highlightRecord,
            stats.total,
            stats.goalsFor,
            stats.goalsAgainst,
            stats.totalJudged,
            stats.totalJudgedWin,
            stats.wins,
            stats.draws,
            stats.losses
        )
        // isHome picks which side's subset goes into awayLine; buildHistoryList always passes
        // true, so there awayLine shows the matches the team played at home.
        if (isHome) {
            item.awayLine = createScoreSummary(
                highlightRecord,
                stats.homeTotal,
                stats.homeGoalsFor,
                stats.homeGoalsAgainst,
                stats.homeJudged,
                stats.homeJudgedWin,
                stats.homeWins,
                stats.homeDraws,
                stats.homeLosses
            )
        } else {
            item.awayLine = createScoreSummary(
                highlightRecord,
                stats.awayTotal,
                stats.awayGoalsFor,
                stats.awayGoalsAgainst,
                stats.awayJudged,
                stats.awayJudgedWin,
                stats.awayWins,
                stats.awayDraws,
                stats.awayLosses
            )
        }
        return item
    }

    /**
     * Builds a head-to-head summary cell. For total 5, goalsFor 7, goalsAgainst 3 and enable true,
     * the texts are "(交锋5场)" and "进7失3". With enable false, the second text is an empty builder,
     * not null. The win, draw and loss counts are stored in the cell's color, weight and size
     * fields.
     */
    private fun createScoreSummary(
        enable: Boolean,
        total: Int,
        goalsFor: Int,
        goalsAgainst: Int,
        judged: Int,
        judgedWin: Int,
        wins: Int,
        draws: Int,
        losses: Int
    ): MatchDataCell {
        val result = MatchDataCell()
        result.primaryText = "(交锋" + total + "场)"
        val secondaryTextBuilder = SpannableStringBuilder()
        if (enable) {
            secondaryTextBuilder.append("进" + goalsFor + "失" + goalsAgainst)
        }
        result.secondaryText = secondaryTextBuilder
        result.color = wins
        result.weight = draws
        result.size = losses
        return result
    }

    /**
     * Same as createScoreSummary, but the first text reads "共N场" and the result is a
     * MatchHistoryCell for the recent-state header.
     */
    private fun createTotalSummary(
        enable: Boolean,
        total: Int,
        goalsFor: Int,
        goalsAgainst: Int,
        judged: Int,
        judgedWin: Int,
        wins: Int,
        draws: Int,
        losses: Int
    ): MatchHistoryCell {
        val result = MatchHistoryCell()
        result.primaryText = "共" + total + "场"
        val secondaryTextBuilder = SpannableStringBuilder()
        if (enable) {
            secondaryTextBuilder.append("进" + goalsFor + "失" + goalsAgainst)
        }
        result.secondaryText = secondaryTextBuilder
        result.color = wins
        result.weight = draws
        result.size = losses
        return result
    }

    /**
     * Builds the header for one team's recent-state section. Unlike the head-to-head header, its
     * listener writes the expand state into enabled, and its starting expanded flag is isHome.
     */
    private fun createTeamBattleItem(
        isHome: Boolean,
        matchList: List<TeamMatchModel>?,
        teamId: String?,
        matchName: String?,
        isReverse: Boolean,
        dualList: DualListData?,
        highlightRecord: Boolean
    ): MatchHistoryTitlePresenter {
        val item = MatchHistoryTitlePresenter(object : MatchHistoryListener {
            override fun onChange(
                expand: Boolean,
                item: MatchHistoryTitlePresenter
            ) {
                // Here the expand state goes into enabled, so the same flag that holds the list
                // choice is also rewritten on each toggle.
                item.enabled = expand
                item.data?.setUsePrimary(expand)
                // Clear first, then set, for the same reason as in the head-to-head listener: both
                // lists share row objects and may end with the same one.
                if (expand) {
                    (item.data?.secondaryList?.lastOrNull() as? MatchResultLinePresenter)
                        ?.isHighlighted = false
                    (item.data?.primaryList?.lastOrNull() as? MatchResultLinePresenter)
                        ?.isHighlighted = true
                } else {
                    (item.data?.primaryList?.lastOrNull() as? MatchResultLinePresenter)
                        ?.isHighlighted = false
                    (item.data?.secondaryList?.lastOrNull() as? MatchResultLinePresenter)
                        ?.isHighlighted = true
                }
                // Redraw so the newly chosen list and the moved highlight become visible.
                callback.reload()
            }
        }, dualList)
        item.expanded = isHome
        item.label = matchName
        val stats = calcTeamStats(matchList, teamId, isHome)
        item.firstSection = createTotalSummary(
            highlightRecord,
            stats.total,
            stats.goalsFor,
            stats.goalsAgainst,
            stats.totalJudged,
            stats.totalJudgedWin,
            stats.wins,
            stats.draws,
            stats.losses
        )
        if (isHome) {
            item.secondSection = createTotalSummary(
                highlightRecord,
                stats.homeTotal,
                stats.homeGoalsFor,
                stats.homeGoalsAgainst,
                stats.homeJudged,
                stats.homeJudgedWin,
                stats.homeWins,
                stats.homeDraws,
                stats.homeLosses
            )
        } else {
            item.secondSection = createTotalSummary(
                highlightRecord,
                stats.awayTotal,
                stats.awayGoalsFor,
                stats.awayGoalsAgainst,
                stats.awayJudged,
                stats.awayJudgedWin,
                stats.awayWins,
                stats.awayDraws,
                stats.awayLosses
            )
        }
        return item
    }

    // Tallies matches, goals and win/draw/loss counts from the point of view of the team with teamId
    private fun calcTeamStats(
        matchList: List<MatchBaseTeamBattleModel>?,
        teamId: String?,
        isHome: Boolean
    ): TeamBattleStats {
        // A new stats object is made per call. Every match adds to total, even one where teamId is
        // on neither side, so total can be larger than homeTotal plus awayTotal.
        val stats = TeamBattleStats(isHome)

        matchList?.forEach { item ->
            stats.total++
            val ns1 =
                StringUtils.parseIntOrDefault(item.normalScore?.team1, 0)
            // A score that is missing or will not parse counts as 0. For example, team1 null and
            // team2 "2" give ns1 0 and ns2 2.
            val ns2 =
                StringUtils.parseIntOrDefault(item.normalScore?.team2, 0)
            // Home branch: team1 is the team's own score. A null teamId matches neither branch, so
            // such matches add to total only.
            if (teamId != null && teamId == item.homeInfo?.teamId) {
                // A null verdict from judge means the match was not judged, so it counts toward
                // neither the judged nor the judged-win counters.
                val isHomeWin = MatchBaseTeamBattleModel.judge(true, item)
                if (isHomeWin != null) {
                    stats.totalJudged++
                }
                if (isHomeWin == true) {
                    stats.totalJudgedWin++
                }
                stats.homeTotal++
                stats.goalsFor =
                    stats.goalsFor + ns1
                stats.goalsAgainst =
                    stats.goalsAgainst + ns2
                stats.homeGoalsFor =
                    stats.homeGoalsFor + ns1
                stats.homeGoalsAgainst =
                    stats.homeGoalsAgainst + ns2
                if (isHomeWin != null) {
                    stats.homeJudged++
                }
                if (isHomeWin == true) {
                    stats.homeJudgedWin++
                }
                // Win, draw and loss come from the normal score alone, not from the judge verdict.
                // A home score of 2:1 adds to wins and homeWins, and a missing score (0:0) counts
                // as a draw.
                if (ns1 > ns2) {
                    stats.wins++
                    stats.homeWins++
                } else if (ns1 < ns2) {
                    stats.losses++
                    stats.homeLosses++
                } else {
                    stats.draws++
                    stats.homeDraws++
                }
            } else if (teamId != null && teamId == item.awayInfo?.teamId) {
                // Away branch: the team's goals are team2, so goalsFor and goalsAgainst swap their
                // sources.
                val isHomeWin = MatchBaseTeamBattleModel.judge(false, item)
                if (isHomeWin != null) {
                    stats.totalJudged++
                }
                if (isHomeWin == true) {
                    stats.totalJudgedWin++
                }
                stats.awayTotal++
                stats.goalsFor =
                    stats.goalsFor + ns2
                stats.goalsAgainst =
                    stats.goalsAgainst + ns1
                stats.awayGoalsFor =
                    stats.awayGoalsFor + ns2
                stats.awayGoalsAgainst =
                    stats.awayGoalsAgainst + ns1
                if (isHomeWin != null) {
                    stats.awayJudged++
                }
                if (isHomeWin == true) {
                    stats.awayJudgedWin++
                }
                // From the away side, a higher team1 is a loss. A score of 1:3 adds 3 to goalsFor,
                // 1 to goalsAgainst, and counts as a win.
                if (ns1 > ns2) {
                    stats.losses++
                    stats.awayLosses++
                } else if (ns1 < ns2) {
                    stats.wins++
                    stats.awayWins++
                } else {
                    stats.draws++
                    stats.awayDraws++
                }
            }
        }
        return stats
    }

    /**
     * Colours the whole text with one span; the colour resource is resolved through ColorUtils
     * each time this is called.
     */
    private fun createColorSpan(text: String, colorId: Int): CharSequence {
        return SpannableString(text).apply {
            setSpan(
                ForegroundColorSpan(ColorUtils.getColorInt(colorId)),
                0,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Builds the head-to-head DualListData, or null when the history is null or empty. Rows are
     * built first, then the last row is highlighted, the header is built from the same history, a
     * placeholder is added if needed, and finally the header goes in at index 0 of both lists.
     */
    private fun buildHistorySection(
        isHome: Boolean,
        battleHistory: List<TeamBattleHistoryModel>?,
        teamId: String?,
        leagueName: String?,
        homeTeamName: String?,
        awayTeamName: String?,
        isReverse: Boolean,
        highlightRecord: Boolean
    ): DualListData? {
        if (battleHistory.isNullOrEmpty()) {
            return null
        }
        val primaryList = arrayListOf<Any>()
        val secondaryList = arrayListOf<Any>()
        // The same column-title instance sits at the start of both lists.
        val resultTitlePresenter = MatchResultTitlePresenter(isReverse)
        primaryList.add(resultTitlePresenter)
        secondaryList.add(resultTitlePresenter)

        battleHistory.forEach {
            val history = MatchResultLinePresenter(isReverse)
            history.titleText = it.genStartTime()?.let { s ->
                dateFormat.format(s)
            }
            history.subtitleText = it.tournament?.cnAlias
            history.leftText = it.homeInfo?.cnAlias
            history.rightText = it.awayInfo?.cnAlias

            // Unlike calcTeamStats, a missing score stays null here, so the row shows no score and
            // "-" as its result instead of counting it as a 0:0 draw.
            val homeScore =
                StringUtils.parseIntOrNull(it.normalScore?.team1)
            val awayScore =
                StringUtils.parseIntOrNull(it.normalScore?.team2)

            // This is false when teamId is null or the team played away, so such matches are
            // judged from the away side.
            val isMatchTeamHome = teamId != null && teamId == it.homeInfo?.teamId

            // Only the printed order changes with isReverse: home 2 and away 1 give "1 : 2" when
            // reversed and "2 : 1" otherwise.
            val scoreInfo = if (homeScore != null && awayScore != null) {
                if (isReverse) {
                    "$awayScore : $homeScore"
                } else {
                    "$homeScore : $awayScore"
                }
            } else {
                null
            }
            // The result is from the team's point of view. Home winning 2:1 gives "胜" if the team
            // was home and "负" otherwise, and equal scores give "平".
            val scoreResultInfo = if (homeScore != null && awayScore != null) {
                when {
                    homeScore > awayScore -> {
                        if (isMatchTeamHome)
                            createColorSpan("胜", R.color.c_AB0000)
                        else
                            createColorSpan("负", R.color.c_0037AB)
                    }

                    homeScore < awayScore -> {
                        if (isMatchTeamHome)
                            createColorSpan("负", R.color.c_0037AB)
                        else
                            createColorSpan("胜", R.color.c_AB0000)
                    }

                    else -> {
                        createColorSpan("平", R.color.c_8D8D8D)
                    }
                }
            } else {
                null
            }

            history.leftSubText = scoreInfo
            history.rightSubText = scoreResultInfo ?: "-"

            // judgeText gets the side flag so the verdict text matches the team's point of view; a
            // null result becomes "-".
            history.centerText = MatchBaseTeamBattleModel.judgeText(
                isMatchTeamHome,
                it
            ) ?: "-"

            primaryList.add(history)
            // The secondary list only keeps matches where the team played on the isHome side
            if (isHome == isMatchTeamHome) {
                secondaryList.add(history)
            }
        }
        // Only the primary list's last row is highlighted at build time; the toggle listeners move
        // the highlight when the list changes.
        primaryList.lastOrNull()?.takeIf {
            it is MatchResultLinePresenter
        }?.let {
            (it as MatchResultLinePresenter).isHighlighted = true
        }

        val dualList = DualListData()
        dualList.primaryList = primaryList
        dualList.secondaryList = secondaryList

        val item = createBattleHistorySection(
            isHome,
            battleHistory,
            teamId,
            leagueName,
            homeTeamName,
            awayTeamName,
            isReverse,
            dualList,
            highlightRecord
        )
        // If no match was on the isHome side, the secondary list holds only the column title, so a
        // placeholder row is added. This check must run before the header is put at index 0;
        // otherwise the size would be 2 and the check would never pass.
        if (
            secondaryList.size == 1 &&
            secondaryList.firstOrNull() is MatchResultTitlePresenter
        ) {
            secondaryList.add(EmptyMatchPresenter())
        }
        // The header goes in last, at the top of both lists, so it stays visible whichever list is
        // active.
        primaryList.add(0, item)
        secondaryList.add(0, item)
        return dualList
    }

    /**
     * Builds a flat list for one team's upcoming matches: a team title, a column title, then one
     * row per match. A null or empty input gives an empty list, which buildFutureMatchList uses to
     * decide whether to show its group title.
     */
    private fun buildFutureMatches(
        isHome: Boolean,
        matchList: List<TeamMatchModel>?,
        teamId: String?,
        matchName: String?,
        isReverse: Boolean
    ): List<Any> {
        if (matchList.isNullOrEmpty()) {
            return emptyList()
        }
        val itemList = arrayListOf<Any>()
        itemList.add(
            MatchDataTeamTitlePresenter(
                isHome,
                matchName
            )
        )
        itemList.add(
            MatchFutureTitlePresenter(
                isReverse
            )
        )
        matchList.forEach {
            val futureItem = MatchFutureLinePresenter()
            itemList.add(futureItem)
            val startTime = it.genStartTime()
            futureItem.topLeftText = startTime?.let { s ->
                dateFormat.format(s)
            }
            futureItem.centerText = it.tournament?.cnAlias
            // The home name is bold only when the home side is this team; a null alias becomes an
            // empty string so the span range is still valid.
            val isHomeMatchTeam = teamId != null && teamId == it.homeInfo?.teamId
            futureItem.topRightText = SpannableStringBuilder(
                it.homeInfo?.cnAlias ?: ""
            ).apply {
                if (isHomeMatchTeam) {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            val isAwayMatchTeam = teamId != null && teamId == it.awayInfo?.teamId
            futureItem.bottomRightText = SpannableStringBuilder(
                it.awayInfo?.cnAlias ?: ""
            ).apply {
                if (isAwayMatchTeam) {
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // A null day count from DateUtils shows "-"; otherwise the count gets "天" added, so 3
            // shows as "3天".
            val diff = DateUtils.daysBetween(
                startTime,
                DateUtils.currentTimeMillis()
            )
            futureItem.bottomLeftText = if (diff != null) {
                diff.toString() + "天"
            } else {
                "-"
            }
        }
        // Only the final fixture row is highlighted, marking the end of this team's block.
        itemList.lastOrNull()?.takeIf {
            it is MatchFutureLinePresenter
        }?.let {
            (it as MatchFutureLinePresenter).highlighted = true
        }
        return itemList
    }

    /**
     * Recent-state version of buildHistorySection, with the same row building, highlight and
     * placeholder rules. Here the placeholder check runs before the header is built, and the
     * header comes from createTeamBattleItem with this team's stats.
     */
    private fun buildRecentStateSection(
        isHome: Boolean,
        matchList: List<TeamMatchModel>?,
        teamId: String?,
        matchName: String?,
        isReverse: Boolean,
        highlightRecord: Boolean
    ): DualListData? {
        if (matchList.isNullOrEmpty()) {
            return null
        }
        val primaryList = arrayListOf<Any>()
        val secondaryList = arrayListOf<Any>()
        val resultTitlePresenter =
            MatchResultTitlePresenter(isReverse)
        primaryList.add(resultTitlePresenter)
        secondaryList.add(resultTitlePresenter)

        matchList.forEach {
            val history = MatchResultLinePresenter(isReverse)
            history.titleText = it.genStartTime()?.let { s ->
                dateFormat.format(s)
            }
            history.subtitleText = it.tournament?.cnAlias
            history.leftText = it.homeInfo?.cnAlias
            history.rightText = it.awayInfo?.cnAlias

            val homeScore =
                StringUtils.parseIntOrNull(it.normalScore?.team1)
            val awayScore =
                StringUtils.parseIntOrNull(it.normalScore?.team2)

            val isMatchTeamHome = teamId != null && teamId == it.homeInfo?.teamId

            val scoreInfo = if (homeScore != null && awayScore != null) {
                if (isReverse) {
                    "$awayScore : $homeScore"
                } else {
                    "$homeScore : $awayScore"
                }
            } else {
                null
            }
            val scoreResultInfo = if (homeScore != null && awayScore != null) {
                when {
                    homeScore > awayScore -> {
                        if (isMatchTeamHome)
                            createColorSpan("胜", R.color.c_AB0000)
                        else
                            createColorSpan("负", R.color.c_0037AB)
                    }

                    homeScore < awayScore -> {
                        if (isMatchTeamHome)
                            createColorSpan("负", R.color.c_0037AB)
                        else
                            createColorSpan("胜", R.color.c_AB0000)
                    }

                    else -> {
                        createColorSpan("平", R.color.c_8D8D8D)
                    }
                }
            } else {
                null
            }

            history.leftSubText = scoreInfo
            history.rightSubText = scoreResultInfo ?: "-"

            history.centerText = MatchBaseTeamBattleModel.judgeText(
                isMatchTeamHome,
                it
            ) ?: "-"

            primaryList.add(history)
            // The secondary list keeps only matches where the team's side equals isHome, so the
            // away section keeps its away matches.
            if (isHome == isMatchTeamHome) {
                secondaryList.add(history)
            }
        }
        primaryList.lastOrNull()?.takeIf {
            it is MatchResultLinePresenter
        }?.let {
            (it as MatchResultLinePresenter).isHighlighted = true
        }
        val dualList = DualListData()
        dualList.primaryList = primaryList
        dualList.secondaryList = secondaryList
        // This runs before the header insert below; the size-one test depends on that order.
        if (
            secondaryList.size == 1 &&
            secondaryList.firstOrNull() is MatchResultTitlePresenter
        ) {
            secondaryList.add(EmptyMatchPresenter())
        }
        val item = createTeamBattleItem(
            isHome,
            matchList,
            teamId,
            matchName,
            isReverse,
            dualList,
            highlightRecord
        )
        primaryList.add(0, item)
        secondaryList.add(0, item)
        return dualList
    }

    /**
     * Builds only the home-perspective head-to-head section. The result is either empty or exactly
     * two items: the "交锋往绩" group title, then the DualListData as a single element.
     */
    protected fun buildHistoryList(
        highlightRecord: Boolean,
        battleHistory: List<TeamBattleHistoryModel>?,
        teamId: String?,
        leagueName: String?,
        homeTeamName: String?,
        awayTeamName: String?,
        isReverse: Boolean
    ): List<Any> {
        val battleHistorySection = buildHistorySection(
            true,
            battleHistory,
            teamId,
            leagueName,
            homeTeamName,
            awayTeamName,
            isReverse,
            highlightRecord
        )
        return arrayListOf<Any>().apply {
            if (battleHistorySection != null) {
                add(
                    MatchDataGroupTitlePresenter(
                        "交锋往绩"
                    )
                )
                add(battleHistorySection)
            }
        }
    }

    /**
     * The two fixture sections are flattened into one list with addAll. The "未来赛事" title appears
     * when either team has upcoming matches, and isReverse puts the away block first.
     */
    protected fun buildFutureMatchList(
        source: TotalTeamMatchModel?,
        homeTeamId: String?,
        homeTeamName: String?,
        awayTeamId: String?,
        awayTeamName: String?,
        isReverse: Boolean
    ): List<Any> {
        val homeSection = buildFutureMatches(
            true,
            source?.homeMatch,
            homeTeamId,
            homeTeamName,
            isReverse
        )
        val awaySection = buildFutureMatches(
            false,
            source?.awayMatch,
            awayTeamId,
            awayTeamName,
            isReverse
        )
        return arrayListOf<Any>().apply {
            val totalSize = homeSection.size + awaySection.size
            if (totalSize > 0) {
                add(
                    MatchDataGroupTitlePresenter(
                        "未来赛事"
                    )
                )
                if (isReverse) {
                    addAll(awaySection)
                    addAll(homeSection)
                } else {
                    addAll(homeSection)
                    addAll(awaySection)
                }
            }
        }
    }

    /**
     * Each team's DualListData is added as one element, not flattened. With both present and
     * isReverse false, the result is the "近期状态" title, then the home section, then the away
     * section.
     */
    protected fun buildRecentStateList(
        highlightRecord: Boolean,
        source: TotalTeamMatchModel?,
        homeTeamId: String?,
        homeTeamName: String?,
        awayTeamId: String?,
        awayTeamName: String?,
        isReverse: Boolean
    ): List<Any> {
        val homeSection = buildRecentStateSection(
            true,
            source?.homeMatch,
            homeTeamId,
            homeTeamName,
            isReverse,
            highlightRecord
        )
        val awaySection = buildRecentStateSection(
            false,
            source?.awayMatch,
            awayTeamId,
            awayTeamName,
            isReverse,
            highlightRecord
        )
        return arrayListOf<Any>().apply {
            // The group title is added only when at least one section exists, so with no recent
            // matches for either team the result is an empty list.
            if (homeSection != null || awaySection != null) {
                add(
                    MatchDataGroupTitlePresenter(
                        "近期状态"
                    )
                )
            }
            if (isReverse) {
                if (awaySection != null) {
                    add(awaySection)
                }
                if (homeSection != null) {
                    add(homeSection)
                }
            } else {
                if (homeSection != null) {
                    add(homeSection)
                }
                if (awaySection != null) {
                    add(awaySection)
                }
            }
        }
    }
}

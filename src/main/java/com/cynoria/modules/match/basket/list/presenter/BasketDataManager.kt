/*
 * Turns a packed basketball list response into one row presenter per match and keeps those rows,
 * plus tournament indexes, for filtering and display. parseResponse splits the match_info text
 * into MatchBasketModel objects and passes each to addMatch. addMatch stores the presenter by
 * match id and in an ordered set, then files its tournament under each filter tab and under the
 * first letter of its abbreviation. Later calls work on that shared state: applyOdds and
 * refreshItems update existing rows in place, resortPresenters reorders them, and getFilteredList,
 * collectAll and fillMatchLists read them. A row that moves into the over state starts a timer
 * that runs the route callback.
 */
package com.cynoria.modules.match.basket.list.presenter

import android.text.TextUtils
import com.cynoria.modules.router.contract.RouteAction
import com.cynoria.modules.match.business.basket.list.vhs.BasketItemListener
import com.cynoria.modules.match.business.basket.list.vhs.MatchBasketItemPresenter
import com.cynoria.modules.match.business.basket.model.BasketPartScoreModel
import com.cynoria.modules.match.business.basket.model.BasketShowState
import com.cynoria.modules.match.business.basket.model.MatchBasketListResponse
import com.cynoria.modules.match.business.basket.model.MatchBasketModel
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.PopFilterPresenter
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import com.cynoria.modules.match.business.soccer.model.MatchListIndexModel
import com.cynoria.modules.match.business.soccer.model.ScoreModel
import com.cynoria.modules.match.sp.NoteSpManager
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * When filterView is null, getFilteredList returns an empty list and no tab index is built.
 * itemListener is handed to every presenter created here, and callback runs when an expiry timer
 * fires.
 */
class BasketDataManager(
    private val filterView: PopFilterPresenter?,
    private val itemListener: BasketItemListener? = null,
    private val callback: RouteAction? = null,
) {

    /**
     * Holds one presenter per match id; applyOdds and refreshItems find rows only through this
     * map.
     */
    private val itemPresenters = HashMap<String, MatchBasketItemPresenter>()
    /**
     * Maps a tab name (an empty string when the tab has no name) to the tournaments that fall into
     * that tab.
     */
    val tabTournaments = HashMap<String, TreeSet<MatchBaseTournamentModel>>()
    /**
     * Maps a tab name, then the first character of a tournament abbreviation, to that tab's
     * tournaments.
     */
    val alphabetFilterTournaments = HashMap<String, HashMap<String, TreeSet<MatchBaseTournamentModel>>>()
    /**
     * For each tournament id, the last tournament object indexed under that id replaces any
     * earlier one.
     */
    val tournamentsById = HashMap<String, MatchBaseTournamentModel>()
    /**
     * indexByAbbr appends one entry per addMatch call, keyed by tournament id.
     */
    private val presentersByTournament = HashMap<String, ArrayList<MatchBasketItemPresenter>>()
    /**
     * Maps the first abbreviation character to tournaments across all matches, regardless of tab.
     */
    val alphabetTournaments = HashMap<String, TreeSet<MatchBaseTournamentModel>>()
    /**
     * Order comes from the presenters' compareTo and is fixed when each one is inserted. The field
     * is a var so resortPresenters can swap in a rebuilt set.
     */
    private var sortedPresenters: TreeSet<MatchBasketItemPresenter> = TreeSet()
    /**
     * setCollected and trackCollected keep this list free of duplicates; lookups are linear scans.
     */
    private val collectedMatchIds = ArrayList<String>()
    /**
     * Holds one timer per presenter. Callers can read the map, but only this class replaces it; an
     * entry removes itself when its timer fires.
     */
    var expiryTimers = HashMap<MatchBasketItemPresenter, Disposable>()
        private set

    /**
     * addMatch drops a model that fails this check, and refreshItems skips it. For example, a
     * start-time field of "abc" gives null through toLongOrNull, so that match never gets a row.
     */
    private fun isIncomplete(model: MatchBasketModel): Boolean {
        return model.startTime == null ||
            TextUtils.isEmpty(model.matchId) ||
            model.status == null ||
            model.statusCode == null
    }

    /**
     * A null or empty odds list leaves the model unchanged.
     */
    private fun applyOddsIndex(model: MatchBasketModel, odds: List<MatchListIndexModel>?) {
        var nationalOdds: MatchListIndexModel? = null
        var totalOdds: MatchListIndexModel? = null

        // When a type appears more than once, the last item of that type wins; other type ids are
        // ignored.
        odds?.forEach { item ->
            when (item.type_id) {
                "1" -> nationalOdds = item
                "3" -> totalOdds = item
            }
        }

        // Only the flat fields are written: ovalue0 fills the first value and ovalue the immediate
        // one.
        nationalOdds?.let {
            model.firstAreaLossFlat = it.ovalue0
            model.immediateAreaLossFlat = it.ovalue
        }

        totalOdds?.let {
            model.first_ball_flat = it.ovalue0
            model.immediateBallFlat = it.ovalue
        }
    }

    private fun createItemPresenter(
        model: MatchBasketModel,
        checked: Boolean?,
        matchId: String?,
        expanded: Boolean?,
        highlighted: Boolean?,
    ): MatchBasketItemPresenter {
        // The note is read again from NoteSpManager, by sport id and match id, each time a
        // presenter is built.
        model.noteString = NoteSpManager.instance.getNote(model.sportId, model.matchId)
        return MatchBasketItemPresenter(model, itemListener).apply {
            this.checked = checked
            this.matchId = matchId
            this.expanded = expanded
            this.highlighted = highlighted
        }
    }

    private fun addMatch(
        model: MatchBasketModel,
        favoriteIds: List<String>?,
        followLoggedIn: Boolean,
        checked: Boolean?,
        matchId: String?,
        expanded: Boolean?,
        highlighted: Boolean?,
    ) {
        if (isIncomplete(model)) return

        // isIncomplete has already rejected an empty or null matchId, so this return does not fire
        // after that check.
        val currentMatchId = model.matchId ?: return
        // For example, with favoriteIds ["7"], match "7" gets isCollect 1; with a null or empty
        // list, every match gets 0.
        if (followLoggedIn) {
            model.isCollect = 1
        } else {
            val isFavorite = !favoriteIds.isNullOrEmpty() && favoriteIds.contains(currentMatchId)
            model.isCollect = if (isFavorite) 1 else 0
        }

        val itemPresenter = createItemPresenter(model, checked, matchId, expanded, highlighted)
        // The state is taken once here; refreshItem updates it when newer data arrives.
        itemPresenter.showState = model.checkState()

        // itemPresenters is keyed by matchId, so a repeated matchId replaces the map entry and its
        // previous presenter is taken out of sortedPresenters.
        // sortedPresenters keeps each presenter that its compareTo does not report as equal to an
        // existing one.
        val previousPresenter = itemPresenters[currentMatchId]
        // The removal matches by reference while scanning the whole set. This finds the old
        // presenter even if its sort key changed after insertion, where a compareTo lookup could
        // miss it.
        if (previousPresenter != null) sortedPresenters.removeAll { it === previousPresenter }
        itemPresenters[currentMatchId] = itemPresenter
        sortedPresenters.add(itemPresenter)
        // The indexes are filled after the row is stored, using the model's final tournament.
        indexByAbbr(model, itemPresenter)
        indexTournament(model)
        trackCollected(model)
    }

    /**
     * Replaces the model behind an existing presenter. The new model keeps the old row's collect
     * flag, note and odds, and the presenter is redrawn.
     */
    private fun refreshItem(model: MatchBasketModel, presenter: MatchBasketItemPresenter) {
        val currentState = model.checkState()
        // The previous state must be read before itemData is overwritten below.
        val previousState = presenter.itemData?.checkState()
        // 关键逻辑：进行中或未开赛的比赛刚结束时启动计时器，第 30 秒时移除计时并通知回调。
        if (previousState == BasketShowState.SHOW_STATE_PLAYING && currentState == BasketShowState.SHOW_STATE_OVER ||
            previousState == BasketShowState.SHOW_STATE_NO_START && currentState == BasketShowState.SHOW_STATE_OVER
        ) {
            // The timer is stored under the presenter, so it can remove its own entry when it
            // fires.
            expiryTimers[presenter] = scheduleExpiry(presenter)
        }

        val oldItem = presenter.itemData
        // With no old item, the collect flag falls back to 0 and the note to null; any values the
        // incoming model carried are overwritten.
        model.isCollect = oldItem?.isCollect ?: 0
        model.noteString = oldItem?.noteString

        // 关键逻辑：赔率字段沿用原条目的数据。
        model.firstAreaLossWin = oldItem.firstAreaLossWin
        model.firstAreaLossNegative = oldItem.firstAreaLossNegative
        model.firstAreaLossFlat = oldItem.firstAreaLossFlat

        model.firstEuropeanLossWin = oldItem.firstEuropeanLossWin
        model.firstEuropeanLossNegative = oldItem.firstEuropeanLossNegative
        model.firstEuropeanLossFlat = oldItem.firstEuropeanLossFlat

        model.first_ball_big = oldItem.first_ball_big
        model.first_ball_small = oldItem.first_ball_small
        model.first_ball_flat = oldItem.first_ball_flat

        model.immediateAreaLossFlat = oldItem.immediateAreaLossFlat
        model.immediateAreaLossNegative = oldItem.immediateAreaLossNegative
        model.immediateAreaLossWin = oldItem.immediateAreaLossWin

        model.immediateEuropeanLossWin = oldItem.immediateEuropeanLossWin
        model.immediateEuropeanLossFlat = oldItem.immediateEuropeanLossFlat
        model.immediateEuropeanLossNegative = oldItem.immediateEuropeanLossNegative

        model.immediateBallSmall = oldItem.immediateBallSmall
        model.immediateBallFlat = oldItem.immediateBallFlat
        model.immediateBallBig = oldItem.immediateBallBig

        // The state and data are set before refreshSelf, so the redraw sees the new model.
        presenter.showState = currentState
        presenter.itemData = model
        presenter.refreshSelf()
    }

    /**
     * Ticks arrive on the main thread, so the removal from expiryTimers and the callback both run
     * there.
     */
    private fun scheduleExpiry(item: MatchBasketItemPresenter): Disposable {
        // The holder lets the tick lambda reach the Disposable, which subscribe only returns after
        // the lambda has been created.
        val disposableRef = Ref.ObjectRef<Disposable?>()
        val disposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { second ->
                val expiryDisposable = disposableRef.element
                // interval emits 0 after the first second, so tick value 30 arrives about 31
                // seconds after subscribing. The null and isDisposed checks make the body run at
                // most once.
                if (expiryDisposable != null && !expiryDisposable.isDisposed && second != null && second == 30L) {
                    // The map entry goes first, then the subscription is disposed and the holder
                    // cleared, and only then does the callback run.
                    expiryTimers.remove(item)
                    disposableRef.element?.dispose()
                    disposableRef.element = null
                    callback?.execute()
                }
            }
        disposableRef.element = disposable
        return disposable
    }

    /**
     * Adds the match's tournament to every filter tab whose rule it meets, and to that tab's
     * letter map.
     */
    private fun indexTournament(model: MatchBasketModel) {
        val tournament = model.tournament ?: return
        // Without filterView, or without its "basketball" list, no tab index is built for this
        // match.
        val tabs = filterView?.getFilterList("basketball") ?: return

        tabs.forEach { tab ->
            val tabName = tab.name ?: ""
            // Every tab gets its set and letter map, even when the tournament is not added, so
            // listed tabs appear as keys.
            if (!tabTournaments.containsKey(tabName)) {
                tabTournaments[tabName] = TreeSet<MatchBaseTournamentModel>()
            }
            val tournaments = tabTournaments[tabName]!!
            if (!alphabetFilterTournaments.containsKey(tabName)) {
                alphabetFilterTournaments[tabName] = HashMap()
            }
            val alphabetMap = alphabetFilterTournaments[tabName]!!

            // For example, a "tournament" tab with tournamentId "12" takes only tournaments whose
            // id is "12", while "all" takes every tournament. Any other type adds nothing.
            when (tab.type) {
                "tournament" -> {
                    if (tournament.tournamentId == tab.tournamentId) {
                        tournaments.add(tournament)
                        indexTournamentByAbbr(tournament, alphabetMap)
                    }
                }
                "all" -> {
                    tournaments.add(tournament)
                    indexTournamentByAbbr(tournament, alphabetMap)
                }
                "jc" -> {
                    if (model.isColorMatch) {
                        tournaments.add(tournament)
                        indexTournamentByAbbr(tournament, alphabetMap)
                    }
                }
                "hot" -> {
                    if (tournament.isHotTournament()) {
                        tournaments.add(tournament)
                        indexTournamentByAbbr(tournament, alphabetMap)
                    }
                }
            }
        }
    }

    /**
     * The id is added at most once, as in setCollected.
     */
    private fun trackCollected(model: MatchBasketModel) {
        // Only adds ids, when collectState() reports true; ids are removed only through
        // setCollected.
        val currentMatchId = model.matchId ?: return
        if (model.collectState() && !collectedMatchIds.contains(currentMatchId)) {
            collectedMatchIds.add(currentMatchId)
        }
    }

    private fun indexByAbbr(
        model: MatchBasketModel,
        itemPresenter: MatchBasketItemPresenter
    ) {
        // Records the row under its tournament id, then files the tournament under the first
        // character of its abbreviation.
        val tournament = model.tournament
        val tournamentId = tournament?.tournamentId
        // A null or empty id skips the id maps, but the letter index below still runs.
        if (!TextUtils.isEmpty(tournamentId)) {
            val currentTournamentId = tournamentId!!
            tournamentsById[currentTournamentId] = tournament
            val list = presentersByTournament.getOrPut(currentTournamentId) { ArrayList<MatchBasketItemPresenter>() }
            list.add(itemPresenter)
        }

        // For example, the abbreviation "NBA" files under "N". A null or empty abbreviation ends
        // the method here.
        val abbrLetter = tournament?.abbr?.getOrNull(0)?.toString() ?: return
        val letterTournaments = alphabetTournaments.getOrPut(abbrLetter) { TreeSet<MatchBaseTournamentModel>() }
        // TreeSet membership uses the tournament's compareTo, not reference identity.
        if (!letterTournaments.contains(tournament)) {
            letterTournaments.add(tournament)
        }
    }

    /**
     * Files a tournament under the first character of its abbreviation, like the letter part of
     * indexByAbbr, but into the given map.
     */
    private fun indexTournamentByAbbr(
        tournament: MatchBaseTournamentModel,
        target: HashMap<String, TreeSet<MatchBaseTournamentModel>>
    ) {
        val abbrLetter = tournament.abbr?.getOrNull(0)?.toString() ?: return
        val tournaments = target.getOrPut(abbrLetter) { TreeSet<MatchBaseTournamentModel>() }
        if (!tournaments.contains(tournament)) {
            tournaments.add(tournament)
        }
    }

    /**
     * Re-inserts every presenter so that sort keys changed since insertion take effect. Presenters
     * that now compare as equal keep only the first one iterated.
     */
    fun resortPresenters() {
        val newSorted = TreeSet<MatchBasketItemPresenter>()
        for (item in sortedPresenters) {
            newSorted.add(item)
        }
        sortedPresenters = newSorted
    }

    /**
     * A collect value of 1 adds the id once; any other value, such as 0 or 2, removes it.
     * Presenters are not touched here; getFilteredList applies the list.
     */
    fun setCollected(matchId: String, collect: Int) {
        if (collect == 1) {
            if (!collectedMatchIds.contains(matchId)) {
                collectedMatchIds.add(matchId)
            }
        } else {
            collectedMatchIds.remove(matchId)
        }
    }

    /**
     * Builds the display list from sortedPresenters. Rows pass filterView's filter, and when
     * follow-up is on, followed rows are moved to the front.
     */
    fun getFilteredList(
        currentTab: MatchFilterListModel?,
        isLeagueOpen: Boolean? = false
    ): List<Any> {
        if (filterView == null) return emptyList<Any>()

        // Follow-up counts as on when there are no basketball settings.
        val isFollowUp = MatchSettingManager.getInstance().basketSetting?.followUp ?: true
        val result = ArrayList<Any>(itemPresenters.size + 20)
        // Pinned rows are kept in their own sorted set so they stay ordered among themselves.
        val pinnedPresenters = TreeSet<MatchBasketItemPresenter>()

        for (presenter in sortedPresenters) {
            if (filterView.matchesFilter(presenter.itemData)) {
                presenter.favorite = isLeagueOpen
                // In this branch, a followed row gets isCollect 1 and is pinned, while a row with
                // a null matchId is dropped from both lists.
                if (isFollowUp && collectedMatchIds.isNotEmpty()) {
                    val currentMatchId = presenter.itemData.matchId
                    if (currentMatchId != null) {
                        if (collectedMatchIds.contains(currentMatchId)) {
                            presenter.itemData.isCollect = 1
                            pinnedPresenters.add(presenter)
                        } else {
                            result.add(presenter)
                        }
                    }
                } else {
                    result.add(presenter)
                }
            }
            // Every presenter is redrawn, whether or not it passed the filter.
            presenter.refreshSelf()
        }

        // On a "jc" tab the rows are sorted again through a TreeSet, which picks up any sort key
        // changes and merges rows that compare as equal.
        if (result.isNotEmpty() && currentTab?.type == "jc") {
            val sortedJcPresenters = TreeSet<MatchBasketItemPresenter>()
            for (item in result) {
                sortedJcPresenters.add(item as MatchBasketItemPresenter)
            }
            val orderedResult = ArrayList<Any>(result.size)
            for (presenter in sortedJcPresenters) {
                orderedResult.add(presenter)
            }
            // For example, pinned {P} with rows [A, B] gives [P, A, B].
            if (isFollowUp && pinnedPresenters.isNotEmpty()) {
                orderedResult.addAll(0, pinnedPresenters.toList())
            }
            return orderedResult
        }

        if (isFollowUp && pinnedPresenters.isNotEmpty()) {
            result.addAll(0, pinnedPresenters.toList())
        }
        return result
    }

    /**
     * Returns every row in sorted order and marks each model collected. It ignores both filterView
     * and collectedMatchIds.
     */
    fun collectAll(isLeagueOpen: Boolean?): List<Any> {
        val result = ArrayList<Any>(sortedPresenters.size + 10)
        for (presenter in sortedPresenters) {
            presenter.itemData.isCollect = 1
            presenter.favorite = isLeagueOpen
            result.add(presenter)
        }
        return result
    }

    /**
     * The outer keys are tab names and the inner keys are abbreviation letters. Each letter is
     * looked up in the index across all tabs, not in that tab's own set, so a tournament is
     * rewritten once for each tab that holds its letter.
     */
    fun fillMatchLists() {
        for (firstLetter in alphabetFilterTournaments.keys) {
            val perTypeMap = alphabetFilterTournaments[firstLetter] ?: continue
            for (secondLetter in perTypeMap.keys) {
                val tournaments = alphabetTournaments[secondLetter] ?: continue
                for (tournament in tournaments) {
                    val matchList = ArrayList<com.cynoria.modules.match.business.matchcommon.model.CommonMatchModel>()
                    for (presenter in sortedPresenters) {
                        // Matches on the model's own tournamentId, which parseResponse takes from
                        // field 1, rather than on its tournament object.
                        if (tournament.tournamentId == (presenter.itemData as MatchBasketModel).tournamentId) {
                            matchList.add(presenter.itemData as MatchBasketModel)
                        }
                    }
                    // The list is replaced by every matching row, in sortedPresenters order; a
                    // tournament with no rows gets an empty list.
                    tournament.match_list = matchList
                }
            }
        }
    }

    /**
     * Writes the flat odds from rateMap into the existing rows and redraws each one that changed.
     */
    fun applyOdds(rateMap: Map<String, List<MatchListIndexModel>>) {
        if (rateMap.isEmpty()) return

        for ((matchId, odds) in rateMap) {
            // Ids with no row are skipped, and an empty odds list leaves that row without a
            // redraw.
            val itemPresenter = itemPresenters[matchId] ?: continue
            if (odds.isEmpty()) continue

            val model = itemPresenter.itemData as MatchBasketModel

            applyOddsIndex(model, odds)

            itemPresenter.refreshSelf()
        }
    }

    /**
     * Records are separated by "!!" and fields by "^"; empty records are skipped.
     */
    fun parseResponse(
        response: MatchBasketListResponse?,
        favorites: List<String>?,
        rateMap: Map<String, List<MatchListIndexModel>>?,
        useRemoteOdds: Boolean,
        checked: Boolean? = false,
        matchId: String? = null,
        expanded: Boolean? = false,
        highlighted: Boolean? = false,
        isFollowList: Boolean = false
    ) {
        if (response == null) return

        response.match_info?.split("!!")?.forEach { info ->
            if (info.isNotEmpty()) {
                val parts = info.split("^")
                // 下面最多读取到下标 61 的字段
                if (parts.size >= 62) {
                    // The nested objects are created first so the safe-call setters below always
                    // have a target.
                    val model = MatchBasketModel()
                    model.homeInfo = CommonMatchTeamModel()
                    model.awayInfo = CommonMatchTeamModel()
                    model.allScore = ScoreModel()
                    model.halfScore = ScoreModel()
                    model.normalScore = ScoreModel()
                    model.tournament = MatchBaseTournamentModel()

                    val quarterOne = BasketPartScoreModel()
                    val quarterTwo = BasketPartScoreModel()
                    val quarterThree = BasketPartScoreModel()
                    val quarterFour = BasketPartScoreModel()
                    val overtime = BasketPartScoreModel()
                    val scoreDetailItem = ArrayList<BasketPartScoreModel>()

                    model.matchId = parts[0]
                    model.tournamentId = parts[1]
                    // A non-numeric time, status or status code becomes null, and addMatch then
                    // drops the match.
                    model.startTime = parts[2].toLongOrNull()
                    model.sportId = parts[3]
                    model.timeRemaining = parts[4]
                    model.timeRunning = parts[5]
                    model.timeUpdate = parts[6]
                    model.status = parts[7].toIntOrNull()
                    model.statusCode = parts[8].toIntOrNull()
                    model.extra = parts[9]
                    model.homeInfo?.teamId = parts[10]
                    model.homeInfo?.cnAlias = parts[11]
                    model.homeInfo?.enAlias = parts[12]
                    model.awayInfo?.teamId = parts[13]
                    model.awayInfo?.cnAlias = parts[14]
                    model.awayInfo?.enAlias = parts[15]

                    // The scores are parsed to Int and become null when a field is not numeric.
                    model.halfScore?.team1 = parts[16].toIntOrNull()
                    model.normalScore?.team1 = parts[17].toIntOrNull()
                    model.allScore?.team1 = parts[18].toIntOrNull()

                    model.halfScore?.team2 = parts[19].toIntOrNull()
                    model.normalScore?.team2 = parts[20].toIntOrNull()
                    model.allScore?.team2 = parts[21].toIntOrNull()

                    // Period k takes team1 from field 21+k and team2 from field 26+k; for example,
                    // Period2 reads fields 23 and 28. Overtime reads fields 26 and 31.
                    quarterOne.type = "Period1"
                    quarterOne.team1 = parts[22]
                    quarterOne.team2 = parts[27]
                    scoreDetailItem.add(quarterOne)

                    quarterTwo.type = "Period2"
                    quarterTwo.team1 = parts[23]
                    quarterTwo.team2 = parts[28]
                    scoreDetailItem.add(quarterTwo)

                    quarterThree.type = "Period3"
                    quarterThree.team1 = parts[24]
                    quarterThree.team2 = parts[29]
                    scoreDetailItem.add(quarterThree)

                    quarterFour.type = "Period4"
                    quarterFour.team1 = parts[25]
                    quarterFour.team2 = parts[30]
                    scoreDetailItem.add(quarterFour)

                    overtime.type = "ot"
                    overtime.team1 = parts[26]
                    overtime.team2 = parts[31]
                    scoreDetailItem.add(overtime)

                    model.partScores = scoreDetailItem
                    model.color_no = parts[32]
                    model.is_color_match = parts[33]
                    model.hasAnim = parts[34]
                    model.isVideo = parts[35]
                    model.articleNum = parts[36]

                    // When true, the odds and lock flags come from fields 37 to 57. When false,
                    // only the flat odds are set, from rateMap's entry for this match id.
                    if (useRemoteOdds) {
                        model.isOPECLocked = parts[37]
                        model.firstEuropeanLossWin = parts[38]
                        model.firstEuropeanLossFlat = parts[39]
                        model.firstEuropeanLossNegative = parts[40]
                        model.immediateEuropeanLossWin = parts[41]
                        model.immediateEuropeanLossFlat = parts[42]
                        model.immediateEuropeanLossNegative = parts[43]

                        model.isAreaLocked = parts[44]
                        model.firstAreaLossWin = parts[45]
                        model.firstAreaLossFlat = parts[46]
                        model.firstAreaLossNegative = parts[47]
                        model.immediateAreaLossWin = parts[48]
                        model.immediateAreaLossFlat = parts[49]
                        model.immediateAreaLossNegative = parts[50]

                        model.is_big_small_locked = parts[51]
                        model.first_ball_big = parts[52]
                        model.first_ball_flat = parts[53]
                        model.first_ball_small = parts[54]
                        model.immediateBallBig = parts[55]
                        model.immediateBallFlat = parts[56]
                        model.immediateBallSmall = parts[57]
                    } else {
                        applyOddsIndex(model, rateMap?.get(parts[0]))
                    }

                    model.homeTeamRank = parts[59]
                    model.awayTeamRank = parts[60]
                    model.informationCount = parts[61]

                    // The empty tournament created above is replaced by the matching entry from
                    // tournamentList, with the last match winning; if none matches, the empty one
                    // stays.
                    response.tournamentList.forEach { tournamentModel ->
                        if (tournamentModel.tournamentId == parts[1]) {
                            model.tournament = tournamentModel
                        }
                    }
                    // isFollowList is passed as followLoggedIn. When it is true, addMatch marks
                    // every match collected and ignores favorites.
                    addMatch(model, favorites, isFollowList, checked, matchId, expanded, highlighted)
                }
            }
        }
    }

    /**
     * Only updates rows that already exist; match ids with no presenter are ignored, since rows
     * are added only by parseResponse.
     */
    fun refreshItems(
        fullList: List<MatchBasketModel>?,
        isLeagueOpen: Boolean? = false
    ) {
        if (fullList.isNullOrEmpty()) return

        fullList.forEach { model ->
            // 关键逻辑：更新列表时只改状态和容器内容，不重建已渲染的 Presenter。
            if (!isIncomplete(model)) {
                val matchId = model.matchId ?: return@forEach
                val presenter = itemPresenters[matchId] ?: return@forEach
                refreshItem(model, presenter)
            }
        }
    }

    // The list pages' names of the members above (instant, schedule/result, followed pages).
    /** Rows by match id: the instant page loads nothing while this holds rows. */
    fun getBasketMap(): Map<String, MatchBasketItemPresenter> = itemPresenters
    /**
     * Same as setCollected.
     */
    fun updateCollect(matchId: String, collect: Int) = setCollected(matchId, collect)
    /**
     * Same as applyOdds.
     */
    fun updateIndex(rateMap: Map<String, List<MatchListIndexModel>>) = applyOdds(rateMap)
    /**
     * Same as refreshItems, with no league flag.
     */
    fun applyList(fullList: List<MatchBasketModel>?) = refreshItems(fullList)
    /**
     * Updates the same rows as applyList.
     */
    fun filterMatches(fullList: List<MatchBasketModel>?, isLeagueOpen: Boolean?) = refreshItems(fullList, isLeagueOpen)
    /**
     * Calls resortPresenters, which is needed after refreshes that change sort keys.
     */
    fun refresh() = resortPresenters()
    /**
     * Rebuilds each indexed tournament's match_list from the current rows.
     */
    fun finish() = fillMatchLists()
    /**
     * The map is cast without checking, so entries of other types fail only when they are read.
     */
    @Suppress("UNCHECKED_CAST")
    fun prepare(response: MatchBasketListResponse?, favorites: List<String>?, rateMap: Map<*, *>?, useRemoteOdds: Boolean, isInstant: Boolean = false) =
        parseResponse(response, favorites, rateMap as Map<String, List<MatchListIndexModel>>?, useRemoteOdds)
    /**
     * Parses with the defaults: unchecked, not expanded, not highlighted, favorites used for the
     * collect flag.
     */
    fun setData(response: MatchBasketListResponse?, favorites: List<String>?, rateMap: Map<String, List<MatchListIndexModel>>?, useRemoteOdds: Boolean) =
        parseResponse(response, favorites, rateMap, useRemoteOdds)
    /**
     * With isFollowList true, every parsed match is marked collected.
     */
    fun updateData(response: MatchBasketListResponse?, favorites: List<String>?, rateMap: Map<String, List<MatchListIndexModel>>?, useRemoteOdds: Boolean, isFollowList: Boolean = false) =
        parseResponse(response, favorites, rateMap, useRemoteOdds, isFollowList = isFollowList)
    /**
     * Passes the league flag on, so each row shown gets favorite set to it.
     */
    fun buildDisplayList(currentTab: MatchFilterListModel?, isLeagueOpen: Boolean?): List<Any> = getFilteredList(currentTab, isLeagueOpen)
    /**
     * Uses the default league flag of false, so every row shown gets favorite false.
     */
    fun filterList(currentTab: MatchFilterListModel?): List<Any> = getFilteredList(currentTab)
    /** The followed list: every row, each marked followed. */
    fun getFilteredList(isLeagueOpen: Boolean?): List<Any> = collectAll(isLeagueOpen)
    /**
     * Returns the field itself, so callers see later changes.
     */
    fun getMatchTournaments(): Map<String, MatchBaseTournamentModel> = tournamentsById
    /**
     * Returns the live tab-to-tournaments map.
     */
    fun getTournamentSets(): HashMap<String, TreeSet<MatchBaseTournamentModel>> = tabTournaments
    /**
     * Returns the live tab, letter and tournaments map.
     */
    fun getTournamentGroups(): HashMap<String, HashMap<String, TreeSet<MatchBaseTournamentModel>>> = alphabetFilterTournaments
    /**
     * Returns the live letter-to-tournaments map built across all tabs.
     */
    fun getTournamentMap(): HashMap<String, TreeSet<MatchBaseTournamentModel>> = alphabetTournaments
}

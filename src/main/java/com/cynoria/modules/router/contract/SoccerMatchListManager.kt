/*
 * Parses a soccer match list response into per-match presenters and keeps in-memory indexes that a
 * list screen and its filter panel read. parseResponse splits the packed text into
 * MatchSoccerModel records and hands each to addMatch, which stores the presenter in
 * itemPresenters and the sorted presenterSet. addMatch also files the match under tournament
 * initials, under each filter tab from filterView, and under its opening and immediate handicap
 * and goal-line values. refreshMatchLists must run after parsing to fill each tournament's
 * match_list, and getFilteredItems builds the visible list with followed matches first.
 * applyOddsMap and updatePresenters patch existing presenters, and a match that ends starts a
 * timer that later calls listener.
 */
package com.cynoria.modules.router.contract

import android.text.TextUtils
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.match.business.matchcommon.filter.popfilter.popview.MatchFilterDataSource
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchModel
import com.cynoria.modules.match.business.matchcommon.model.CommonMatchTeamModel
import com.cynoria.modules.match.business.matchcommon.model.MatchBaseTournamentModel
import com.cynoria.modules.match.business.matchcommon.setting.MatchSettingManager
import com.cynoria.modules.match.business.soccer.list.vhs.ListItemConfig
import com.cynoria.modules.match.business.soccer.list.vhs.MatchSoccerItemPresenter
import com.cynoria.modules.match.business.soccer.model.MatchFilterListModel
import com.cynoria.modules.match.business.soccer.model.MatchListIndexModel
import com.cynoria.modules.match.business.soccer.model.MatchSoccerListResponse
import com.cynoria.modules.match.business.soccer.model.MatchSoccerModel
import com.cynoria.modules.match.business.soccer.model.ScoreModel
import com.cynoria.modules.match.business.soccer.model.SoccerCardModel
import com.cynoria.modules.match.business.soccer.model.SoccerShowState
import com.cynoria.modules.match.sp.NoteSpManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.TimeUnit

/**
 * 足球赛事列表具体实现
 */
class SoccerMatchListManager(
        matchSoccerType: String,
        private val filterView: MatchFilterDataSource?,
        private val listener: RouteAction?= null,
        private val itemConfig: ListItemConfig? = null,
) {
    /**
     * Passed to filterView.getFilterList, so only that sport's filter tabs drive indexing.
     */
    private val sportType = matchSoccerType
    /**
     * Match id to its current presenter. addMatch replaces the entry when an id repeats, and
     * applyOddsMap and updatePresenters find presenters here, ignoring ids it lacks.
     */
    val itemPresenters = TreeMap<String, MatchSoccerItemPresenter>()
    /**
     * Keyed by filter name (the empty string when a filter has none); holds the tournaments of
     * matches that passed that filter's type check in indexByFilters.
     */
    val filterTabMaps = HashMap<String, TreeSet<MatchBaseTournamentModel>>() //筛选所有赛事
    /**
     * Filter name to opening handicap value to matches. Keys keep natural ascending order, and a
     * missing or unparsable value is stored as 100f, so those matches come after any smaller line.
     */
    val firstRangPanMaps = hashMapOf<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>() //初盘让球肧
    /**
     * Same shape as firstRangPanMaps but keyed by the immediate handicap value.
     */
    val immediateRangPanMaps = hashMapOf<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>() //即时让球的肧
    /**
     * Filter name to opening goal-line value to matches. Keys sort descending, and -100f stands
     * for a missing value, so those matches come last.
     */
    val firstBallPanMaps = hashMapOf<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>() //初盘大小的肧
    /**
     * Same as firstBallPanMaps for the immediate goal line, also in descending key order.
     */
    val immediateBallPanMaps = hashMapOf<String, TreeMap<Float, TreeSet<MatchSoccerModel>>>() //即时大小的肧
    //赛事id
    val matchModels = hashMapOf<String, MatchSoccerModel>()
    //赛事库
    private var presenterSet = TreeSet<MatchSoccerItemPresenter>()
    //各个分类的赛事id
    val conditionMatchIds = hashMapOf<String, TreeSet<String>>()
    //赛事筛选 ABC 分类
    val initialTournamentMap = HashMap<String, TreeSet<MatchBaseTournamentModel>>()
    //所有赛事筛选分类的赛事map
    val alphabetFilterTournamentsMap = hashMapOf<String, HashMap<String, TreeSet<MatchBaseTournamentModel>>>()

    //自选
    private val collectedMatchIds = ArrayList<String>()
    /**
     * Presenter to its pending removal timer from scheduleRemoval; an entry leaves when its timer
     * fires or when disposeTimers runs.
     */
    val disposables = HashMap<MatchSoccerItemPresenter, Disposable>() //即将删除的赛事的定时处理

    /**
     * Starts a one-second interval whose ticks are handled on the main thread. On the tick
     * numbered 30 it drops the presenter's map entry, stops itself and calls listener.execute() if
     * a listener was given. The returned handle is what updatePresenter stores in disposables.
     */
    private fun scheduleRemoval(item: MatchSoccerItemPresenter): Disposable {
        // Holds the subscription handle so the tick callback can stop its own interval. It is
        // assigned only after subscribe returns, and the null-safe check below makes any tick seen
        // before that a no-op.
        var disposable: Disposable? = null
        val callback: Disposable = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (disposable?.isDisposed == false) {
                        // Interval values count from 0, so 30 is the 31st tick, about 31 seconds
                        // after scheduling; earlier ticks do nothing.
                        if (it != null && it == 30L) {
                            disposables.remove(item)
                            disposable?.dispose()
                            // Cleared so the guard above rejects any tick that was already queued
                            // before disposal.
                            disposable = null
                            if (listener != null) {
                                listener.execute()
                            }
                        }
                    }
                }
        disposable = callback
        return callback
    }

    /**
     * presenterSet is a TreeSet, so the presenter's own ordering decides its place, and a
     * presenter that compares equal to one already present is not added.
     */
    private fun addPresenter(presenter: MatchSoccerItemPresenter) {
        presenterSet.add(presenter)
    }

    /**
     * Runs every filter tab of sportType against one match. For each tab it first makes sure the
     * tab's containers exist in all eight per-name maps, then the tab's type decides whether the
     * tournament, id, initial and odds lines get filed. "all" always matches, "tournament"
     * compares tournament ids, "bd", "jc" and "zc" test isNorthMatch, isColorMatch and isZCMatch,
     * and "hot" asks the tournament. Any other type leaves only empty containers, and a match
     * without a tournament is skipped entirely.
     */
    private fun indexByFilters(match: MatchSoccerModel) {
        val t: MatchBaseTournamentModel = match.tournament ?: return
        filterView?.getFilterList(sportType)?.forEach { f: com.cynoria.modules.match.business.soccer.model.MatchFilterListModel ->
            val key = f.name ?: ""
            if (!filterTabMaps.containsKey(key)) {
                filterTabMaps[key] = TreeSet()
            }

            val filterTabMapList = filterTabMaps[key]!!

            //按键名来分
            if (!alphabetFilterTournamentsMap.containsKey(key)) {
                alphabetFilterTournamentsMap[key] = hashMapOf()
            }
            val tournamentFilterTabMapList = alphabetFilterTournamentsMap[key]!!


            if (!firstRangPanMaps.containsKey(key)) {
                firstRangPanMaps[key] = TreeMap()
            }
            val firstRangPanList = firstRangPanMaps[key]!!

            if (!immediateRangPanMaps.containsKey(key)) {
                immediateRangPanMaps[key] = TreeMap()
            }
            val immediateRangPanList = immediateRangPanMaps[key]!!

            if (!firstBallPanMaps.containsKey(key)) {
                // Goal-line maps get a descending comparator while the handicap maps above stay
                // ascending, e.g. goal lines come out as 3.5, 2.5, 2.25 but handicaps as -1.0,
                // -0.5, 0.0.
                firstBallPanMaps[key] = TreeMap { t1, t2 -> compareRangeDesc(t1, t2) }
            }
            val firstBallPanList = firstBallPanMaps[key]!!

            if (!immediateBallPanMaps.containsKey(key)) {
                immediateBallPanMaps[key] = TreeMap { t1, t2 -> compareBallDesc(t1, t2) }
            }
            val immediateBallPanList = immediateBallPanMaps[key]!!

            if (!conditionMatchIds.containsKey(key)) {
                conditionMatchIds[key] = TreeSet()
            }
            // Shadows the field of the same name; from here on it means this tab's own id set.
            val conditionMatchIds = conditionMatchIds[key]!!


            // Example: a tab named "Hot" of type "hot" and a match in a hot tournament puts the
            // tournament into filterTabMaps["Hot"], the id into that tab's id set, and the match
            // under its line values in the four odds maps for "Hot".
            when (f.type) {
                "tournament" -> {
                    if (t.tournamentId == f.tournamentId) {
                        filterTabMapList.add(t)
                        // matchId is non-null here because addMatch drops matches with an empty id
                        // before calling this.
                        conditionMatchIds.add(match.matchId!!)
                        indexTournamentByInitial(t, tournamentFilterTabMapList)
                        indexAreaPan(match, firstRangPanList, immediateRangPanList)
                        indexBallPan(match, firstBallPanList, immediateBallPanList)
                    }
                }
                "all" -> {
                    filterTabMapList.add(t)
                    conditionMatchIds.add(match.matchId!!)
                    indexTournamentByInitial(t, tournamentFilterTabMapList)
                    indexAreaPan(match, firstRangPanList, immediateRangPanList)
                    indexBallPan(match, firstBallPanList, immediateBallPanList)
                }
                "bd" -> {
                    if (match.isNorthMatch) {
                        filterTabMapList.add(t)
                        conditionMatchIds.add(match.matchId!!)
                        indexTournamentByInitial(t, tournamentFilterTabMapList)
                        indexAreaPan(match, firstRangPanList, immediateRangPanList)
                        indexBallPan(match, firstBallPanList, immediateBallPanList)
                    }
                }
                "jc" -> {
                    if (match.isColorMatch) {
                        filterTabMapList.add(t)
                        conditionMatchIds.add(match.matchId!!)
                        indexTournamentByInitial(t, tournamentFilterTabMapList)
                        indexAreaPan(match, firstRangPanList, immediateRangPanList)
                        indexBallPan(match, firstBallPanList, immediateBallPanList)
                    }
                }
                "zc" -> {
                    if (match.isZCMatch) {
                        filterTabMapList.add(t)
                        conditionMatchIds.add(match.matchId!!)
                        indexTournamentByInitial(t, tournamentFilterTabMapList)
                        indexAreaPan(match, firstRangPanList, immediateRangPanList)
                        indexBallPan(match, firstBallPanList, immediateBallPanList)
                    }
                }
                "hot" -> {
                    if (t.isHotTournament()) {
                        filterTabMapList.add(t)
                        conditionMatchIds.add(match.matchId!!)
                        indexTournamentByInitial(t, tournamentFilterTabMapList)
                        indexAreaPan(match, firstRangPanList, immediateRangPanList)
                        indexBallPan(match, firstBallPanList, immediateBallPanList)
                    }
                }
            }
        }
    }

    /**
     * 初盘大小降序排序
     */
    private fun compareRangeDesc(t1: Float, t2: Float): Int {
        // Reverses the natural Float order, so 3.0 sorts before 2.5; this is the comparator of
        // firstBallPanMaps.
        return t2.compareTo(t1)
    }

    /**
     * 即时大小降序排序
     */
    private fun compareBallDesc(t1: Float, t2: Float): Int {
        // The same reversal, used as the comparator of immediateBallPanMaps.
        return t2.compareTo(t1)
    }

    /**
     * Keeps collectedMatchIds free of repeats. A match whose collectState() is false is not
     * removed here; only setCollectState removes ids.
     */
    private fun recordCollected(match: MatchSoccerModel) {
        if (match.matchId == null) {
            return
        }
        if (match.collectState() && !collectedMatchIds.contains(match.matchId!!)) {
            collectedMatchIds.add(match.matchId!!)
        }
    }

    /**
     * Files the match twice: under its opening goal line in the first map and under its immediate
     * one in the second. A value such as "2.5" becomes the key 2.5f, while null or non-numeric
     * text becomes -100f. Buckets are TreeSets, so MatchSoccerModel's own ordering decides both
     * bucket order and which models count as already present.
     */
    private fun indexBallPan(match: MatchSoccerModel, firstBallPanList: TreeMap<Float, TreeSet<MatchSoccerModel>>, immediateBallPanList: TreeMap<Float, TreeSet<MatchSoccerModel>>) {
        var ball = match.first_ball_flat?.toFloatOrNull() ?: -100f
        if (!firstBallPanList.containsKey(ball)) {
            firstBallPanList[ball] = TreeSet()
        }

        var list = firstBallPanList[ball]!!
        if (!list.contains(match)) {
            list.add(match)
        }

        ball = match.immediateBallFlat?.toFloatOrNull() ?: -100f
        if (!immediateBallPanList.containsKey(ball)) {
            immediateBallPanList[ball] = TreeSet()
        }

        list = immediateBallPanList[ball]!!
        if (!list.contains(match)) {
            list.add(match)
        }

    }

    private fun indexAreaPan(match: MatchSoccerModel, firstRangPanList: TreeMap<Float, TreeSet<MatchSoccerModel>>, immediateRangPanList: TreeMap<Float, TreeSet<MatchSoccerModel>>) {
        // A missing or unparsable opening handicap falls back to 100f, e.g. "-0.5" is keyed -0.5f
        // while "" is keyed 100f.
        var area = match.firstAreaLossFlat?.toFloatOrNull() ?: 100f
        if (!firstRangPanList.containsKey(area)) {
            firstRangPanList[area] = TreeSet()
        }
        var list = firstRangPanList[area]!!
        if (!list.contains(match)) {
            list.add(match)
        }

        // The same rule for the immediate handicap, filed into the second map.
        area = match.immediateAreaLossFlat?.toFloatOrNull() ?: 100f
        if (!immediateRangPanList.containsKey(area)) {
            immediateRangPanList[area] = TreeSet()
        }
        list = immediateRangPanList[area]!!
        if (!list.contains(match)) {
            list.add(match)
        }
    }

    /**
     * Files the tournament in the shared initialTournamentMap under the first character of its
     * abbr, e.g. abbr "Abc" goes under "A". Tournaments with no id, or whose abbr is null or
     * empty, are left out. This map is not split by filter tab.
     */
    private fun indexByInitial(match: MatchSoccerModel) {
        val t: MatchBaseTournamentModel = match.tournament ?: return
        if (t.tournamentId.isNullOrEmpty()) {
            return
        }
        val k = t.abbr?.getOrNull(0)?.toString() ?: return
        if (!initialTournamentMap.contains(k)) {
            initialTournamentMap[k] = TreeSet()
        }
        val dataList = initialTournamentMap[k]!!
        if (!dataList.contains(t)) {
            dataList.add(t)
        }
    }

    /**
     * Per-tab counterpart of indexByInitial that fills one entry of alphabetFilterTournamentsMap.
     * Unlike indexByInitial, it does not require a tournament id.
     */
    private fun indexTournamentByInitial(t: MatchBaseTournamentModel, tournamentFilterTabMapList: HashMap<String, TreeSet<MatchBaseTournamentModel>>) {
        val k = t.abbr?.getOrNull(0)?.toString() ?: return
        if (!tournamentFilterTabMapList.contains(k)) {
            tournamentFilterTabMapList[k] = TreeSet()
        }
        val dataList = tournamentFilterTabMapList[k]!!
        if (!dataList.contains(t)) {
            dataList.add(t)
        }
    }

    /**
     * A null match counts as invalid, because the safe call yields null for startTime.
     * parseResponse sets startTime, status and statusCode with toLongOrNull/toIntOrNull, so a
     * non-numeric field there also makes the record invalid.
     */
    private fun isInvalid(match: MatchSoccerModel?): Boolean {
        return match?.startTime == null
                || TextUtils.isEmpty(match.matchId)
                || match.status == null
                || match.statusCode == null
    }

    /**
     * Copies odds from the entries whose type_id is "1", "2" or "3" into the handicap, European
     * and goal-line fields. When a type appears more than once the last entry wins. A type that is
     * absent leaves the match's existing fields as they were, and a null list changes nothing.
     */
    private fun applyOddsIndex(match: MatchSoccerModel, indexList: List<MatchListIndexModel>?) {
        var age: MatchListIndexModel? = null
        var ouzhou: MatchListIndexModel? = null
        var jinqiu: MatchListIndexModel? = null
        indexList?.let {
            for (item in it) {
                if (item.type_id == "1") {
                    age = item
                }
                if (item.type_id == "2") {
                    ouzhou = item
                }
                if (item.type_id == "3") {
                    jinqiu = item
                }
            }
        }

        age?.let {
            // Opening values come from initial_left, ovalue0 and initial_right; immediate ones
            // come from the current_ fields and ovalue.
            match.firstAreaLossWin = it.initial_left
            match.firstAreaLossFlat = it.ovalue0
            match.firstAreaLossNegative = it.initial_right
            match.immediateAreaLossWin = it.current_left
            match.immediateAreaLossFlat = it.ovalue
            match.immediateAreaLossNegative = it.current_right
        }
        ouzhou?.let {
            match.firstEuropeanLossWin = it.initial_left
            // European entries take their middle value from initial_middle/current_middle rather
            // than ovalue0/ovalue.
            match.firstEuropeanLossFlat = it.initial_middle
            match.firstEuropeanLossNegative = it.initial_right
            match.immediateEuropeanLossWin = it.current_left
            match.immediateEuropeanLossFlat = it.current_middle
            match.immediateEuropeanLossNegative = it.current_right
        }
        jinqiu?.let {
            match.first_ball_big = it.initial_left
            match.first_ball_flat = it.ovalue0
            match.first_ball_small = it.initial_right
            match.immediateBallBig = it.current_left
            match.immediateBallFlat = it.ovalue
            match.immediateBallSmall = it.current_right
        }
    }

    /**
     * Loads the saved note for the match's sport and id before building, so the presenter starts
     * with it. The remaining flags are copied onto the presenter unchanged, nulls included.
     */
    private fun createPresenter(match: MatchSoccerModel, isSelectMode: Boolean?, dateInfo: String?, isOnSale: Boolean?, isFirst: Boolean?): MatchSoccerItemPresenter {
        //设置备注
        match.noteString = NoteSpManager.instance.getNote(match.sportId, match.matchId)
        val itemPresenter = MatchSoccerItemPresenter(match, itemConfig)
        itemPresenter.selectMode = isSelectMode
        itemPresenter.dateInfo = dateInfo
        itemPresenter.onSale = isOnSale
        itemPresenter.first = isFirst
        return itemPresenter
    }

    private fun addMatch(match: MatchSoccerModel,
                         score: List<String>?,
                         isDetail: Boolean,
                         isSelectMode: Boolean?,
                         dateInfo: String?,
                         isOnSale: Boolean?,
                         isFirst: Boolean?) {

        /**
         * 如果这个id的赛事无效，就不要
         */
        if (isInvalid(match)) {
            return
        }

        /**
         * 如果赛事id不存在，就不要
         */
        if (match.matchId.isNullOrEmpty()) {
            return
        }

        val mainmentId = match.matchId!!
        // In detail mode isCollect is left as it is. Otherwise it is set to 1 when the id appears
        // in score, and to 0 for a null, empty or non-matching list.
        if (isDetail.not()) {
            //收藏状态
            if (score.isNullOrEmpty().not() && score!!.contains(mainmentId)) {
                match.isCollect = 1 //这个标记为自选
            } else {
                match.isCollect = 0
            }
        }

        //创建itemPresenter 【视图】
        val itemPresenter = createPresenter(match, isSelectMode, dateInfo, isOnSale, isFirst)
        // showState is taken from the model at creation; updatePresenter recomputes it when a
        // newer model arrives.
        itemPresenter.showState = match.checkState()
        // Removing the old presenter by identity takes out exactly the instance being replaced,
        // whatever presenterSet's ordering treats as equal. Without this step a re-sent match
        // would appear twice in the lists.
        itemPresenters[mainmentId]?.let { old -> presenterSet.removeAll { it === old } }
        itemPresenters[mainmentId] = itemPresenter
        matchModels[mainmentId] = match

        //按照字母索引比赛
        indexByInitial(match)

        //按照筛选条件索引
        addPresenter(itemPresenter)
        // Must come after the model is complete, because it reads the tournament, the match flags
        // and the odds values set by parseResponse or applyOddsIndex.
        indexByFilters(match)
        // Records followed ids so getFilteredItems can move those matches to the top.
        recordCollected(match)

    }

    /**
     * Builds the visible list from presenterSet in its current order, keeping and refreshing the
     * presenters that filterView.matchesFilter accepts. When the follow-up setting is on (true if
     * no setting is stored) and any ids are followed, followed matches go into a sorted set placed
     * in front. Example: accepted A, B, C with B followed gives [B, A, C]. Returns an empty list
     * when there is no filterView.
     */
    fun getFilteredItems(filter: MatchFilterListModel?, isDuplicate: Boolean? = false): List<Any> {
        if (filterView == null) {
            return emptyList()
        }
        val isFollowUp = MatchSettingManager.getInstanceLazy().matchSetting?.followUp ?: true
        val list = ArrayList<Any>(presenterSet.size + 10)
        val dupList = TreeSet<MatchSoccerItemPresenter>()// 重复的自选列表
        presenterSet.forEach { item ->
            if (filterView.matchesFilter(item.getItemData())) {
                item.filterModel = filter
                item.duplicate = isDuplicate
                // In this branch, a presenter whose model has no match id ends up in neither list.
                if (isFollowUp && collectedMatchIds.isNotEmpty()) {
                    val matchId = item.getItemData()?.matchId
                    if (matchId != null) {
                        if (collectedMatchIds.contains(matchId)) {
                            // Marks the model as followed so its row shows that state.
                            item.getItemData()!!.isCollect = 1
                            dupList.add(item)
                        } else {
                            list.add(item)
                        }
                    }
                } else {
                    list.add(item)
                }
                item.refreshSelf()
            }
        }
        // For "jc", "bd" and "zc" tabs, the non-followed rows are re-sorted through a TreeSet by
        // the presenters' own ordering before the followed rows are put in front. Other tab types
        // keep presenterSet's order.
        if (!list.isNullOrEmpty() && (filter?.type == "jc" || filter?.type == "bd" || filter?.type == "zc")){
            val treeSet = TreeSet<MatchSoccerItemPresenter>()
            val data = ArrayList<Any>(list.size)
            list.forEach {
                treeSet.add(it as MatchSoccerItemPresenter)
            }
            treeSet.forEach {
                data.add(it)
            }
            // Followed rows are inserted at index 0 after the re-sort, so they stay at the top.
            if (isFollowUp && dupList.isNotEmpty()) {
                data.addAll(0, dupList.toList())
            }
            return data
        }
        if (isFollowUp && dupList.isNotEmpty()) {
            list.addAll(0, dupList.toList())
        }
        return list
    }

    /**
     * Returns every presenter regardless of filter. Each one has its filter model cleared, its
     * match marked as followed (isCollect = 1) and its row refreshed, so every presenter must hold
     * a model.
     */
    fun getAllItems(isDuplicate: Boolean?): List<Any> {
        val list = ArrayList<Any>(presenterSet.size + 10)
        presenterSet.forEach { item ->
            item.filterModel = null
            item.getItemData()!!.isCollect = 1
            item.duplicate = isDuplicate
            item.refreshSelf()
            list.add(item)
        }
        return list
    }

    //### 快速索引
    fun refreshMatchLists() {
        //更新当前
        alphabetFilterTournamentsMap.keys.forEach { type: String ->
            val abcTemps: HashMap<String, TreeSet<MatchBaseTournamentModel>> = alphabetFilterTournamentsMap[type] ?: return@forEach
            // First pass: for each filter tab's initials, the tournaments come from the shared
            // initialTournamentMap under that initial, not from the tab's own set. Each such
            // tournament's match_list is replaced by every presenter match with its tournament id.
            abcTemps.keys.forEach { key: String ->
                val temps: TreeSet<MatchBaseTournamentModel> = initialTournamentMap[key] ?: return@forEach
                temps.forEach { main: MatchBaseTournamentModel ->
                    //更新全部赛事列表
                    val mainMatchList = ArrayList<CommonMatchModel>()
                    presenterSet.forEach { item ->
                        if (main.tournamentId == item.getItemData()?.tournamentId) {
                            mainMatchList.add(item.getItemData()!!)
                        }
                    }
                    // ### 刷新ABC
                    main.match_list = mainMatchList
                }
            }
        }

        //赛事筛选分类
        filterTabMaps.keys.forEach { type: String ->
            val temps: TreeSet<MatchBaseTournamentModel> = filterTabMaps[type] ?: return@forEach
            // Second pass: each tournament in any filter tab gains the presenter matches of its id
            // that its match_list lacks. This covers tournaments the first pass never reaches,
            // such as those without an abbr. Every tournament scans all of presenterSet, so the
            // work grows with tournaments times matches.
            temps.forEach { main: MatchBaseTournamentModel ->
                //更新全部赛事列表
                val list = ArrayList<CommonMatchModel>()
                presenterSet.forEach { item ->
                    if (main.tournamentId == item.getItemData()?.tournamentId) {
                        list.add(item.getItemData()!!)
                    }
                }
                //### 刷新ABC
                if (list.isNotEmpty()) {
                    // The list is created here only when there are matches to add. The first pass
                    // replaced lists wholesale, while this pass only appends.
                    if (main.match_list == null) {
                        main.match_list = ArrayList()
                    }
                    val mainMatchList = main.match_list!!
                    list.forEach { item ->
                        var isExist = false
                        // A linear check by matchId: a list holding ids 1 and 2, offered 2 and 3,
                        // gains only 3.
                        mainMatchList.forEach { m ->
                            if (m.matchId == item.matchId) {
                                isExist = true
                            }
                        }
                        if (isExist.not()) {
                            mainMatchList.add(item)
                        }
                    }
                }
            }
        }
    }

    /**
     * Patches the odds of matches already known by id and refreshes their rows; ids with no
     * presenter and empty lists are ignored. The odds maps filled by indexAreaPan and indexBallPan
     * keep the keys each match had when it was added.
     */
    fun applyOddsMap(oddsMap: Map<String, List<MatchListIndexModel>>) {
        if (oddsMap.isEmpty()) {
            return
        }
        oddsMap.forEach { (matchId, list) ->
            val itemPresenter = itemPresenters[matchId]
            if (itemPresenter != null && list.isNullOrEmpty().not()) {
                val item = itemPresenter.getItemData()!!
                applyOddsIndex(item, list)
                itemPresenter.refreshSelf()
            }
        }
    }

    /**
     * Records in match_info are separated by "!!" and the fields within a record by "^", and
     * fields are read by position. Positions 0 to 65 are read directly, so a record with fewer
     * than 66 fields throws IndexOutOfBoundsException. Each record becomes a new model passed to
     * addMatch, which drops it if isInvalid.
     */
    fun parseResponse(body: MatchSoccerListResponse?,
                      score: List<String>?,
                      indexValues: Map<String, List<MatchListIndexModel>>?,
                      isDetail: Boolean,
                      isSelectMode: Boolean? = false,
                      dateInfo: String? = null,
                      isOnSale: Boolean? = false,
                      isFirst: Boolean? = false) {
        if (body == null) {
            return
        }
        val matchInfo = body.match_info
        if (matchInfo != null) {
            matchInfo.split("!!").forEach { matchInfoString ->
                if (matchInfoString.length > 0) {
                    val detail = matchInfoString.split("^")
                    // Nested models are created first so that every safe-call assignment below has
                    // a target.
                    val match = MatchSoccerModel()
                    //赋值比赛
                    match.homeInfo = CommonMatchTeamModel()
                    match.awayInfo = CommonMatchTeamModel()
                    match.halfScore = ScoreModel()
                    match.allScore = ScoreModel()
                    match.normalScore = ScoreModel()
                    match.yellowCard = SoccerCardModel()
                    match.redCard = SoccerCardModel()
                    match.cornerScore = ScoreModel()
                    match.tournament = MatchBaseTournamentModel()

                    match.matchId = detail[0]//比赛ID
                    match.tournamentId = detail[1]//赛事ID
                    // A non-numeric time, status or status code becomes null here, and addMatch
                    // then skips the record.
                    match.startTime = detail[2].toLongOrNull()   //比赛开始时间
                    match.sportId = detail[3]//运动ID
                    match.timePlayed = detail[4]
                    match.timeRunning = detail[5]
                    match.timeUpdate = detail[6]
                    match.status = detail[7].toIntOrNull()    //比赛状态
                    match.statusCode = detail[8].toIntOrNull()//比赛状态代码
                    match.extra = detail[9]

                    match.homeInfo?.teamId = detail[10]   //主表id
                    match.homeInfo?.cnAlias = detail[11]       //主简中
                    match.homeInfo?.enAlias = detail[12]         //主简英

                    match.awayInfo?.teamId = detail[13]   //客表id
                    match.awayInfo?.cnAlias = detail[14]       //客简中
                    match.awayInfo?.enAlias = detail[15]         //客间英

                    match.halfScore?.team1 = detail[16].toIntOrNull() //半场主
                    match.normalScore?.team1 = detail[17].toIntOrNull() //全场主
                    match.allScore?.team1 = detail[18].toIntOrNull()
                    match.halfScore?.team2 = detail[19].toIntOrNull() //半场客
                    match.normalScore?.team2 = detail[20].toIntOrNull() //全场客
                    match.allScore?.team2 = detail[21].toIntOrNull()
                    match.cornerScore?.team1 = detail[22].toIntOrNull() //角球主
                    match.cornerScore?.team2 = detail[23].toIntOrNull() //角球客
                    match.yellowCard?.team1 = detail[24]                     //黄牌
                    match.yellowCard?.team2 = detail[25]                     //黄牌
                    match.redCard?.team1 = detail[26]                    //红牌
                    match.redCard?.team2 = detail[27]                    //红牌

                    match.homeEasyGoal = detail[28]
                    match.awayEasyGoal = detail[29]

                    match.color_no = detail[30]
                    match.is_color_match = detail[31]//是否是竞彩
                    match.is_north_match = detail[32]//是否是北单
                    match.is_zc_match = detail[33]//是否是足彩

                    match.isAnim = detail[34]//动画ID
                    match.isVideo = detail[35]//视频ID

                    match.articleNum = detail[36]

                    // Detail responses carry odds inline at positions 37 to 57. Otherwise odds
                    // come from indexValues under the record's match id, and a missing entry
                    // leaves the odds fields unset.
                    if (isDetail) {
                        match.isOPECLocked = detail[37].toString()
                        //欧指
                        match.firstEuropeanLossWin = detail[38].toString()
                        match.firstEuropeanLossFlat = detail[39].toString()
                        match.firstEuropeanLossNegative = detail[40].toString()
                        match.immediateEuropeanLossWin = detail[41].toString()
                        match.immediateEuropeanLossFlat = detail[42].toString()
                        match.immediateEuropeanLossNegative = detail[43].toString()

                        //亚让
                        match.isAreaLocked = detail[44].toString()
                        match.firstAreaLossWin = detail[45].toString()
                        match.firstAreaLossFlat = detail[46].toString()
                        match.firstAreaLossNegative = detail[47].toString()

                        match.immediateAreaLossWin = detail[48].toString()
                        match.immediateAreaLossFlat = detail[49].toString()
                        match.immediateAreaLossNegative = detail[50].toString()
                        match.is_big_small_locked = detail[51]

                        //大小
                        match.first_ball_big = detail[52].toString()
                        match.first_ball_flat = detail[53].toString()
                        match.first_ball_small = detail[54].toString()

                        match.immediateBallBig = detail[55].toString()
                        match.immediateBallFlat = detail[56].toString()
                        match.immediateBallSmall = detail[57].toString()
                    } else {
                        //按比赛id来获取指数
                        val indexList: List<MatchListIndexModel>? = indexValues?.get(detail[0])
                        //刷新盘口
                        applyOddsIndex(match, indexList)
                    }

                    // Position 58 is not read.
                    match.homeTeamRank = detail[59]
                    match.awayTeamRank = detail[60]
                    match.isSingleMatch = detail[61]
                    match.northNo = detail[62]
                    match.soccerColorNo = detail[63]

                    // 情报数目
                    match.informationCount = detail[64]

                    match.cnAreaPan = detail[65]

                    // The only optional field: getOrNull gives null when the record ends at
                    // position 65.
                    match.jieShou = detail.getOrNull(66)

                    val tournamentList = body.tournamentList
                    // Replaces the placeholder tournament with the last entry of tournamentList
                    // whose id equals the record's. When no entry matches, the placeholder created
                    // above stays.
                    tournamentList.forEachIndexed { index, tournament ->
                        if (tournament.tournamentId == detail[1]) {
                            match.tournament = tournament
                        }
                    }
                    addMatch(match, score, isDetail, isSelectMode, dateInfo, isOnSale, isFirst)
                }
            }
        }
    }

    /**
     * Applies pushed match models to presenters that already exist. Invalid models and unknown ids
     * are skipped, and no new presenters are created here.
     */
    fun updatePresenters(socketOddModels: List<MatchSoccerModel>?, isDetail: Boolean = true) {
        if (socketOddModels.isNullOrEmpty()) {
            return
        }
        for (index in socketOddModels.indices) {
            val match = socketOddModels[index]
            if (isInvalid(match)) {
                continue
            }
            // Both assertions hold because isInvalid returns true for a null match or an empty id.
            val matchId = match!!.matchId!!
            val itemPresenter = itemPresenters[matchId]
            if (itemPresenter != null) {
                updatePresenter(match, itemPresenter)
            }
        }
    }

    /**
     * Compares the old and new show states before swapping models. A move from playing or
     * not-started to over starts scheduleRemoval for this presenter. The incoming model then
     * inherits the followed flag, note, condition and every opening and immediate odds field from
     * the current model, so a pushed update that lacks them does not blank the row.
     */
    private fun updatePresenter(newMatch: MatchSoccerModel, itemPresenter: MatchSoccerItemPresenter) {
        val newState = newMatch.checkState()
        // Read before setItemData below, because after that call getItemData returns the new
        // model.
        val oldState = itemPresenter.getItemData()!!.checkState()
        if (oldState == SoccerShowState.SHOW_STATE_PLAYING && newState == SoccerShowState.SHOW_STATE_OVER
                ||
                oldState == SoccerShowState.SHOW_STATE_NO_START && newState == SoccerShowState.SHOW_STATE_OVER) {
            disposables[itemPresenter] = scheduleRemoval(itemPresenter)
        }
        val exist = itemPresenter.getItemData()!!
        //保存之前的收藏
        newMatch.isCollect = exist.isCollect
        newMatch.noteString = exist.noteString
        //condition
        newMatch.condition = exist.condition
        //初盘
        newMatch.firstAreaLossFlat = exist.firstAreaLossFlat
        newMatch.firstAreaLossNegative = exist.firstAreaLossNegative
        newMatch.firstAreaLossWin = exist.firstAreaLossWin
        newMatch.firstEuropeanLossFlat = exist.firstEuropeanLossFlat
        newMatch.firstEuropeanLossNegative = exist.firstEuropeanLossNegative
        newMatch.firstEuropeanLossWin = exist.firstEuropeanLossWin
        newMatch.first_ball_big = exist.first_ball_big
        newMatch.first_ball_small = exist.first_ball_small
        newMatch.first_ball_flat = exist.first_ball_flat
        //即时
        newMatch.immediateAreaLossFlat = exist.immediateAreaLossFlat
        newMatch.immediateAreaLossNegative = exist.immediateAreaLossNegative
        newMatch.immediateAreaLossWin = exist.immediateAreaLossWin
        newMatch.immediateEuropeanLossFlat = exist.immediateEuropeanLossFlat
        newMatch.immediateEuropeanLossNegative = exist.immediateEuropeanLossNegative
        newMatch.immediateEuropeanLossWin = exist.immediateEuropeanLossWin
        newMatch.immediateBallSmall = exist.immediateBallSmall
        newMatch.immediateBallFlat = exist.immediateBallFlat
        newMatch.immediateBallBig = exist.immediateBallBig

        itemPresenter.showState = newState
        itemPresenter.setItemData(newMatch)
        itemPresenter.refreshSelf()
    }

    /**
     * A TreeSet places elements only when they are inserted. After in-place changes to the fields
     * presenters compare by, rebuilding the set puts them back in order. getFilteredItems and
     * getAllItems read this order.
     */
    fun sortPresenters() {
        val sortedSet = TreeSet<MatchSoccerItemPresenter>()
        presenterSet.forEach { item ->
            sortedSet.add(item)
        }
        presenterSet = sortedSet
    }

    /**
     * State 1 adds the id once, and any other value removes it. Only the id list used by
     * getFilteredItems changes, not the model's isCollect.
     */
    fun setCollectState(matchId: String, state: Int) {
        if (state == 1) {
            if (!collectedMatchIds.contains(matchId)) {
                collectedMatchIds.add(matchId)
            }
        } else {
            collectedMatchIds.remove(matchId)
        }
    }

    /**
     * Cancels every pending removal timer and empties the map, so cancelled timers never call
     * listener. Removing through the iterator avoids a ConcurrentModificationException while the
     * map is walked.
     */
    fun disposeTimers() {
        val iterator = disposables.iterator()
        while (iterator.hasNext()) {
            val items = iterator.next()
            DisposableHelper.dispose(items.value)
            iterator.remove()
        }
    }

    /** The names the schedule page reads these indexes by: tournaments by initial (what its filter
     *  callback checks), the tournaments of each filter tab, and each tab's tournaments by initial. */
    fun getFilterData(): HashMap<String, TreeSet<MatchBaseTournamentModel>> = initialTournamentMap
    fun getTournamentSets(): HashMap<String, TreeSet<MatchBaseTournamentModel>> = filterTabMaps
    fun getTournamentGroups(): HashMap<String, HashMap<String, TreeSet<MatchBaseTournamentModel>>> = alphabetFilterTournamentsMap

    /** The schedule/result pages' names: the opening ("Chinese", the odds kind 0) and immediate
     *  handicap and goal-line indexes, [parseResponse] with the followed ids, [refreshMatchLists],
     *  [getFilteredItems] and [setCollectState]. */
    fun getChineseHandicapMap() = firstRangPanMaps
    fun getChineseOverUnderMap() = firstBallPanMaps
    fun getHandicapMap() = immediateRangPanMaps
    fun getOverUnderMap() = immediateBallPanMaps
    /**
     * Flags that setData does not take use parseResponse's defaults: not select mode, no date
     * info, not on sale, not first.
     */
    fun setData(body: MatchSoccerListResponse?, followIds: List<String>?, indexValues: Map<String, List<MatchListIndexModel>>?, isDetail: Boolean) =
        parseResponse(body, followIds, indexValues, isDetail)
    fun buildData() = refreshMatchLists()
    /**
     * Always passes isDuplicate as false.
     */
    fun filterMatches(filter: MatchFilterListModel?): List<Any> = getFilteredItems(filter)
    fun changeMatchCollect(matchId: String, state: Int) = setCollectState(matchId, state)
}

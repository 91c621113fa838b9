/*
 * Builds the row lists for a soccer match detail screen's two tabs and hands them to a
 * DetailListView. loadData with state 0 zips five background requests and turns the result into
 * odds, ranking, head-to-head, recent record, record feature and schedule sections. Any other
 * state loads technical statistics into state, handicap, goal and other-stat rows. Each loader
 * keeps a successful response in a field, so a later reload sends no request for it. Many sections
 * keep their presenters in fields and only update filters or selection on rebuild. attachView must
 * come before results arrive, and detachView ends the work.
 */
package com.cynoria.modules.match.business.soccer.detail.contract

import android.graphics.Color
import com.cynoria.core.device.DpiUtil
import com.cynoria.modules.settings.access.ChannelChecker
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.article.publish.model.MatchBaseInfoRequest
import com.cynoria.modules.businesscommon.article.publish.model.MatchBaseInfoResponse
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businesscommon.model.Tuple5
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchBaseInfo
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddCompanyBean
import com.cynoria.modules.match.business.soccer.detail.model.GoalStatisticNumberModel
import com.cynoria.modules.match.business.soccer.detail.model.HandicapRecordRequest
import com.cynoria.modules.match.business.soccer.detail.model.LeaguePartTeamModel
import com.cynoria.modules.match.business.soccer.detail.model.MatchBasicInfoRequest
import com.cynoria.modules.match.business.soccer.detail.model.NativeDataBasicModel
import com.cynoria.modules.match.business.soccer.detail.model.NativeDataCompareModel
import com.cynoria.modules.match.business.soccer.detail.model.NativeDataMatchScheduleResp
import com.cynoria.modules.match.business.soccer.detail.model.NativeDataPreOddResponse
import com.cynoria.modules.match.business.soccer.detail.model.NativeDataTechResp
import com.cynoria.modules.match.business.soccer.detail.model.NativeLeagueOddCompareResponse
import com.cynoria.modules.match.business.soccer.detail.model.NativeMatchModel
import com.cynoria.modules.match.business.soccer.detail.model.RecordFeatureModel
import com.cynoria.modules.match.business.soccer.detail.model.ScheduleResultsRequest
import com.cynoria.modules.match.business.soccer.detail.model.StatFilterOptions
import com.cynoria.modules.match.business.soccer.detail.model.TeamRankModel
import com.cynoria.modules.match.business.soccer.detail.model.TechOtherModel
import com.cynoria.modules.match.business.soccer.detail.model.TechStateModel
import com.cynoria.modules.match.business.soccer.detail.model.TechStatsRequest
import com.cynoria.modules.match.business.soccer.detail.model.WinHandicapStaticsModel
import com.cynoria.modules.match.business.soccer.detail.model.ZsPreviewRequest
import com.cynoria.modules.match.business.soccer.detail.page.DetailListView
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.CupRankHeaderPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.CupRankValueItemPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.CupSwitchTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.GoalStaticTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.GoldNumStaticItemPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.LeagueOddCompareItemPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.LeagueOddCompareTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.LeagueRankCommonTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.LeagueRankTeamTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.LeagueRankValueItemPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.LeagueSwitchTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.MatchBattleMainTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.MatchFutureItemPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.MatchFutureTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.MatchHistoryBattlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.MatchRecentBattlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.NewDataComparePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.NewDataMainTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.NewDataRecordFeaturePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.NotDataTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.PreMatchOddPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.RecordFeatureItemPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.SelectCompanyTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.TechStateItemPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.TechStateTitleData
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.WinHandicapItemPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.WinHandicapSubtitlePresenter
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

/**
 * companyClick goes to the company selection title of the odds section and editClick to the
 * compare presenter; matchBaseInfo is passed to the head-to-head, recent record and schedule rows.
 */
class SoccerNativeDataPresenter(
    val sportId: String?,
    val matchId: String?,
    private val matchBaseInfo: MatchBaseInfo?,
    private val companyClick: (targetIndex: Int?, books: List<OddCompanyBean>) -> Unit,
    private val editClick: () -> Unit
) {

    /**
     * Set by attachView and cleared by detachView; every subscribe callback returns early while it
     * is null, so results that arrive after detach are dropped.
     */
    private var view: DetailListView? = null
    /**
     * Subscription from the latest loadData call; detachView disposes it.
     */
    private var disposable: Disposable? = null

    /** 缓存的页面数据，避免重复网络请求 */
    private var compareModel: NativeDataCompareModel? = null
    /**
     * Created once by buildCompareRows; later calls only push new edit options into it.
     */
    private var compareSection: NewDataComparePresenter? = null
    /**
     * Response caches filled by the load methods below. Each one stays null after a failed or
     * unsuccessful request, so the next loadData requests only what is still missing. The builders
     * read them as well: matchInfoResponse supplies team names, logos, ids and the tournament name
     * to the ranking and schedule rows.
     */
    private var preOddResponse: NativeDataPreOddResponse? = null
    private var leagueOddResponse: NativeLeagueOddCompareResponse? = null
    private var basicDataResponse: NativeDataBasicModel? = null
    private var matchInfoResponse: MatchBaseInfoResponse? = null
    private var scheduleResponse: NativeDataMatchScheduleResp? = null
    private var techResponse: NativeDataTechResp? = null

    /**
     * buildPreOddRows creates the company title once and buildOddSectionRows creates the odds list
     * once; later calls only change their selection.
     */
    private var oddBookSection: SelectCompanyTitlePresenter? = null
    private var oddSection: PreMatchOddPresenter? = null

    /**
     * Reused by buildLeagueRankRows, so a full/half switch only swaps grade and table data; team
     * names and logos are fixed when the headers are first created.
     */
    private var homeTeamHeader: LeagueRankTeamTitlePresenter? = null
    private var awayTeamHeader: LeagueRankTeamTitlePresenter? = null
    private var homeRankSection: LeagueRankValueItemPresenter? = null
    private var awayRankSection: LeagueRankValueItemPresenter? = null

    // 缓存的杯赛排名行
    private val rankRows = ArrayList<CupRankValueItemPresenter>()

    /**
     * Created on first build from the match lists stored at that moment; later rebuilds only
     * change their filter flags.
     */
    private var historyBattleSection: MatchHistoryBattlePresenter? = null
    private var recentBattleSection: MatchRecentBattlePresenter? = null

    /** 本地存储：各模块的筛选状态 */
    private val preferences = MainSpManager.instance.sp

    /**
     * Last head-to-head list given to buildHistoryBattleRows; buildHistoryBattleSection reads it
     * when it first creates its presenter.
     */
    private var historyBattleMatches: List<NativeMatchModel>? = null

    /** 对赛往绩的筛选状态 */
    private val historyBattleSameHomeGuest: Boolean =
        MainSpManager.instance.sp.getNormalType("history_battle_same_home_guest", Boolean::class.java, false)

    /**
     * These initial head-to-head filters are read from preferences once, at construction, with
     * false as default; being vals they never change, so later filter changes reach the section
     * only through the title's listener.
     */
    private val historyBattleSameGuest: Boolean =
        MainSpManager.instance.sp.getNormalType("history_battle_same_guest", Boolean::class.java, false)

    private val historyBattleLast20: Boolean =
        MainSpManager.instance.sp.getNormalType("history_battle_last_20", Boolean::class.java, false)

    /** 近期战绩的筛选状态 */
    private val recentRecordSameHomeGuest: Boolean =
        MainSpManager.instance.sp.getNormalType("recent_record_same_home_guest", Boolean::class.java, false)

    /**
     * Same rule for the recent record filters: read once at construction, false when nothing is
     * saved, and fixed afterwards.
     */
    private val recentRecordSameGuest: Boolean =
        MainSpManager.instance.sp.getNormalType("recent_record_same_guest", Boolean::class.java, false)

    private val recentRecordLast20: Boolean =
        MainSpManager.instance.sp.getNormalType("recent_record_last_20", Boolean::class.java, false)

    /** 近期战绩：是否极简模式 */
    private val recentRecordSimple: Boolean =
        MainSpManager.instance.sp.getNormalType("recent_record_is_simple", Boolean::class.java, false)

    /**
     * Stored by buildRecentMatchRows before its checks, so buildRecentBattleRows can build its
     * presenter from them.
     */
    private var homeHistoryMatches: List<NativeMatchModel>? = null
    private var awayHistoryMatches: List<NativeMatchModel>? = null

    /** 详情数据 tab：赛前指数 */
    private fun buildPreOddRows(preOddResponse: NativeDataPreOddResponse?): List<Any> {
        val datas = ArrayList<Any>()
        // Restricted mode hides the whole pre-match odds section.
        if (AppBaseInfoManager.isRestrictedMode()) {
            return datas
        }
        // Without odds rows there is no section at all, not even the company title.
        if (preOddResponse?.newList.isNullOrEmpty()) {
            return datas
        }
        if (oddBookSection == null) {
            // The title is built once from the cached response's book list, and company selection
            // is routed to companyClick.
            oddBookSection = SelectCompanyTitlePresenter(this.preOddResponse?.bookList, companyClick)
        }

        // Saved company id, falling back to the response's currentBookId when nothing is saved.
        val normalType =
            preferences.getNormalType<Int>("pre_match_odd_id", Int::class.javaPrimitiveType, preOddResponse?.currentBookId)
        // The saved id is used only if bookList contains it, else the first book's id. Example:
        // saved 7 with book ids [3, 7] gives 7; saved 9 gives 3. A company id of 0 counts as not
        // found.
        var targetBookId = 0
        preOddResponse?.bookList?.firstOrNull { it.companyId == normalType }?.companyId?.let { targetBookId = it }
        if (targetBookId == 0) targetBookId = preOddResponse?.bookList?.get(0)?.companyId ?: 0 // 未找到时默认取第一家公司

        val model = buildOddSectionRows(targetBookId)
        datas.addAll(model)
        return datas
    }

    /** 赛前指数：公司选择与指数列表 */
    fun buildOddSectionRows(integer: Int?): List<Any> {
        val datas = ArrayList<Any>()
        // The value is set on both presenters; buildPreOddRows passes a company id here. Being
        // public, it can rebuild the odds rows for another company without reloading.
        oddBookSection?.selectedCompanyIndex = integer
        // If buildPreOddRows has never run, the title is absent and only the odds list is
        // returned.
        oddBookSection?.let { datas.add(it) }
        if (oddSection == null) {
            val list = this.preOddResponse?.newList
            val sportId = this.sportId
            // The odds presenter is created once from the cached response; a reverse value of 1
            // turns on its reverse flag.
            val isReverse = preOddResponse?.reverse == 1
            oddSection = PreMatchOddPresenter(list, sportId, isReverse)
        }
        oddSection?.selectedIndex = integer
        oddSection?.let { datas.add(it) }
        return datas
    }


    /** 联赛积分排名：主客队排名行 */
    private fun buildLeagueRankRows(response: LeaguePartTeamModel?): List<Any> {
        val datas = ArrayList<Any>()
        // Row order is home header, divider, tournament title, home values, divider, then header,
        // divider, title and values for the away team; the 0.5dp #EEEEEE spacers serve as
        // dividers.
        if (homeTeamHeader == null) {
            homeTeamHeader =
                LeagueRankTeamTitlePresenter(matchInfoResponse?.homeTeam?.teamName, matchInfoResponse?.homeTeam?.logoUrl)
        }
        // Header and value presenters are reused, so each call, including one from the rank switch
        // listener, only replaces the grade and the table row.
        homeTeamHeader?.selectedTeamName = response?.home_table?.grade
        homeTeamHeader?.let { datas.add(it) }
        datas.add(EmptyStateFactory.createIconSized(Color.parseColor("#EEEEEE"), DpiUtil.dp2px(0.5f)))
        // Title rows are created anew on every call and carry the tournament name from
        // matchInfoResponse.
        datas.add(LeagueRankCommonTitlePresenter(matchInfoResponse?.tournament?.tournamentName))
        if (homeRankSection == null) {
            homeRankSection = LeagueRankValueItemPresenter()
        }
        homeRankSection?.teamItem = response?.home_table
        homeRankSection?.let { datas.add(it) }
        datas.add(EmptyStateFactory.createIconSized(Color.parseColor("#EEEEEE"), DpiUtil.dp2px(0.5f)))

        if (awayTeamHeader == null) {
            awayTeamHeader =
                LeagueRankTeamTitlePresenter(matchInfoResponse?.awayTeam?.teamName, matchInfoResponse?.awayTeam?.logoUrl)
        }
        awayTeamHeader?.selectedTeamName = response?.away_table?.grade
        awayTeamHeader?.let { datas.add(it) }
        datas.add(EmptyStateFactory.createIconSized(Color.parseColor("#EEEEEE"), DpiUtil.dp2px(0.5f)))
        datas.add(LeagueRankCommonTitlePresenter(matchInfoResponse?.tournament?.tournamentName))
        if (awayRankSection == null) {
            awayRankSection = LeagueRankValueItemPresenter()
        }
        awayRankSection?.teamItem = response?.away_table
        awayRankSection?.let { datas.add(it) }
        return datas
    }

    /** 详情数据 tab：杯赛排名 */
    private fun buildRankRows(cups: List<TeamRankModel>?): List<Any> {
        val datas = ArrayList<Any>()
        // A null or empty ranking list shows a placeholder row instead of leaving the section
        // blank.
        if (cups.isNullOrEmpty()) {
            datas.add(NotDataTitlePresenter("暂无数据～"))
            return datas
        }
        // 如果缓存存在且总数一致，总数不一致表示赛场有变化，需要重新更新
        if (rankRows.isNotEmpty() && rankRows.size == cups.size) {
            for (i in 0 until rankRows.size) {
                rankRows[i].teamRank = cups[i]
            }
            datas.addAll(rankRows)
        } else {
            rankRows.clear()
            for (i in 0 until cups.size) {
                // Each new row gets its position and both team ids from matchInfoResponse; reused
                // rows keep the ids they were created with.
                val item = CupRankValueItemPresenter(
                    i, matchInfoResponse?.homeTeam?.teamId, matchInfoResponse?.awayTeam?.teamId
                )
                item.teamRank = cups[i]
                datas.add(item)
                rankRows.add(item)
            }
        }
        return datas
    }

    /** 详情数据 tab：对赛往绩 */
    private fun buildHistoryBattleRows(historyBattleMatches: List<NativeMatchModel>?): List<Any> {
        // Stored before the restriction and empty checks so the section builder always sees the
        // latest list.
        this.historyBattleMatches = historyBattleMatches
        val datas = ArrayList<Any>()
        if (AppBaseInfoManager.isRestrictedMode()) {
            return datas
        }
        if (historyBattleMatches.isNullOrEmpty()) {
            return datas
        }
        // The title's listener rebuilds the section with the three filters it reports; its first
        // argument plays no part for this section.
        datas.add(
            MatchBattleMainTitlePresenter(
                title = "对赛往绩", sport_id = this.sportId, changeListener = { type, onlyHome, onlyAway, last20 ->
                    buildHistoryBattleSection(onlyHome, onlyAway, last20)
                })
        )

        // Initial filters come from the values read from preferences at construction.
        val model = buildHistoryBattleSection(
            onlyHomeTeam = historyBattleSameHomeGuest, onlyAwayTeam = historyBattleSameGuest, last20 = historyBattleLast20
        )
        datas.addAll(model)
        return datas
    }

    /** 详情数据 tab：对赛往绩列表 */
    private fun buildHistoryBattleSection(onlyHomeTeam: Boolean, onlyAwayTeam: Boolean, last20: Boolean): List<Any> {
        val datas = ArrayList<Any>()
        // Created once with historyBattleMatches as stored at that time; later calls only run
        // updateTabs.
        if (historyBattleSection == null) {
            historyBattleSection = MatchHistoryBattlePresenter(sportId, matchBaseInfo, historyBattleMatches)
        }

        historyBattleSection?.updateTabs(onlyHomeTeam, onlyAwayTeam, last20)
        historyBattleSection?.let { datas.add(it) }
        return datas
    }


    /** 详情数据 tab：近期战绩 */
    private fun buildRecentMatchRows(historyHome: List<NativeMatchModel>?, historyAway: List<NativeMatchModel>?): List<Any> {
        // Stored first so the section presenter can be built from them, even though the checks
        // below may return early.
        this.homeHistoryMatches = historyHome
        this.awayHistoryMatches = historyAway

        val datas = ArrayList<Any>()
        if (AppBaseInfoManager.isRestrictedMode()) {
            return datas
        }
        // The section is skipped only when both lists are null or empty; one non-empty side is
        // enough.
        if (homeHistoryMatches.isNullOrEmpty()) {
            if (awayHistoryMatches.isNullOrEmpty()) {
                return datas
            }
        }

        // Here the listener's first argument is forwarded as the simple-mode flag.
        datas.add(MatchBattleMainTitlePresenter(
            title = "近期战绩", sport_id = this.sportId, changeListener = { type, onlyHome, onlyAway, last20 ->
                buildRecentBattleRows(type, onlyHome, onlyAway, last20)
            })
        )

        // Initial mode and filters come from the values read from preferences at construction.
        val recordItems = buildRecentBattleRows(
            isSimple = recentRecordSimple,
            onlyHomeTeam = recentRecordSameHomeGuest,
            onlyAwayTeam = recentRecordSameGuest,
            last20 = recentRecordLast20
        )
        datas.addAll(recordItems)
        return datas

    }

    /** 详情数据 tab： 近期战绩 */
    private fun buildRecentBattleRows(
        isSimple: Boolean, onlyHomeTeam: Boolean, onlyAwayTeam: Boolean, last20: Boolean
    ): List<Any> {
        val datas = ArrayList<Any>()
        if (recentBattleSection == null) {
            // Created once with the lists stored by buildRecentMatchRows; every call then applies
            // all four flags together.
            recentBattleSection = MatchRecentBattlePresenter(
                matchBaseInfo,
                homeHistoryMatches,
                awayHistoryMatches,
                sportId
            )
        }
        recentBattleSection?.updateAllFlags(isSimple, onlyHomeTeam, onlyAwayTeam, last20)
        recentBattleSection?.let { datas.add(it) }
        return datas
    }

    /** 详情数据 tab： 战绩特征 */
    private fun buildRecordFeatureRows(recordFeature: RecordFeatureModel?): List<Any> {
        val datas = ArrayList<Any>()
        // The whole section is skipped only when all four entries are null.
        if (recordFeature?.home?.before == null && recordFeature?.home?.after == null && recordFeature?.away?.before == null && recordFeature?.away?.after == null) {
            return datas
        }
        datas.add(NewDataCommonTitlePresenter(title = "战绩特征"))
        datas.add(NewDataRecordFeaturePresenter())
        // Each present entry becomes one row, keyed 1 to 4 for home before, home after, away
        // before and away after, always in that order.
        if (recordFeature?.home?.before != null) {
            datas.add(RecordFeatureItemPresenter(1, recordFeature.home?.before))
        }
        if (recordFeature?.home?.after != null) {
            datas.add(RecordFeatureItemPresenter(2, recordFeature.home?.after))
        }
        if (recordFeature?.away?.before != null) {
            datas.add(RecordFeatureItemPresenter(3, recordFeature.away?.before))
        }
        if (recordFeature?.away?.after != null) {
            datas.add(RecordFeatureItemPresenter(4, recordFeature.away?.after))
        }
        return datas
    }

    /** 详情数据 tab： 赛程安排 */
    private fun buildScheduleRows(
        historyHome: List<NativeMatchModel>?, historyAway: List<NativeMatchModel>?
    ): List<Any> {
        val datas = ArrayList<Any>()
        // Skipped only when both lists are empty; otherwise each non-empty side gets a team
        // header, a column title and one row per match.
        if (historyHome.isNullOrEmpty() && historyAway.isNullOrEmpty()) {
            return datas
        }
        datas.add(NewDataCommonTitlePresenter(title = "赛程安排"))
        if (!historyHome.isNullOrEmpty()) {
            datas.add(LeagueRankTeamTitlePresenter(matchInfoResponse?.homeTeam?.teamName, matchInfoResponse?.homeTeam?.logoUrl))
            datas.add(MatchFutureTitlePresenter())
            for (i in historyHome.indices) {
                val item = historyHome[i]
                // Only home rows pass the isLast flag, true for the final home entry. Each row
                // also gets its position, the team id, the current match id and time, and the
                // tournament's needReverse result.
                val isLast = (i == historyHome.size - 1)
                datas.add(
                    MatchFutureItemPresenter(
                        item, matchInfoResponse?.homeTeam?.teamId, matchInfoResponse?.matchId, matchInfoResponse?.matchTime, matchBaseInfo?.tournament?.needReverse(), i, isLast
                    )
                )
            }
        }
        if (!historyAway.isNullOrEmpty()) {
            datas.add(LeagueRankTeamTitlePresenter(matchInfoResponse?.awayTeam?.teamName, matchInfoResponse?.awayTeam?.logoUrl))
            datas.add(MatchFutureTitlePresenter())
            for (i in historyAway.indices) {
                val item = historyAway[i]
                datas.add(
                    MatchFutureItemPresenter(
                        item, matchInfoResponse?.awayTeam?.teamId, matchInfoResponse?.matchId, matchInfoResponse?.matchTime, matchBaseInfo?.tournament?.needReverse(), i
                    )
                )
            }
        }
        return datas
    }

    /** 详情数据 tab： 数据对比 */
    fun buildCompareRows(): List<Any> {
        val datas = ArrayList<Any>()
        // Saved compare options parsed from JSON; a missing entry falls back to a default
        // StatFilterOptions. Being public, this can be called again to re-read the saved options.
        val info = preferences.getObjectFromJson("key_native_data_compare_edit", StatFilterOptions::class.java) ?: StatFilterOptions()

        // The compare presenter is made once with compareModel and editClick; every call pushes
        // the current options into it.
        if (compareSection == null) {
            compareSection = NewDataComparePresenter(compareModel, editClick)
        }
        compareSection?.updateEditInfo(info)
        compareSection?.let { datas.add(it) }
        return datas
    }

    /** 详情数据 tab： 联赛指数比较 */
    private fun buildLeagueOddRows(leagueOddCompareResponse: NativeLeagueOddCompareResponse?): List<Any> {
        val datas = ArrayList<Any>()
        // Restricted mode or a missing response yields no rows.
        if (AppBaseInfoManager.isRestrictedMode()) {
            return datas
        }
        if (leagueOddCompareResponse == null) {
            return datas
        }
        val model = buildLeagueCompareRows(leagueOddCompareResponse)
        datas.addAll(model)
        return datas
    }

    /** 详情数据 tab： 联赛指数比较 */
    private fun buildLeagueCompareRows(leagueOddCompareResponse: NativeLeagueOddCompareResponse?): List<Any> {
        val datas = ArrayList<Any>()
        // At least one side is needed. Each present side adds one item row, keyed 1 for home and 2
        // for away, that gets both sides' data and its own side's description.
        if (leagueOddCompareResponse?.home == null && leagueOddCompareResponse?.away == null) {
            return datas
        }
        datas.add(NewDataCommonTitlePresenter(title = "联赛指数对比"))
        // The column title shows the home description with its spaces removed.
        datas.add(LeagueOddCompareTitlePresenter(leagueOddCompareResponse.home_description?.replace(" ", "")))
        if (leagueOddCompareResponse.home != null) {
            datas.add(
                LeagueOddCompareItemPresenter(
                    1, leagueOddCompareResponse.home, leagueOddCompareResponse.away, leagueOddCompareResponse.home_description
                )
            )
        }
        if (leagueOddCompareResponse.away != null) {

            datas.add(
                LeagueOddCompareItemPresenter(
                    2, leagueOddCompareResponse.home, leagueOddCompareResponse.away, leagueOddCompareResponse.away_description
                )
            )
        }
        return datas
    }

    /** 技术统计 tab：赛事数据 */
    private fun buildTechRows(resp: NativeDataTechResp?): List<Any> {
        // Section order on the tech tab is state, win handicap, basic data, then other stats. A
        // 20dp spacer with color 0 (transparent) closes the list only if some section produced
        // rows.
        val datas = ArrayList<Any>()
        datas.addAll(buildTechStateRows(resp?.techState))
        datas.addAll(buildWinHandicapRows(resp?.winHandicapStatics))
        datas.addAll(buildTechBasicRows(resp))
        datas.addAll(buildOtherStatRows(resp?.techOther))
        if (datas.isNotEmpty()) datas.add(EmptyStateFactory.createIconSized(0, DpiUtil.dp2px(20f)))
        return datas
    }

    /** 技术统计 tab：赢指对比 */
    private fun buildWinHandicapRows(winHandicapStatics: WinHandicapStaticsModel?): List<Any> {
        val datas = ArrayList<Any>()
        // Shown when at least one side exists; each of the four item rows, keyed 1 to 4, receives
        // the whole model.
        if (winHandicapStatics?.home == null && winHandicapStatics?.away == null) {
            return datas
        }
        datas.add(GoalStaticTitlePresenter(title = "赢指对比", matchInfoResponse, winHandicapStatics?.jumpUrl))
        datas.add(WinHandicapSubtitlePresenter())
        datas.add(WinHandicapItemPresenter(1, winHandicapStatics))
        datas.add(WinHandicapItemPresenter(2, winHandicapStatics))
        datas.add(WinHandicapItemPresenter(3, winHandicapStatics))
        datas.add(WinHandicapItemPresenter(4, winHandicapStatics))
        return datas
    }

    /** 技术统计 tab：基础数据对比 */
    private fun buildTechBasicRows(model: NativeDataTechResp?): List<Any> {
        val datas = ArrayList<Any>()
        datas.addAll(buildGoalStatisticRows(model?.goalStaticNum))
        // The main title goes in at the front only when goal rows exist, so a missing goal model
        // removes the whole block.
        if (datas.isNotEmpty()) {
            datas.add(0, NewDataMainTitlePresenter("基础数据对比"))
        }
        return datas
    }

    /** 技术统计 tab：进球数统计 */
    private fun buildGoalStatisticRows(techBasic: GoalStatisticNumberModel?): List<Any> {
        val datas = ArrayList<Any>()
        // Both sides must be present here, whereas the handicap and state sections need only one.
        if (techBasic?.home == null || techBasic.away == null) {
            return datas
        }
        datas.add(GoalStaticTitlePresenter(title = "进球数统计", matchInfoResponse, techBasic.jumpUrl))

        // total_matches is the denominator for every ratio below. Example: 10 matches and a
        // total_normal_05 of 7 give 0.7f; 0 matches give 0f instead of a division by zero.
        val homeValue1 = techBasic.home?.total_matches ?: 0
        val awayValue1 = techBasic.away?.total_matches ?: 0
        val homeValue2 = techBasic.home?.total_normal_05 ?: 0
        val awayValue2 = techBasic.away?.total_normal_05 ?: 0
        val homePercent2 = if (homeValue1 == 0) 0f else (homeValue2.toFloat() / homeValue1)
        val awayPercent2 = if (awayValue1 == 0) 0f else (awayValue2.toFloat() / awayValue1)
        // Each row gets the two ratios for its bars and the two raw counts.
        datas.add(GoldNumStaticItemPresenter("05+", homePercent2, awayPercent2, homeValue2, awayValue2))

        val homeValue3 = techBasic.home?.total_normal_15 ?: 0
        val awayValue3 = techBasic.away?.total_normal_15 ?: 0
        val homePercent3 = if (homeValue1 == 0) 0f else (homeValue3.toFloat() / homeValue1)
        val awayPercent3 = if (awayValue1 == 0) 0f else (awayValue3.toFloat() / awayValue1)
        datas.add(GoldNumStaticItemPresenter("15+", homePercent3, awayPercent3, homeValue3, awayValue3))

        val homeValue4 = techBasic.home?.total_normal_25 ?: 0
        val awayValue4 = techBasic.away?.total_normal_25 ?: 0
        val homePercent4 = if (homeValue1 == 0) 0f else (homeValue4.toFloat() / homeValue1)
        val awayPercent4 = if (awayValue1 == 0) 0f else (awayValue4.toFloat() / awayValue1)
        datas.add(GoldNumStaticItemPresenter("25+", homePercent4, awayPercent4, homeValue4, awayValue4))

        val homeValue5 = techBasic.home?.total_normal_35 ?: 0
        val awayValue5 = techBasic.away?.total_normal_35 ?: 0
        val homePercent5 = if (homeValue1 == 0) 0f else (homeValue5.toFloat() / homeValue1)
        val awayPercent5 = if (awayValue1 == 0) 0f else (awayValue5.toFloat() / awayValue1)
        datas.add(GoldNumStaticItemPresenter("35+", homePercent5, awayPercent5, homeValue5, awayValue5))
        return datas
    }


    /** 技术统计 tab： 其他统计 */
    private fun buildOtherStatRows(techOther: TechOtherModel?): List<Any> {
        val datas = ArrayList<Any>()
        // Both sides are required, as for the goal rows; this title gets an empty jump string.
        if (techOther?.home == null || techOther.away == null) {
            return datas
        }
        datas.add(GoalStaticTitlePresenter(title = "其他统计", matchInfoResponse, ""))

        // Same ratio rule as the goal rows: each count over that side's total_matches, and 0f when
        // that total is 0.
        val homeValue1 = techOther.home?.total_matches ?: 0
        val awayValue1 = techOther.away?.total_matches ?: 0

        val homeValue2 = techOther.home?.total_normal_bts ?: 0
        val awayValue2 = techOther.away?.total_normal_bts ?: 0
        val homePercent2 = if (homeValue1 == 0) 0f else (homeValue2.toFloat() / homeValue1)
        val awayPercent2 = if (awayValue1 == 0) 0f else (awayValue2.toFloat() / awayValue1)
        datas.add(GoldNumStaticItemPresenter("双方进球", homePercent2, awayPercent2, homeValue2, awayValue2))

        val homeValue3 = techOther.home?.total_normal_cs ?: 0
        val awayValue3 = techOther.away?.total_normal_cs ?: 0
        val homePercent3 = if (homeValue1 == 0) 0f else (homeValue3.toFloat() / homeValue1)
        val awayPercent3 = if (awayValue1 == 0) 0f else (awayValue3.toFloat() / awayValue1)
        datas.add(GoldNumStaticItemPresenter("零封对手", homePercent3, awayPercent3, homeValue3, awayValue3))

        val homeValue4 = techOther.home?.total_half_normal_goal ?: 0
        val awayValue4 = techOther.away?.total_half_normal_goal ?: 0
        val homePercent4 = if (homeValue1 == 0) 0f else (homeValue4.toFloat() / homeValue1)
        val awayPercent4 = if (awayValue1 == 0) 0f else (awayValue4.toFloat() / awayValue1)
        datas.add(GoldNumStaticItemPresenter("上下半场进球", homePercent4, awayPercent4, homeValue4, awayValue4))

        val homeValue5 = techOther.home?.total_half_normal_loss_goal ?: 0
        val awayValue5 = techOther.away?.total_half_normal_loss_goal ?: 0
        val homePercent5 = if (homeValue1 == 0) 0f else (homeValue5.toFloat() / homeValue1)
        val awayPercent5 = if (awayValue1 == 0) 0f else (awayValue5.toFloat() / awayValue1)
        datas.add(GoldNumStaticItemPresenter("上下半场丢球", homePercent5, awayPercent5, homeValue5, awayValue5))
        return datas
    }


    /** 技术统计 tab：状态对比 */
    private fun buildTechStateRows(techState: TechStateModel?): List<Any> {
        val datas = ArrayList<Any>()
        // Shown if either side exists; past this check techState cannot be null, so jumpUrl is
        // read directly.
        if (techState?.home == null && techState?.away == null) {
            return datas
        }
        // A main title row comes first, then the module's titled header, a column title and three
        // item rows keyed 1 to 3.
        datas.add(NewDataMainTitlePresenter(title = "状态对比"))

        /** 状态对比模块 */
        datas.add(GoalStaticTitlePresenter("状态对比", matchInfoResponse, techState.jumpUrl))
        datas.add(TechStateTitleData())
        datas.add(TechStateItemPresenter(1, techState))
        datas.add(TechStateItemPresenter(2, techState))
        datas.add(TechStateItemPresenter(3, techState))
        return datas
    }

    /**
     * 加载详情数据
     */
    fun loadData(state: Int, sportId: String?, matchId: String?) {

        // State 0 loads the detail-data tab into showDetailItems; any other value loads the
        // tech-stats tab into showMatchItems.
        if (state == 0) {
            // zip waits for all five loaders and emits once. Their order fixes the Tuple5 slots:
            // first odds, second league odds, third basic data, fourth match info, fifth schedule.
            // An error in any loader, including the sportId!! in loadMatchInfo, goes to the error
            // callback.
            disposable = Observable.zip(
                loadPreOdds(), loadLeagueOdds(), loadBasicData(), loadMatchInfo(), loadSchedule()
            ) { odds, leagueOdds, basicData, matchInfoResponse, match ->
                Tuple5(
                    odds.value, leagueOdds.value, basicData.value, matchInfoResponse.value, match.value
                )
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                // Builders run on the main thread after the loaders have filled the cache fields;
                // buildLeagueRankRows, buildRankRows and buildScheduleRows read team data through
                // the matchInfoResponse field.
                val view = this.view ?: return@subscribe
                val datas = ArrayList<Any>()
                // Odds and league odds sections are left out entirely when ChannelChecker's
                // channel check is true.
                if (!ChannelChecker.isHuaweiChannel()) {
                    datas.addAll(buildPreOddRows(it.first)) //赛前指数
                    datas.addAll(buildLeagueOddRows(it.second)) //联赛指数比较
                }

                // Ranking needs the match info for the tournament type and the basic data for the
                // tables.
                datas.addAll(buildRankSection(it.fourth, it.third)) //积分排名
                // The fifth slot is null when the schedule request failed; the chained getters
                // then yield null and each dependent section returns no rows.
                datas.addAll(buildHistoryBattleRows(it.fifth?.getHistoryBattle()))
                datas.addAll(buildRecentMatchRows(it.fifth?.getHomeHistoryMatch(), it.fifth?.getAwayHistoryMatch()))
                datas.addAll(buildRecordFeatureRows(it.third?.recordFeature))
                datas.addAll(
                    buildScheduleRows(
                        historyHome = it.fifth?.getHomeFutureMatch(), historyAway = it.fifth?.getAwayFutureMatch()
                    )
                )
                // A non-empty page ends with a 20dp transparent spacer; an empty one shows a
                // single no-data message.
                if (datas.isNotEmpty()) datas.add(
                    EmptyStateFactory.createIconSized(
                        0, DpiUtil.dp2px(20f)
                    )
                )
                else datas.add(
                    EmptyStateFactory.createMessage("暂无数据～")
                )
                view.showDetailItems(datas)
            }, {
                // On any error the list is replaced by a single error-state row.
                val view = this.view ?: return@subscribe
                val datas = ArrayList<Any>()
                datas.add(EmptyStateFactory.createWithMessage())
                view.showDetailItems(datas)
            })
        } else {
            // flatMap inside just defers calling loadTechData until the chain is subscribed.
            disposable = Observable.just("").flatMap {
                loadTechData()
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                val view = this.view ?: return@subscribe
                val resp = it.value
                val datas = ArrayList<Any>()
                datas.addAll(buildTechRows(resp))
                // The no-data branch is taken exactly when all four tech sections were skipped.
                if (datas.isNotEmpty()) datas.add(
                    EmptyStateFactory.createIconSized(
                        0, DpiUtil.dp2px(20f)
                    )
                )
                else datas.add(
                    EmptyStateFactory.createMessage("暂无数据～")
                )
                view.showMatchItems(datas)
            }, {
                val view = this.view ?: return@subscribe
                val datas = ArrayList<Any>()
                datas.add(EmptyStateFactory.createWithMessage())
                view.showMatchItems(datas)
            })
        }
    }


    /** 加载：赛事信息 */
    private fun loadMatchInfo(): Observable<out Holder<MatchBaseInfoResponse?>> {
        // Runs in map on the io scheduler; a successful response is kept in the field, while an
        // unsuccessful or null result leaves it null and is requested again on the next load.
        // Holder lets a null response pass through the stream, since RxJava 2 rejects null items.
        return Observable.just("").map {
            if (matchInfoResponse == null) {
                // sportId!! throws when sportId is null, which makes the zip in loadData fail.
                matchInfoResponse = NetworkClient.getInstance().syncRequest(
                    MatchBaseInfoRequest(sportId!!, matchId), MatchBaseInfoResponse::class.java
                )?.let { if (it.isSucceed) it.get() else null }
            }
            Holder(matchInfoResponse)
        }.subscribeOn(Schedulers.io())
    }

    /** 加载：赛程安排 */
    private fun loadSchedule(): Observable<out Holder<NativeDataMatchScheduleResp?>> {
        return Observable.just("").map {
            // Same cache-then-request pattern as loadMatchInfo, keyed by sport and match id.
            if (scheduleResponse == null) {
                scheduleResponse = NetworkClient.getInstance().syncRequest(
                    ScheduleResultsRequest(sportId, matchId), NativeDataMatchScheduleResp::class.java
                )?.let { if (it.isSucceed) it.get() else null }
            }
            Holder(scheduleResponse)
        }.subscribeOn(Schedulers.io())
    }


    /** 加载：赛前指数 */
    private fun loadPreOdds(): Observable<out Holder<NativeDataPreOddResponse?>> {
        return Observable.just("").map {
            // Same cache-then-request pattern; the odds request takes match id first, then sport
            // id.
            if (preOddResponse == null) {
                preOddResponse = NetworkClient.getInstance().syncRequest(
                    ZsPreviewRequest(matchId, sportId), NativeDataPreOddResponse::class.java
                )?.let { if (it.isSucceed) it.get() else null }
            }
            Holder(preOddResponse)
        }.subscribeOn(Schedulers.io())
    }

    /** 加载：联赛指数比较 */
    private fun loadLeagueOdds(): Observable<out Holder<NativeLeagueOddCompareResponse?>> {
        return Observable.just("").map {
            // Same cache-then-request pattern; this request takes only the match id.
            if (leagueOddResponse == null) {
                leagueOddResponse = NetworkClient.getInstance().syncRequest(
                    HandicapRecordRequest(matchId), NativeLeagueOddCompareResponse::class.java
                )?.let { if (it.isSucceed) it.get() else null }
            }
            Holder(leagueOddResponse)
        }.subscribeOn(Schedulers.io())
    }

    /** 加载：技术统计数据 */
    private fun loadTechData(): Observable<out Holder<NativeDataTechResp?>> {
        return Observable.just("").map {
            // Same cache-then-request pattern, used alone by the tech tab, so switching tabs
            // repeatedly requests tech data only until one success.
            if (techResponse == null) {
                techResponse = NetworkClient.getInstance().syncRequest(
                    TechStatsRequest(sportId, matchId), NativeDataTechResp::class.java
                )?.let { if (it.isSucceed) it.get() else null }
            }
            Holder(techResponse)
        }.subscribeOn(Schedulers.io())
    }

    /** 加载：基础数据 */
    private fun loadBasicData(): Observable<out Holder<NativeDataBasicModel?>> {
        return Observable.just("").map {
            // Same cache-then-request pattern; the basic data also feeds the record feature
            // section.
            if (basicDataResponse == null) {
                basicDataResponse = NetworkClient.getInstance().syncRequest(
                    MatchBasicInfoRequest(matchId), NativeDataBasicModel::class.java
                )?.let { if (it.isSucceed) it.get() else null }
            }
            Holder(basicDataResponse)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * 构建排名区域
     */
    private fun buildRankSection(matchInfoResponse: MatchBaseInfoResponse?, basicData: NativeDataBasicModel?): List<Any> {
        val datas = ArrayList<Any>()
        // Type 1 takes the league branch and type 2 the cup branch; any other value, or a null
        // response, gives no ranking rows.
        val isLeague = matchInfoResponse?.tournamenType != null && matchInfoResponse.tournamenType == 1
        if (isLeague) {
            // The league branch needs a full or half table; returning here also skips the cup
            // check, which cannot match for type 1 anyway.
            if (basicData?.leagueScoreRank?.whole == null && basicData?.leagueScoreRank?.half == null) {
                return datas
            }
            // The switch title's listener rebuilds the league rows from whichever table it passes
            // back.
            datas.add(
                LeagueSwitchTitlePresenter(
                    basicData?.rankJumpUrl, basicData?.leagueScoreRank?.whole, basicData?.leagueScoreRank?.half,
                    rankSwitchListener = { model ->
                        buildLeagueRankRows(model)
                    })
            )
            // Any saved value other than 0, not only 1, selects the half table; the same key
            // drives the cup branch below.
            val type = preferences.getNormalType<Int>("score_rank_type", Int::class.javaPrimitiveType, 0)
            // 0：全场 1：半场
            when (type) {
                0 -> {
                    // 全场
                    datas.addAll(buildLeagueRankRows(basicData?.leagueScoreRank?.whole))
                }
                else -> {
                    // 半场
                    datas.addAll(buildLeagueRankRows(basicData?.leagueScoreRank?.half))
                }
            }
        }
        val isCup = matchInfoResponse?.tournamenType != null && matchInfoResponse.tournamenType == 2
        if (isCup) {
            if (basicData?.cupScoreRank?.whole == null && basicData?.cupScoreRank?.half == null) {
                return datas
            }

            // The cup branch adds a column header before the rows, and its listener goes through
            // buildRankRows, which reuses row presenters across switches.
            datas.add(
                CupSwitchTitlePresenter(
                    basicData?.rankJumpUrl, basicData?.cupScoreRank?.whole, basicData?.cupScoreRank?.half,
                    rankSwitchListener = { data ->
                        buildRankRows(data)
                    })
            )
            datas.add(CupRankHeaderPresenter())
            val type = preferences.getNormalType<Int>("score_rank_type", Int::class.javaPrimitiveType, 0)
            // 0：全场 1：半场
            when (type) {
                0 -> {
                    // 全场
                    datas.addAll(buildRankRows(basicData?.cupScoreRank?.whole))
                }
                else -> {
                    // 半场
                    datas.addAll(buildRankRows(basicData?.cupScoreRank?.half))
                }
            }

        }
        return datas
    }

    fun attachView(view: DetailListView) {
        // Callbacks drop results while no view is attached, so this must come before loaded data
        // is expected on screen.
        this.view = view
    }

    fun detachView() {
        this.view = null
        // Disposing stops pending callbacks, and cancelBySign(this) asks the NetworkClient to
        // cancel by this presenter's sign.
        DisposableHelper.dispose(disposable)
        NetworkClient.getInstance().cancelBySign(this)
    }

}

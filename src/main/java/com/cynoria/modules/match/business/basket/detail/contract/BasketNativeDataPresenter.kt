/*
 * Loads six pre-match analysis responses for one basketball match in parallel and turns them into
 * a single ordered list of row presenters for a BasketDetailDataListener. Call attachView before
 * load so the result has somewhere to go. Each request runs on an IO thread and wraps its result
 * in a Holder; zipResults unwraps the six results into a Tuple6, and onDataLoaded runs the convert
 * methods in a fixed order on the main thread. The convert methods cache raw lists and lazily
 * built section presenters in fields. Filter toggles and company changes then rebuild their
 * sections from that cache without a new request, and detach drops the view and stops pending
 * work.
 */
package com.cynoria.modules.match.business.basket.detail.contract

import com.cynoria.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businesscommon.model.Tuple6
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.manager.AppBaseInfoManager
import com.cynoria.modules.match.business.basket.detail.model.HandicapRecordRequest
import com.cynoria.modules.match.business.basket.detail.model.MatchTotalScoreResp
import com.cynoria.modules.match.business.basket.detail.model.OddTrendResp
import com.cynoria.modules.match.business.basket.detail.model.ScoreDistributionRequest
import com.cynoria.modules.match.business.basket.detail.model.StrengthRankResp
import com.cynoria.modules.match.business.basket.detail.model.StrengthRankingRequest
import com.cynoria.modules.match.business.basket.detail.model.TeamTotalScoreResp
import com.cynoria.modules.match.business.basket.detail.model.TotalScoreDistributedRequest
import com.cynoria.modules.match.business.basket.detail.page.BasketDetailDataListener
import com.cynoria.modules.match.business.basket.detail.vhs.MatchTotalScorePresenter
import com.cynoria.modules.match.business.basket.detail.vhs.OddTrendPresenter
import com.cynoria.modules.match.business.basket.detail.vhs.StrengthRankPresenter
import com.cynoria.modules.match.business.basket.detail.vhs.TeamTotalScorePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddCompanyBean
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerBaseInfo
import com.cynoria.modules.match.business.soccer.detail.model.NativeDataMatchScheduleResp
import com.cynoria.modules.match.business.soccer.detail.model.NativeDataPreOddResponse
import com.cynoria.modules.match.business.soccer.detail.model.NativeMatchModel
import com.cynoria.modules.match.business.soccer.detail.model.ScheduleResultsRequest
import com.cynoria.modules.match.business.soccer.detail.model.ZsPreviewRequest
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.LeagueRankTeamTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.MatchBattleMainTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.MatchFutureItemPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.MatchFutureTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.MatchHistoryBattlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.MatchRecentBattlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.PreMatchOddPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.SelectCompanyTitlePresenter
import com.cynoria.modules.settings.access.ChannelChecker
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections

/** 篮球比赛数据分析 Presenter */
class BasketNativeDataPresenter(
  val sportId: String?,
  val matchId: String?,
  private val matchInfo: MatchSoccerBaseInfo?,
  private val companyClick: (Int?, List<OddCompanyBean>) -> Unit,
) {

  /**
   * Set by attachView and cleared by detach; a null view makes finished loads and errors do
   * nothing.
   */
  private var view: BasketDetailDataListener? = null
  /**
   * Holds the subscription of the most recent load so that detach can dispose it.
   */
  private var disposable: Disposable? = null

  // 会话缓存 —— 重算可见项必须依赖
  private var preOddResponse: NativeDataPreOddResponse? = null
  /**
   * Created once, on the first convertPreOdds that has odds, so later calls keep the first book
   * list it was given.
   */
  private var oddCompanySection: SelectCompanyTitlePresenter? = null
  /**
   * Built lazily by createOddItems from preOddResponse as it is at that moment; later calls only
   * move its selected index.
   */
  private var oddSection: PreMatchOddPresenter? = null

  // buildHistorySection / buildRecentSection 中相同数据被多轮切换，需会话缓存
  private var historyBattleList: List<NativeMatchModel>? = null
  /**
   * Built on the first buildHistorySection call from historyBattleList, then reused for every
   * filter change.
   */
  private var historySection: MatchHistoryBattlePresenter? = null

  /**
   * The recent-match lists are stored even when the section is hidden, so buildRecentSection
   * always sees the latest load.
   */
  private var recentHomeList: List<NativeMatchModel>? = null
  private var recentAwayList: List<NativeMatchModel>? = null
  private var recentSection: MatchRecentBattlePresenter? = null

  /**
   * Read again by convertPreOdds on each load to find the last chosen odds company.
   */
  private var preferences = MainSpManager.instance.preferences

  // 筛选选项初始值，构造时从 SP 读取一次
  private val historySameHomeGuest: Boolean =
    MainSpManager.instance.preferences.getNormalType("basket_history_battle_same_home_guest", Boolean::class.java, false)
  /**
   * Each filter default is read once at construction, so later preference writes do not change it
   * for this instance.
   */
  private val historySameGuest: Boolean =
    MainSpManager.instance.preferences.getNormalType("basket_history_battle_same_guest", Boolean::class.java, false)
  private val historyLast20: Boolean =
    MainSpManager.instance.preferences.getNormalType("basket_history_battle_last_20", Boolean::class.java, false)
  private val recentSameHomeGuest: Boolean =
    MainSpManager.instance.preferences.getNormalType("basket_recent_record_same_home_guest", Boolean::class.java, false)
  private val recentSameGuest: Boolean =
    MainSpManager.instance.preferences.getNormalType("basket_recent_record_same_guest", Boolean::class.java, false)
  private val recentLast20: Boolean =
    MainSpManager.instance.preferences.getNormalType("basket_recent_record_last_20", Boolean::class.java, false)

  /**
   * Must come before load, because onDataLoaded returns at once while view is null.
   */
  fun attachView(view: BasketDetailDataListener) {
    this.view = view
  }

  /**
   * zip waits for all six sources and pairs them one-to-one; if any source throws, the whole zip
   * goes to onDataError and the user sees only the empty state.
   */
  fun load() {
    disposable = Observable.zip(
      preOddObservable(),
      strengthRankObservable(),
      scheduleObservable(),
      oddTrendObservable(),
      teamTotalScoreObservable(),
      totalScoreObservable(),
    ) { preOdd, strength, schedule, oddTrend, teamTotal, totalScore ->
      zipResults(preOdd, strength, schedule, oddTrend, teamTotal, totalScore)
    }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ tuple -> onDataLoaded(tuple) }, { error -> onDataError(error) })
  }

  /** 合并六个接口的结果并生成列表项 */
  private fun onDataLoaded(t: Tuple6<NativeDataPreOddResponse?, StrengthRankResp?, NativeDataMatchScheduleResp?, OddTrendResp?, TeamTotalScoreResp?, MatchTotalScoreResp?>) {
    // A load that finishes after detach is dropped here, so nothing is pushed to a view that is
    // gone.
    if (view == null) return

    val viewModelList = mutableListOf<Any>()

    // 1. 赛前指数
    if (!ChannelChecker.isHuaweiChannel()) {
      // On that channel the pre-match odds section is skipped, and convertPreOdds never runs, so
      // preOddResponse stays unset.
      viewModelList.addAll(convertPreOdds(t.first))
    }

    // 2. 实力排名
    viewModelList.addAll(convertStrengthRank(t.second))

    // 3. 赛程（历史战绩 + 近期比赛）
    val schedule = t.third
    // A null schedule still goes through the convert calls, which then store null lists and return
    // nothing.
    viewModelList.addAll(convertHistoryBattle(schedule?.getHistoryBattle()))
    // Recent matches are shown when either team has history, unlike the future schedule below,
    // which needs both teams.
    viewModelList.addAll(convertRecentBattle(schedule?.getHomeHistoryMatch(), schedule?.getAwayHistoryMatch()))

    // 4. 联赛指数走势
    if (!ChannelChecker.isHuaweiChannel()) {
      // Same channel gate as the odds section, so both odds-related sections appear or vanish
      // together.
      viewModelList.addAll(convertOddTrend(t.fourth))
    }

    // 5. 球队入球分数统计
    viewModelList.addAll(convertTeamTotalScore(t.fifth))

    // 6. 总分统计
    viewModelList.addAll(convertTotalScore(t.sixth))

    // 7. 赛程安排
    viewModelList.addAll(convertFutureMatches(schedule?.getHomeFutureMatch(), schedule?.getAwayFutureMatch()))

    // 8. 无数据时显示默认空态
    if (viewModelList.isEmpty()) {
      // Only when every section came back empty is the single default empty row shown.
      viewModelList.add(EmptyVhBuilder.genDefaultEmpty())
    }

    // The safe call is kept even though view was checked on entry, so the value is re-read here
    // rather than assumed.
    view?.onDataLoaded(viewModelList)
  }

  private fun onDataError(throwable: Throwable) {
    // After detach there is no view and the error is dropped.
    val detailView = view ?: return
    // 加载失败时显示默认空态
    detailView.onDataLoaded(Collections.singletonList(EmptyVhBuilder.genDefaultEmpty()))
  }

  /**
   * Order matters: clearing view first makes any result that still arrives a no-op in
   * onDataLoaded.
   */
  fun detach() {
    view = null
    DisposableHelper.dispose(disposable)
    // Also asks NetworkClient to cancel requests tied to this presenter, beside disposing the
    // stream.
    NetworkClient.getInstance().cancel(this)
  }

  // ========== Convert 方法：API 响应 → ViewModel 转换 ==========

  private fun convertPreOdds(response: NativeDataPreOddResponse?): List<Any> {
    // Cached before the hide and empty checks so that createOddItems can build from it even when
    // this call returns nothing.
    preOddResponse = response
    val viewModelList = mutableListOf<Any>()

    if (AppBaseInfoManager.isHide) return viewModelList

    val newList = response?.newList
    // The odds section needs a non-empty newList; without one, neither the company picker nor the
    // odds rows appear.
    if (newList == null || newList.isEmpty()) return viewModelList

    // 公司选择 section（懒创建）
    if (oddCompanySection == null) {
      oddCompanySection = SelectCompanyTitlePresenter(preOddResponse?.bookList, companyClick)
    }

    // 从 SP 读取上次选择的公司，不在列表中时取第一个
    val savedBookId = preferences.getNormalType("basket_pre_match_odd_id", Int::class.java, response?.currentBookId)
    // Picks the saved company only if it is still in bookList. For example, saved id 5 with books
    // 3 and 5 gives 5, while saved id 7 gives 0 at this step.
    var bookId = response?.bookList?.firstOrNull { it.companyId == savedBookId }?.companyId ?: 0
    // Falls back to the first book, so 0 above becomes 3 in that example; an empty or null
    // bookList leaves the id at 0.
    if (bookId == 0) bookId = response?.bookList?.getOrNull(0)?.companyId ?: 0

    // Delegates to the same builder used for later company changes, so the first render and a
    // reselection produce the same two rows.
    viewModelList.addAll(createOddItems(bookId))

    return viewModelList
  }

  private fun convertHistoryBattle(historyBattle: List<NativeMatchModel>?): List<Any> {
    // 给 MatchHistoryBattlePresenter 切换使用
    historyBattleList = historyBattle
    // historyBattleList is stored before this point so that the filter callback can rebuild the
    // section even after a hidden or empty load.
    val viewModelList = mutableListOf<Any>()

    if (AppBaseInfoManager.isHide) return viewModelList
    // With no head-to-head games, neither the title row nor the section is added.
    if (historyBattle.isNullOrEmpty()) return viewModelList

    // 切换筛选项时刷新历史战绩 section
    viewModelList.add(MatchBattleMainTitlePresenter("对赛往绩", sportId) { _, sameHomeVsGuest, sameVsGuest, last20Games ->
      buildHistorySection(sameHomeVsGuest, sameVsGuest, last20Games)
    })

    // The first render uses the filter values read from preferences; later toggles come through
    // the title callback above.
    viewModelList.addAll(buildHistorySection(
      sameHomeVsGuest = historySameHomeGuest,
      sameVsGuest = historySameGuest,
      last20Games = historyLast20
    ))

    return viewModelList
  }

  private fun convertFutureMatches(homeFutureMatches: List<NativeMatchModel>?, awayFutureMatches: List<NativeMatchModel>?): List<Any> {
    val viewModelList = mutableListOf<Any>()

    // 任一侧无未来比赛时不显示该 section
    if (homeFutureMatches.isNullOrEmpty() || awayFutureMatches.isNullOrEmpty()) return viewModelList

    // The section is a shared title, then for each team a name/logo header, a column title and one
    // row per match, home team first.
    viewModelList.add(NewDataCommonTitlePresenter("赛程安排"))

    // home 队未来比赛
    viewModelList.add(LeagueRankTeamTitlePresenter(
      matchInfo?.homeInfo?.cnAlias,
      matchInfo?.homeInfo?.logo?.url
    ))
    viewModelList.add(MatchFutureTitlePresenter())
    // index is the position within that team's own list, so it restarts at 0 for the away team.
    homeFutureMatches.forEachIndexed { index, match ->
      viewModelList.add(MatchFutureItemPresenter(
        model = match,
        baseTeamId = matchInfo?.homeInfo?.teamId,
        baseMatchId = matchInfo?.matchId,
        baseMatchTime = matchInfo?.startTime,
        reverse = matchInfo?.tournament?.needReverse(),
        index = index,
      ))
    }

    // away 队未来比赛
    viewModelList.add(LeagueRankTeamTitlePresenter(
      matchInfo?.awayInfo?.cnAlias,
      matchInfo?.awayInfo?.logo?.url
    ))
    viewModelList.add(MatchFutureTitlePresenter())
    // Same layout as the home block, but matches are measured against the away team's id.
    awayFutureMatches.forEachIndexed { index, match ->
      viewModelList.add(MatchFutureItemPresenter(
        model = match,
        baseTeamId = matchInfo?.awayInfo?.teamId,
        baseMatchId = matchInfo?.matchId,
        baseMatchTime = matchInfo?.startTime,
        reverse = matchInfo?.tournament?.needReverse(),
        index = index,
      ))
    }

    return viewModelList
  }

  private fun convertRecentBattle(homeHistoryMatch: List<NativeMatchModel>?, awayHistoryMatch: List<NativeMatchModel>?): List<Any> {
    // 给 MatchRecentBattlePresenter 切换使用
    recentHomeList = homeHistoryMatch
    // Cached for buildRecentSection, which the title callback below can call again later.
    recentAwayList = awayHistoryMatch
    val viewModelList = mutableListOf<Any>()

    if (AppBaseInfoManager.isHide) return viewModelList
    // Skipped only when both teams lack history; one non-empty side is enough to show the title
    // and section.
    if (recentHomeList.isNullOrEmpty() && recentAwayList.isNullOrEmpty()) return viewModelList

    // 切换筛选项时刷新近期比赛 section
    viewModelList.add(MatchBattleMainTitlePresenter("近期比赛", sportId) { _, sameHomeVsGuest, sameVsGuest, last20Games ->
      buildRecentSection(sameHomeVsGuest, sameVsGuest, last20Games)
    })

    viewModelList.addAll(buildRecentSection(
      sameHomeVsGuest = recentSameHomeGuest,
      sameVsGuest = recentSameGuest,
      last20Games = recentLast20
    ))

    return viewModelList
  }

  private fun convertOddTrend(response: OddTrendResp?): List<Any> {
    val viewModelList = mutableListOf<Any>()

    if (AppBaseInfoManager.isHide) return viewModelList
    // Shown when at least one side has trend data, which also guarantees response is non-null for
    // the !! below.
    if (response?.home == null && response?.away == null) return viewModelList

    viewModelList.add(NewDataCommonTitlePresenter("联赛指数走势"))
    viewModelList.add(OddTrendPresenter(
      resp = response!!,
      reverse = matchInfo?.tournament?.needReverse() ?: false,
      matchInfo = matchInfo
    ))

    return viewModelList
  }

  private fun convertTeamTotalScore(response: TeamTotalScoreResp?): List<Any> {
    val viewModelList = mutableListOf<Any>()

    if (AppBaseInfoManager.isHide) return viewModelList
    // Unlike the odd trend, this section needs both home and away data.
    if (response?.home == null || response.away == null) return viewModelList

    viewModelList.add(NewDataCommonTitlePresenter("球队入球分数统计"))

    viewModelList.add(TeamTotalScorePresenter(response, matchInfo?.tournament?.needReverse() ?: false))

    return viewModelList
  }

  private fun convertTotalScore(response: MatchTotalScoreResp?): List<Any> {
    val viewModelList = mutableListOf<Any>()

    // This section, like strength rank below, is not gated by AppBaseInfoManager.isHide and shows
    // whenever both sides are present.
    if (response?.home == null || response.away == null) return viewModelList

    viewModelList.add(NewDataCommonTitlePresenter("总分统计"))

    viewModelList.add(MatchTotalScorePresenter(response, matchInfo?.tournament?.needReverse() ?: false))

    return viewModelList
  }

  private fun convertStrengthRank(response: StrengthRankResp?): List<Any> {
    val viewModelList = mutableListOf<Any>()

    // Requires both home_match and away_match; a null response also fails here, so nothing is
    // added.
    if (response?.home_match == null || response.away_match == null) return viewModelList

    viewModelList.add(NewDataCommonTitlePresenter("实力排名"))

    viewModelList.add(StrengthRankPresenter(response, matchInfo?.tournament?.needReverse() ?: false))

    return viewModelList
  }

  // ========== 构建方法：ViewModel / Section 生成 ==========

  // 以下构建方法复用缓存的 Presenter，并按新的筛选选项刷新。

  /** 历史战绩 section */
  private fun buildHistorySection(
    sameHomeVsGuest: Boolean,
    sameVsGuest: Boolean,
    last20Games: Boolean,
  ): List<Any> {
    val viewModelList = mutableListOf<Any>()
    // The section presenter is built only once; later calls reuse it with new filters and do not
    // pick up a newer historyBattleList.
    if (historySection == null) {
      historySection = MatchHistoryBattlePresenter(sportId, matchInfo, historyBattleList)
    }
    // Applies the three filter flags to the cached presenter; the returned list holds that same
    // instance, not a new one.
    historySection?.updateTabs(sameHomeVsGuest, sameVsGuest, last20Games)
    historySection?.let { viewModelList.add(it) }
    return viewModelList
  }

  /** 近期比赛 section */
  private fun buildRecentSection(
    sameHomeVsGuest: Boolean,
    sameVsGuest: Boolean,
    last20Games: Boolean,
  ): List<Any> {
    val viewModelList = mutableListOf<Any>()
    if (recentSection == null) {
      // Same reuse rule as the history section: the lists passed on the first call stay with this
      // presenter.
      recentSection = MatchRecentBattlePresenter(matchInfo, recentHomeList, recentAwayList, sportId)
    }
    recentSection?.updateFlags(sameHomeVsGuest, sameVsGuest, last20Games)
    recentSection?.let { viewModelList.add(it) }
    return viewModelList
  }

  /** 赛前指数 section = 公司选择 section + 指数 section */
  fun createOddItems(companyId: Int?): List<Any> {
    val viewModelList = mutableListOf<Any>()
    // Public so that the caller can rebuild both rows for another company id; the picker is
    // updated only if convertPreOdds already created it.
    oddCompanySection?.selectedCompanyIndex = companyId
    oddCompanySection?.let { viewModelList.add(it) }
    // Created on first use from the cached response, so preOddResponse must be set first or the
    // odds list is null.
    if (oddSection == null) {
      oddSection = PreMatchOddPresenter(
        preOddResponse?.newList,
        sportId,
        preOddResponse?.reverse == 1,
      )
    }
    // Uses the same company id as the picker so the highlighted company and the odds shown stay in
    // step.
    oddSection?.selectedIndex = companyId
    oddSection?.let { viewModelList.add(it) }
    return viewModelList
  }

  // ========== 私有辅助方法 ==========

  private fun scheduleObservable(): Observable<Holder<NativeDataMatchScheduleResp?>> {
    // just("").map defers the blocking requestSync until subscription, and subscribeOn moves it
    // onto an IO thread.
    return Observable.just("").map {
      val resp = NetworkClient.getInstance().requestSync(
        ScheduleResultsRequest(sportId, matchId),
        NativeDataMatchScheduleResp::class.java
      )
      // The response counts only when it is non-null and isSucceed is true; anything else becomes a null
      // value inside the Holder, so this section is skipped while the other five still render.
      Holder<NativeDataMatchScheduleResp?>(if (resp != null && resp.isSucceed) resp.get() else null)
    }.subscribeOn(Schedulers.io())
  }

  /**
   * Same pattern as the schedule request: a failed or unsuccessful call becomes a null value
   * inside the Holder, not an error.
   */
  private fun totalScoreObservable(): Observable<Holder<MatchTotalScoreResp?>> {
    return Observable.just("").map {
      val resp = NetworkClient.getInstance().requestSync(
        TotalScoreDistributedRequest(matchId),
        MatchTotalScoreResp::class.java
      )
      Holder<MatchTotalScoreResp?>(if (resp != null && resp.isSucceed) resp.get() else null)
    }.subscribeOn(Schedulers.io())
  }

  private fun oddTrendObservable(): Observable<Holder<OddTrendResp?>> {
    return Observable.just("").map {
      val resp = NetworkClient.getInstance().requestSync(
        HandicapRecordRequest(matchId),
        OddTrendResp::class.java
      )
      Holder<OddTrendResp?>(if (resp != null && resp.isSucceed) resp.get() else null)
    }.subscribeOn(Schedulers.io())
  }

  private fun preOddObservable(): Observable<Holder<NativeDataPreOddResponse?>> {
    return Observable.just("").map {
      val resp = NetworkClient.getInstance().requestSync(
        ZsPreviewRequest(matchId, sportId),
        NativeDataPreOddResponse::class.java
      )
      Holder<NativeDataPreOddResponse?>(if (resp != null && resp.isSucceed) resp.get() else null)
    }.subscribeOn(Schedulers.io())
  }

  private fun strengthRankObservable(): Observable<Holder<StrengthRankResp?>> {
    return Observable.just("").map {
      val resp = NetworkClient.getInstance().requestSync(
        StrengthRankingRequest(matchId),
        StrengthRankResp::class.java
      )
      Holder<StrengthRankResp?>(if (resp != null && resp.isSucceed) resp.get() else null)
    }.subscribeOn(Schedulers.io())
  }

  private fun teamTotalScoreObservable(): Observable<Holder<TeamTotalScoreResp?>> {
    return Observable.just("").map {
      val resp = NetworkClient.getInstance().requestSync(
        ScoreDistributionRequest(matchId),
        TeamTotalScoreResp::class.java
      )
      Holder<TeamTotalScoreResp?>(if (resp != null && resp.isSucceed) resp.get() else null)
    }.subscribeOn(Schedulers.io())
  }

  companion object {
    /**
     * The Holder wrapper exists because RxJava 2 streams cannot carry null items; here the six
     * values are unwrapped, keeping nulls for failed requests.
     */
    private fun zipResults(
      preOdd: Holder<NativeDataPreOddResponse?>,
      strength: Holder<StrengthRankResp?>,
      schedule: Holder<NativeDataMatchScheduleResp?>,
      oddTrend: Holder<OddTrendResp?>,
      teamTotal: Holder<TeamTotalScoreResp?>,
      totalScore: Holder<MatchTotalScoreResp?>,
    ): Tuple6<NativeDataPreOddResponse?, StrengthRankResp?, NativeDataMatchScheduleResp?, OddTrendResp?, TeamTotalScoreResp?, MatchTotalScoreResp?> {
      return Tuple6<NativeDataPreOddResponse?, StrengthRankResp?, NativeDataMatchScheduleResp?, OddTrendResp?, TeamTotalScoreResp?, MatchTotalScoreResp?>(
        first = preOdd.value,
        second = strength.value,
        third = schedule.value,
        fourth = oddTrend.value,
        fifth = teamTotal.value,
        sixth = totalScore.value,
      )
    }
  }
}

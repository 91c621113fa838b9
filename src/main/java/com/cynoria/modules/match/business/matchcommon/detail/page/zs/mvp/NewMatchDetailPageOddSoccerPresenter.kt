/*
 * Builds the rows of an odds detail page and pushes them to a MatchOddView. For an ordinary odd
 * type, loadOddsType runs one blocking request on the io scheduler, caches the result per type and
 * turns it into statistic, summary and company row presenters. For the reference type it zips
 * company-list and odd-table requests for three types, then starts per-type history requests. Each
 * finished history request makes refreshView rebuild one collapsible list from the cached maps.
 * Call bindView before any load, since every render goes through the nullable view, and onDestroy
 * drops the view and passes this presenter to NetworkClient.cancelBySign.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.mvp

import android.annotation.SuppressLint
import android.os.Looper
import com.blankj.utilcode.util.ToastUtils
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.settings.TextFormatter
import com.cynoria.modules.match.business.matchcommon.detail.model.HistorySamePanResponse
import com.cynoria.modules.match.business.matchcommon.detail.model.HistorySamePayResponse
import com.cynoria.modules.match.business.matchcommon.detail.model.SameHandicapRequest
import com.cynoria.modules.match.business.matchcommon.detail.model.SameOddsRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.MatchOddPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.MatchOddView
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.NewMatchOddsBook
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.NewMatchOddsData
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddCompanyListResponse
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddTableDataBean
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddTableDataResponse
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.ZsBookListRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.ZsDetailNewRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.ZsListRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.ZsQueryParams
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.HistorySamePanPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.NewOddHistoryPayTitlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.NewOddTableCompanyPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddArrowsTitlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddHistoryPayItemPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddTableCompanyLoader
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddTrendPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddsSoccerCompanyOnePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddsSoccerEditTitlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddsSoccerNoneTitlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddsSoccerSimilarChangePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddsSoccerStatisticsPresenter
import com.cynoria.modules.match.business.matchcommon.detail.sp.OddsEditSpManager
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function6
import io.reactivex.schedulers.Schedulers

/**
 * payCompanyId goes into every same-odds request, historyCompanyId into home-side handicap
 * requests and panCompanyId into away-side ones. filterFirst, filterSecond and historyCompanyClick
 * are only passed on to the history title rows.
 */
class NewMatchDetailPageOddSoccerPresenter(
    val payCompanyId: String?,
    val matchId: String,
    val sportId: String,
    val historyCompanyId: String?,
    val panCompanyId: String?,
    private val filterFirst: String?,
    private val filterSecond: String?,
    val editable: Boolean?,
    private val historyCompanyClick: OddTableCompanyLoader
) : MatchOddPresenter {
    /**
     * Null before bindView and after onDestroy; every render uses view?. so results that arrive
     * then are dropped silently.
     */
    private var view: MatchOddView? = null
    /**
     * Set on each loadOddsType call; filterEditableBooks and toEdit read it to pick the saved
     * selection and the book list.
     */
    private var currentType: OddType? = null

    /**
     * Holds the full, unfiltered book list per type, so the edit screen opened by toEdit can offer
     * companies that the saved selection currently hides.
     */
    private var editableBooksByType = HashMap<OddType, ArrayList<NewMatchOddsBook>>()
    /**
     * containsKey, not a null check, decides whether a type was loaded. An empty or failed load
     * stores null, so later selections of that type render an empty list without requesting again.
     */
    private var oddsDataByType = HashMap<OddType, NewMatchOddsData?>()
    /**
     * Keys are the odd type's type value followed by one of the three suffix keys below, so each
     * history block of each type keeps its own page index; missing keys are read as 0.
     */
    private val pageIndexes = HashMap<String, Int>()

    /**
     * Cleared and refilled with the three reference types in the zip of fetchAllOddsData;
     * refreshView reads each entry's oddTableList for the title rows.
     */
    val tableDataByType = HashMap<OddType, OddTableDataResponse?>()
    /**
     * Filled together with tableDataByType; fetchHistoryForCompanies takes the first company of
     * each list, and refreshView shows the reference sections only if any list is non-empty.
     */
    val companyListByType = HashMap<OddType, OddCompanyListResponse?>()

    // Same-odds history results per odd type, keyed by sameOddsKey / homeSameKey / awaySameKey
    private val extraByType = HashMap<OddType, HashMap<String, Any?>>()

    /**
     * Sections start expanded; showList flips an entry and createArrowTitle also falls back to
     * true for a type with no entry.
     */
    private val expandedByType = HashMap<OddType, Boolean>().apply {
        put(OddType.ODD_TYPE_EUROPE, true)
        put(OddType.ODD_TYPE_ASIA, true)
        put(OddType.ODD_TYPE_BALL, true)
    }

    /**
     * These three suffixes serve both as inner keys of extraByType and as suffixes of pageIndexes
     * keys.
     */
    private val sameOddsKey = "tongpei"
    private val homeSameKey = "zhutong"
    private val awaySameKey = "ketong"

    /**
     * Must run before loads, otherwise results are computed but never shown.
     */
    override fun bindView(view: MatchOddView) {
        this.view = view
    }

    /**
     * Clearing the view first means any callback still running after cancellation finds no view to
     * render into.
     */
    override fun onDestroy() {
        this.view = null
        NetworkClient.getInstance().cancelBySign(this)
    }

    @SuppressLint("CheckResult")
    fun loadOddsType(typeId: OddType) {
        currentType = typeId
        // Types are compared by their type value. The reference type takes the merged history path
        // instead of the per-type odds request.
        if (typeId.type == OddType.ODD_TYPE_REFERENCE.type) {
            loadOrRefresh()
        } else {
            // A cached entry, including a cached null, is rendered again directly with no network
            // call.
            if (oddsDataByType.containsKey(typeId)) {
                handleOddsData(oddsDataByType[typeId], typeId)
            } else {
                // just emits one item so that map runs the blocking request once on the io
                // scheduler; the Holder is unwrapped on the main thread.
                Observable.just("").map { requestOddsData(this, typeId, it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ holder ->
                        handleOddsData(holder.value, typeId)
                    }, {
                        // A failed request is cached as null like an empty one, so the list is
                        // cleared and the type is not retried.
                        oddsDataByType[typeId] = null
                        view?.renderOddList(typeId, null)
                    })
            }
        }
    }

    /**
     * Only a non-empty book_list is cached and built. For example a response with 0 books, or no
     * book_list at all, stores null and renders an empty list.
     */
    private fun handleOddsData(data: NewMatchOddsData?, type: OddType) {
        if ((data?.book_list?.size ?: 0) > 0) {
            oddsDataByType[type] = data!!
            buildItems(data, type)
        } else {
            oddsDataByType[type] = null
            view?.renderOddList(type, null)
        }
    }

    /**
     * Builds the rows in this order: statistics title and rows, edit title, then summary plus
     * company rows, or table company rows, and a closing divider. The statistics block appears
     * only when both change_info and similar_change_info are present.
     */
    private fun buildItems(data: NewMatchOddsData?, type: OddType) {
        val items = ArrayList<Any>()
        if (data?.change_info != null && data.similar_change_info != null) {
            // The book count becomes the number shown by the statistics title; see buildStatTitle.
            items.add(buildStatTitle(data.book_list?.size, type, data.change_info_desc))
            // Each of the four change-info groups is optional and added in the order 1, 3, 2, 4 as
            // written here.
            data?.change_info?.ChangeInfoData1?.let {
                items.add(OddsSoccerStatisticsPresenter(it, type, sportId))
            }
            data?.change_info?.ChangeInfoData3?.let {
                items.add(OddsSoccerStatisticsPresenter(it, type, sportId))
            }
            data?.change_info?.ChangeInfoData2?.let {
                items.add(OddsSoccerStatisticsPresenter(it, type, sportId))
            }
            data?.change_info?.ChangeInfoData4?.let {
                items.add(OddsSoccerStatisticsPresenter(it, type, sportId))
            }
            data?.similar_change_info?.let {
                items.add(OddsSoccerSimilarChangePresenter(it, type, sportId, editable))
            }
        }

        // Null only when book_list is null. After handleOddsData it is non-null but may be empty
        // when no saved book matches.
        val filtered = filterEditableBooks(data?.book_list)
        if (filtered != null) {
            // The full list is stored rather than filtered, so the editor always starts from every
            // company the server returned.
            editableBooksByType[type] = ArrayList(data!!.book_list!!)
            // The edit title shows how many books survive the saved selection, not the total.
            items.add(createEditTitle(filtered.size, type))
            if (type.type == OddType.ODD_TYPE_KAI_LI.type || type.type == OddType.ODD_TYPE_EUROPE.type) {
                // Summary rows occupy positions 0 to 2, so company rows are offset by
                // summary.size. With three summary rows the first company gets position 3; with an
                // empty filtered list there are no summary rows and no company rows.
                val summary = buildBookSummaryItems(filtered)
                items.addAll(summary)
                filtered.forEachIndexed { index, book ->
                    items.add(OddsSoccerCompanyOnePresenter(book, index + summary.size, sportId, editable))
                }
                // A half-dp divider in the shared light grey closes the block.
                items.add(
                    EmptyStateFactory.createIconSized(
                        ColorUtils.getColorInt(R.color.c_EEEEEE),
                        DpiUtil.dp2px(0.5f)
                    )
                )
            } else {
                // Other types skip the max, min and average rows and show one table row per
                // filtered book.
                filtered.forEach { book ->
                    items.add(
                        NewOddTableCompanyPresenter(book, type, editable)
                    )
                }
                items.add(
                    EmptyStateFactory.createIconSized(
                        ColorUtils.getColorInt(R.color.c_EEEEEE),
                        DpiUtil.dp2px(0.5f)
                    )
                )
            }
        }
        // Rendered even when only the divider was added, so the view always replaces the list of
        // this type.
        view?.renderOddList(type, items)
    }

    /**
     * Any failure while loading reference data clears the reference list; the throwable is not
     * inspected.
     */
    private fun onCompanyListError(presenter: NewMatchDetailPageOddSoccerPresenter, error: Throwable) {
        presenter.view?.renderOddList(OddType.ODD_TYPE_REFERENCE, null)
    }

    /**
     * Resets the history store to three empty inner maps before any request starts. The request
     * methods only put into an existing inner map, and a non-empty extraByType later makes
     * loadOrRefresh reuse the cache.
     */
    private fun fetchHistoryForCompanies() {
        var hasCompany = false
        extraByType.clear()
        extraByType[OddType.ODD_TYPE_EUROPE] = HashMap()
        extraByType[OddType.ODD_TYPE_ASIA] = HashMap()
        extraByType[OddType.ODD_TYPE_BALL] = HashMap()
        for ((type, list) in companyListByType) {
            // Types with a null or empty company list are skipped; otherwise the first company's
            // id is used for all requests of that type.
            val firstCompanyId = list?.companyList?.takeIf { it.isNotEmpty() }?.get(0)?.let { it.companyId.toString() } ?: continue
            hasCompany = true
            fetchPayHistory(type, firstCompanyId)
            // The Europe type gets only the same-odds request; Asia and Ball also request home and
            // away handicap history, three requests each.
            if (type != OddType.ODD_TYPE_EUROPE) {
                fetchPanHistoryAway(type, firstCompanyId)
                fetchPanHistoryHome(type, firstCompanyId)
            }
        }
        // With no company in any type no request will call refreshView, so it is called once here
        // to render the reference list, which then has no sections.
        if (!hasCompany) {
            refreshView()
        }
    }

    override fun requestOdds(
        typeId: OddType,
        companyId: String?,
        position: Int,
        trendPresenter: OddTrendPresenter?
    ) {
    }

    override fun updateOddsFilter(
        oddType: OddType,
        position: Int,
        companyId: String?,
        isPay: Boolean,
        isHome: Boolean
    ) {
        // isPay wins over isHome. The chosen block stores its page index and refetches only its
        // own history, which refreshView then renders.
        if (companyId == null) return
        when {
            isPay -> {
                // The result of this request lands in extraByType only if fetchHistoryForCompanies
                // already created the inner map for this type; refreshView runs either way.
                pageIndexes[oddType.type + sameOddsKey] = position
                fetchPayHistory(oddType, companyId)
            }

            isHome -> {
                pageIndexes[oddType.type + homeSameKey] = position
                fetchPanHistoryHome(oddType, companyId)
            }

            else -> {
                pageIndexes[oddType.type + awaySameKey] = position
                fetchPanHistoryAway(oddType, companyId)
            }
        }
    }

    /**
     * extraByType stays empty until the zip in fetchAllOddsData has succeeded, so a failed earlier
     * load is retried here, while later selections only rebuild from cache.
     */
    private fun loadOrRefresh() {
        if (extraByType.isEmpty()) {
            fetchAllOddsData()
        } else {
            refreshView()
        }
    }

    /**
     * Blocks the calling thread, so it is only called inside map on the io scheduler. A null or
     * unsuccessful response yields a Holder with null, because RxJava 2 streams cannot emit null
     * itself.
     */
    private fun requestOddTable(
        typeId: OddType,
        it: String
    ): Holder<OddTableDataResponse?> {
        val response = NetworkClient.getInstance().requestSync(
            ZsListRequest(matchId, sportId, typeId),
            OddTableDataResponse::class.java
        )
        val result = if (response != null && response.isSucceed)
            response.get()
        else null
        return Holder(result)
    }

    /**
     * Runs on an io thread and, besides returning the result, stores it (null on failure) under
     * sameOddsKey in this type's inner map for refreshView to read.
     */
    private fun requestPayHistory(
        presenter: NewMatchDetailPageOddSoccerPresenter,
        typeId: OddType,
        payId: String,
        requestId: String
    ): Holder<HistorySamePayResponse?> {
        val response = NetworkClient.getInstance().requestSync(
            SameOddsRequest(sportId, matchId, typeId, payId, payCompanyId),
            HistorySamePayResponse::class.java
        )
        val result = if (response != null && response.isSucceed)
            response.get()
        else null
        // A null result is stored too, replacing an earlier result of the same block.
        presenter.extraByType[typeId]?.put(presenter.sameOddsKey, result)
        return Holder(result)
    }

    /**
     * Same pattern as requestPayHistory, using historyCompanyId and storing under homeSameKey.
     */
    private fun requestPanHistoryHome(
        presenter: NewMatchDetailPageOddSoccerPresenter,
        typeId: OddType,
        payId: String,
        requestId: String
    ): Holder<HistorySamePanResponse?> {
        val response = NetworkClient.getInstance().requestSync(
            SameHandicapRequest(sportId, matchId, typeId, payId, historyCompanyId),
            HistorySamePanResponse::class.java
        )
        val result = if (response != null && response.isSucceed)
            response.get()
        else null
        presenter.extraByType[typeId]?.put(presenter.homeSameKey, result)
        return Holder(result)
    }

    /**
     * Same pattern as requestPanHistoryHome, but using panCompanyId and storing under awaySameKey.
     */
    private fun requestPanHistoryAway(
        presenter: NewMatchDetailPageOddSoccerPresenter,
        typeId: OddType,
        payId: String,
        requestId: String
    ): Holder<HistorySamePanResponse?> {
        val response = NetworkClient.getInstance().requestSync(
            SameHandicapRequest(sportId, matchId, typeId, payId, panCompanyId),
            HistorySamePanResponse::class.java
        )
        val result = if (response != null && response.isSucceed)
            response.get()
        else null
        presenter.extraByType[typeId]?.put(presenter.awaySameKey, result)
        return Holder(result)
    }

    /**
     * Blocking call with no side effect; fetchAllOddsData stores the unwrapped result.
     */
    private fun requestCompanyList(
        presenter: NewMatchDetailPageOddSoccerPresenter,
        typeId: OddType,
        requestId: String
    ): Holder<OddCompanyListResponse?> {
        val response = NetworkClient.getInstance().requestSync(
            ZsBookListRequest(matchId, sportId, typeId),
            OddCompanyListResponse::class.java
        )
        val result = if (response != null && response.isSucceed)
            response.get()
        else null
        return Holder(result)
    }

    /**
     * Blocking call whose unwrapped result loadOddsType hands to handleOddsData on the main
     * thread.
     */
    private fun requestOddsData(
        presenter: NewMatchDetailPageOddSoccerPresenter,
        typeId: OddType,
        requestId: String
    ): Holder<NewMatchOddsData?> {
        val response = NetworkClient.getInstance().requestSync(
            ZsDetailNewRequest(matchId, typeId, sportId),
            NewMatchOddsData::class.java
        )
        val result = if (response != null && response.isSucceed)
            response.get()
        else null
        return Holder(result)
    }

    @SuppressLint("CheckResult")
    private fun fetchAllOddsData() {
        // zip waits until all six sources have emitted once. The zipper runs on the thread of the
        // last source to emit, so both maps are filled off the main thread before the subscriber
        // sees them.
        Observable.zip(
            fetchCompanyList(OddType.ODD_TYPE_EUROPE),
            fetchCompanyList(OddType.ODD_TYPE_ASIA),
            fetchCompanyList(OddType.ODD_TYPE_BALL),
            fetchOddTable(OddType.ODD_TYPE_EUROPE),
            fetchOddTable(OddType.ODD_TYPE_ASIA),
            fetchOddTable(OddType.ODD_TYPE_BALL),
            Function6 { companyEurope: Holder<OddCompanyListResponse?>,
                        companyAsia: Holder<OddCompanyListResponse?>,
                        companyBall: Holder<OddCompanyListResponse?>,
                        tableEurope: Holder<OddTableDataResponse?>,
                        tableAsia: Holder<OddTableDataResponse?>,
                        tableBall: Holder<OddTableDataResponse?> ->
                companyListByType.clear()
                // Both maps are cleared first, so values from an earlier load are not kept next to
                // new ones.
                tableDataByType.clear()
                companyListByType[OddType.ODD_TYPE_EUROPE] = companyEurope.value
                companyListByType[OddType.ODD_TYPE_ASIA] = companyAsia.value
                companyListByType[OddType.ODD_TYPE_BALL] = companyBall.value
                tableDataByType[OddType.ODD_TYPE_EUROPE] = tableEurope.value
                tableDataByType[OddType.ODD_TYPE_ASIA] = tableAsia.value
                tableDataByType[OddType.ODD_TYPE_BALL] = tableBall.value
                // Returning companyListByType hands the three fresh entries to the subscriber.
                companyListByType
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ map ->
                if (!map.isEmpty()) {
                    // Runs on the main thread and starts the history requests that end in
                    // refreshView.
                    fetchHistoryForCompanies()
                } else {
                    view?.renderOddList(OddType.ODD_TYPE_REFERENCE, null)
                }
            }, {
                // A failure in any one of the six requests fails the whole zip, and no data of
                // this load is stored.
                onCompanyListError(this, it)
            })
    }

    /**
     * Each source subscribes on io on its own, so the six requests inside the zip run in parallel
     * rather than one after another.
     */
    private fun fetchCompanyList(type: OddType): Observable<Holder<OddCompanyListResponse?>> {
        return Observable.just("").map { requestCompanyList(this, type, it) }.subscribeOn(Schedulers.io())
    }

    /**
     * Parallel like fetchCompanyList; no side effect besides the request.
     */
    private fun fetchOddTable(type: OddType): Observable<Holder<OddTableDataResponse?>> {
        return Observable.just("").map { requestOddTable(type, it) }.subscribeOn(Schedulers.io())
    }

    @SuppressLint("CheckResult")
    private fun fetchPayHistory(type: OddType, companyId: String) {
        // Success and failure both call refreshView. On failure, requestPayHistory threw before
        // its put, so the earlier value of this block remains shown.
        Observable.just("").map { requestPayHistory(this, type, companyId, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                refreshView()
            }, {
                refreshView()
            })
    }

    @SuppressLint("CheckResult")
    private fun fetchPanHistoryHome(type: OddType, companyId: String) {
        // Same handling as fetchPayHistory for the home-side handicap history.
        Observable.just("").map { requestPanHistoryHome(this, type, companyId, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                refreshView()
            }, {
                refreshView()
            })
    }

    @SuppressLint("CheckResult")
    private fun fetchPanHistoryAway(type: OddType, companyId: String) {
        // Same handling as fetchPayHistory for the away-side handicap history.
        Observable.just("").map { requestPanHistoryAway(this, type, companyId, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                refreshView()
            }, {
                refreshView()
            })
    }

    /**
     * Rebuilds the whole reference list from cached maps on every call, so the order in which
     * history requests finish does not change the result. All three sections appear together, and
     * only when any type has a company.
     */
    private fun refreshView() {
        val merged = ArrayList<Any>()
        val euroType = OddType.ODD_TYPE_EUROPE
        val hasEuro = companyListByType[OddType.ODD_TYPE_EUROPE]?.companyList?.isNotEmpty() == true
                || companyListByType[OddType.ODD_TYPE_ASIA]?.companyList?.isNotEmpty() == true
                || companyListByType[OddType.ODD_TYPE_BALL]?.companyList?.isNotEmpty() == true
        if (hasEuro) {
            val euroExtra = extraByType[euroType]
            // Null when the request has not finished or failed; buildSameTypeItems then passes
            // null to the item row through its safe cast.
            val euroSame = euroExtra?.get(sameOddsKey)
            // The section title depends only on whether sportId is "1"; each section starts with
            // its arrow title even when collapsed.
            merged.add(
                createArrowTitle(
                    if (sportId == "1") "欧指同指" else "胜负同指",
                    euroType
                )
            )
            // A collapsed section keeps just its title row; expanded, the Europe section shows
            // only the same-odds block.
            if (expandedByType[euroType] == true) {
                merged.addAll(
                    buildSameTypeItems(
                        tableDataByType[euroType]?.oddTableList,
                        euroSame,
                        euroType,
                        pageIndexes[euroType.type + sameOddsKey] ?: 0
                    )
                )
            }
            // The Asia section shows the same-odds block followed by the home and the away
            // handicap blocks, each with its own page index.
            val asiaType = OddType.ODD_TYPE_ASIA
            val asiaExtra = extraByType[asiaType]
            val asiaSame = asiaExtra?.get(sameOddsKey)
            val asiaHome = asiaExtra?.get(homeSameKey)
            val asiaAway = asiaExtra?.get(awaySameKey)
            merged.add(
                createArrowTitle(
                    if (sportId == "1") "亚指同指" else "让分同指",
                    asiaType
                )
            )
            if (expandedByType[asiaType] == true) {
                merged.addAll(
                    buildSameTypeItems(
                        tableDataByType[asiaType]?.oddTableList,
                        asiaSame,
                        asiaType,
                        pageIndexes[asiaType.type + sameOddsKey] ?: 0
                    )
                )
                merged.addAll(
                    buildPanSameItems(
                        true,
                        tableDataByType[asiaType]?.oddTableList,
                        asiaHome,
                        asiaType,
                        pageIndexes[asiaType.type + homeSameKey] ?: 0
                    )
                )
                merged.addAll(
                    buildPanSameItems(
                        false,
                        tableDataByType[asiaType]?.oddTableList,
                        asiaAway,
                        asiaType,
                        pageIndexes[asiaType.type + awaySameKey] ?: 0
                    )
                )
            }
            // The Ball section repeats the Asia layout for its own type.
            val ballType = OddType.ODD_TYPE_BALL
            val ballExtra = extraByType[ballType]
            val ballSame = ballExtra?.get(sameOddsKey)
            val ballHome = ballExtra?.get(homeSameKey)
            val ballAway = ballExtra?.get(awaySameKey)
            merged.add(
                createArrowTitle(
                    if (sportId == "1") "总进球同指" else "总分同指",
                    ballType
                )
            )
            if (expandedByType[ballType] == true) {
                merged.addAll(
                    buildSameTypeItems(
                        tableDataByType[ballType]?.oddTableList,
                        ballSame,
                        ballType,
                        pageIndexes[ballType.type + sameOddsKey] ?: 0
                    )
                )
                merged.addAll(
                    buildPanSameItems(
                        true,
                        tableDataByType[ballType]?.oddTableList,
                        ballHome,
                        ballType,
                        pageIndexes[ballType.type + homeSameKey] ?: 0
                    )
                )
                merged.addAll(
                    buildPanSameItems(
                        false,
                        tableDataByType[ballType]?.oddTableList,
                        ballAway,
                        ballType,
                        pageIndexes[ballType.type + awaySameKey] ?: 0
                    )
                )
            }
        }
        // refreshView is normally reached from main-thread callbacks, but the thread is still
        // checked. The view is only touched on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the list is rendered directly.
            view?.renderOddList(OddType.ODD_TYPE_REFERENCE, merged)
        } else {
            // Called from a worker thread: hand the list over to the main thread
            Observable.just("").map { postListToView(this, merged, it) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onRefreshDone(it)
                }, {
                    onRefreshError(it)
                })
        }
    }

    /**
     * Returns null when no view is bound, which onRefreshDone ignores.
     */
    private fun postListToView(
        presenter: NewMatchDetailPageOddSoccerPresenter,
        merged: ArrayList<Any>,
        it: String
    ): Unit? {
        return presenter.view?.renderOddList(OddType.ODD_TYPE_REFERENCE, merged)
    }

    private fun onRefreshError(throwable: Throwable) {}

    private fun onRefreshDone(unit: Unit?) {}

    private fun createArrowTitle(
        title: String,
        type: OddType
    ): OddArrowsTitlePresenter {
        // Passes showList as the toggle callback, so tapping the arrow updates expandedByType and
        // rebuilds the list.
        return OddArrowsTitlePresenter(title, expandedByType[type] ?: true, type, ::showList)
    }

    private fun createEditTitle(
        total: Int?,
        type: OddType
    ): OddsSoccerEditTitlePresenter {
        // A null total shows as 0; toEdit is passed as the title's edit callback.
        return OddsSoccerEditTitlePresenter(total ?: 0, type, sportId, editable, ::toEdit)
    }

    /**
     * Reuses ZsQueryParams fields to carry the title: bookId holds the heading text and sortType
     * the book count. For sportId "1" one heading is used for every type.
     */
    fun buildStatTitle(
        total: Int?,
        type: OddType,
        desc: String?
    ): OddsSoccerNoneTitlePresenter {
        val params = ZsQueryParams()
        if (sportId == "1") {
            params.bookId = "指数统计"
        } else {
            params.bookId = when (type) {
                OddType.ODD_TYPE_EUROPE -> "胜负统计"
                OddType.ODD_TYPE_ASIA -> "让分统计"
                OddType.ODD_TYPE_KAI_LI -> "凯利统计"
                OddType.ODD_TYPE_BALL -> "总分统计"
                else -> "指数统计"
            }
        }
        params.sortType = total ?: 0
        // Only the Kai Li type adds a tips icon resource in changeType, a subtitle in oddsName and
        // the server description in matchTime.
        if (type.type == OddType.ODD_TYPE_KAI_LI.type) {
            params.changeType = R.mipmap.icon_new_odds_title_tips
            params.oddsName = "各选项凯利值与返还率对比"
            params.matchTime = desc
        }
        return OddsSoccerNoneTitlePresenter(params)
    }

    /**
     * Returns the same-odds title row followed by its result row. The safe cast turns a missing or
     * differently typed stored value into null instead of throwing.
     */
    private fun buildSameTypeItems(
        tableData: List<OddTableDataBean>?,
        sameResponse: Any?,
        type: OddType,
        pageIndex: Int
    ): ArrayList<Any> {
        val result = ArrayList<Any>()
        // The two booleans mark this title as the same-odds block (true) and not the home side
        // (false).
        result.add(
            NewOddHistoryPayTitlePresenter(
                sportId,
                editable,
                true,
                false,
                filterFirst,
                filterSecond,
                type,
                tableData,
                pageIndex,
                historyCompanyClick
            )
        )
        result.add(
            OddHistoryPayItemPresenter(
                sameResponse as? HistorySamePayResponse,
                sportId,
                editable,
                type,
                true
            )
        )
        return result
    }

    /**
     * Like buildSameTypeItems, but the title is flagged as a handicap block and home picks the
     * side for both rows.
     */
    private fun buildPanSameItems(
        home: Boolean,
        tableData: List<OddTableDataBean>?,
        sameResponse: Any?,
        type: OddType,
        pageIndex: Int
    ): ArrayList<Any> {
        val result = ArrayList<Any>()
        result.add(
            NewOddHistoryPayTitlePresenter(
                sportId,
                editable,
                false,
                home,
                filterFirst,
                filterSecond,
                type,
                tableData,
                pageIndex,
                historyCompanyClick
            )
        )
        result.add(
            HistorySamePanPresenter(
                sameResponse as? HistorySamePanResponse,
                home,
                sportId,
                editable,
                true
            )
        )
        return result
    }

    /**
     * Both selection entry points behave the same: they update currentType and load or reuse that
     * type's data.
     */
    override fun onOddTypeSelected(oddType: OddType) {
        loadOddsType(oddType)
    }

    override fun loadOdds(oddType: OddType) {
        loadOddsType(oddType)
    }

    /**
     * Only changes the stored state and rebuilds from cache; no request is made.
     */
    private fun showList(type: OddType, expanded: Boolean) {
        expandedByType[type] = expanded
        refreshView()
    }

    /**
     * With a saved selection for this match and currentType, returns only incoming books whose
     * book_id matches a saved book, in saved order; otherwise a copy of the whole list. For
     * example, incoming A, B, C with saved C, A gives C, A; a saved D that is not in the incoming
     * list is skipped.
     */
    public fun filterEditableBooks(list: List<NewMatchOddsBook>?): ArrayList<NewMatchOddsBook>? {
        if (list == null) return null
        val type = currentType?.type
        if (type != null && OddsEditSpManager.getInstance().hasCache(matchId, type)) {
            val filtered = ArrayList<NewMatchOddsBook>()
            OddsEditSpManager.getInstance().getCachedOdds(matchId, type)?.forEach { saved ->
                addMatchingBook(list, saved, filtered)
            }
            return filtered
        }
        return ArrayList(list)
    }

    /**
     * The return inside forEach leaves addMatchingBook, because forEach is inline, so at most one
     * incoming book is added per saved book, even with duplicate book_ids.
     */
    private fun addMatchingBook(
        list: List<NewMatchOddsBook>,
        saved: NewMatchOddsBook,
        filtered: ArrayList<NewMatchOddsBook>
    ) {
        list.forEach { incoming ->
            if (saved.book_id == incoming.book_id) {
                filtered.add(incoming)
                return
            }
        }
    }

    fun toEdit() {
        // A null currentType looks up a null key and also ends in the toast, as does a type whose
        // rows were never built with a book list.
        val books = editableBooksByType[currentType] ?: run {
            ToastUtils.showShort("暂无可编辑公司")
            return
        }
        val type = currentType ?: return
        // The view receives the full list kept by buildItems, not the filtered one.
        view?.renderOddsBooks(books, matchId, type)
    }

    /**
     * Builds three extra rows at positions 0, 1 and 2: maximum, minimum and average of every odds
     * field across the given books. An empty list yields no rows.
     */
    fun buildBookSummaryItems(originalList: List<NewMatchOddsBook>): ArrayList<Any> {
        if (originalList.isEmpty()) return ArrayList()
        val firstBook = originalList.get(0)
        val maxBook = NewMatchOddsBook(
            "",
            "最大值",
            "0",
            "0",
            "0",
            "0",
            "0",
            "0",
            "0",
            "0",
            "",
            ""
        )
        // The minimum is seeded from the first book, so it is not pinned at the zero start used by
        // the maximum and the sum.
        val minBook = NewMatchOddsBook(
            "",
            "最小值",
            firstBook.current_left,
            firstBook.current_middle,
            firstBook.current_return_rate,
            firstBook.current_right,
            firstBook.initial_left,
            firstBook.initial_middle,
            firstBook.initial_return_rate,
            firstBook.initial_right,
            "",
            ""
        )
        val avgBook = NewMatchOddsBook(
            "",
            "平均值",
            "0",
            "0",
            "0",
            "0",
            "0",
            "0",
            "0",
            "0",
            "",
            ""
        )
        // One pass updates all three accumulators from each book.
        originalList.forEach { book ->
            accumulateBookMax(maxBook, book)
            accumulateBookMin(minBook, book)
            accumulateBookSum(avgBook, book)
        }
        // size is at least 1 here because the empty case returned early.
        divideBookOdds(avgBook, originalList.size)
        val result = ArrayList<Any>()
        result.add(OddsSoccerCompanyOnePresenter(maxBook, 0, sportId, editable, true))
        result.add(OddsSoccerCompanyOnePresenter(minBook, 1, sportId, editable, true))
        result.add(OddsSoccerCompanyOnePresenter(avgBook, 2, sportId, editable, true))
        return result
    }

    /**
     * Compares the running maximum with the book field by field through maxFormatted; only the
     * return-rate fields get "%" appended after each step.
     */
    private fun accumulateBookMax(source: NewMatchOddsBook, book: NewMatchOddsBook) {
        source.current_left = TextFormatter.instance.maxFormatted(source.current_left, book.current_left)
        source.current_middle = TextFormatter.instance.maxFormatted(source.current_middle, book.current_middle)
        source.current_right = TextFormatter.instance.maxFormatted(source.current_right, book.current_right)
        source.initial_left = TextFormatter.instance.maxFormatted(source.initial_left, book.initial_left)
        source.initial_middle = TextFormatter.instance.maxFormatted(source.initial_middle, book.initial_middle)
        source.initial_right = TextFormatter.instance.maxFormatted(source.initial_right, book.initial_right)
        source.initial_return_rate = TextFormatter.instance.maxFormatted(source.initial_return_rate, book.initial_return_rate) + "%"
        source.current_return_rate = TextFormatter.instance.maxFormatted(source.current_return_rate, book.current_return_rate) + "%"
    }

    /**
     * Mirror of accumulateBookMax using minFormatted, also appending "%" to the return rates.
     */
    private fun accumulateBookMin(source: NewMatchOddsBook, book: NewMatchOddsBook) {
        source.current_left = TextFormatter.instance.minFormatted(source.current_left, book.current_left)
        source.current_middle = TextFormatter.instance.minFormatted(source.current_middle, book.current_middle)
        source.current_right = TextFormatter.instance.minFormatted(source.current_right, book.current_right)
        source.initial_left = TextFormatter.instance.minFormatted(source.initial_left, book.initial_left)
        source.initial_middle = TextFormatter.instance.minFormatted(source.initial_middle, book.initial_middle)
        source.initial_right = TextFormatter.instance.minFormatted(source.initial_right, book.initial_right)
        source.initial_return_rate = TextFormatter.instance.minFormatted(source.initial_return_rate, book.initial_return_rate) + "%"
        source.current_return_rate = TextFormatter.instance.minFormatted(source.current_return_rate, book.current_return_rate) + "%"
    }

    /**
     * Adds each field into a running sum through addPercent; the sum becomes "0" whenever either
     * side cannot be parsed, which drops what was summed so far.
     */
    private fun accumulateBookSum(source: NewMatchOddsBook, book: NewMatchOddsBook) {
        source.current_left = addPercent(source.current_left, book.current_left)
        source.current_middle = addPercent(source.current_middle, book.current_middle)
        source.current_right = addPercent(source.current_right, book.current_right)
        source.initial_left = addPercent(source.initial_left, book.initial_left)
        source.initial_middle = addPercent(source.initial_middle, book.initial_middle)
        source.initial_right = addPercent(source.initial_right, book.initial_right)
        source.initial_return_rate = addPercent(source.initial_return_rate, book.initial_return_rate)
        source.current_return_rate = addPercent(source.current_return_rate, book.current_return_rate)
    }

    /**
     * Turns the sums into averages and appends "%" only to the two return-rate fields.
     */
    private fun divideBookOdds(source: NewMatchOddsBook, size: Int) {
        source.current_left = divideOdds(source.current_left, size)
        source.current_middle = divideOdds(source.current_middle, size)
        source.current_right = divideOdds(source.current_right, size)
        source.initial_left = divideOdds(source.initial_left, size)
        source.initial_middle = divideOdds(source.initial_middle, size)
        source.initial_right = divideOdds(source.initial_right, size)
        source.initial_return_rate = divideOdds(source.initial_return_rate, size) + "%"
        source.current_return_rate = divideOdds(source.current_return_rate, size) + "%"
    }

    /**
     * Strips "%" before parsing, so "92.5%" plus "93%" gives "185.5" with no sign. If either side
     * is not a number the result is "0".
     */
    private fun addPercent(a: String, b: String): String {
        val aa = a.replace("%", "")
        val bb = b.replace("%", "")
        return (aa.toFloatOrNull() ?: return "0").let { aNum ->
            bb.toFloatOrNull()?.let { bNum -> (aNum + bNum).toString() } ?: "0"
        }
    }

    /**
     * A null or unparsable value gives "0". Otherwise, for example, "185.5" with size 2 gives
     * 92.75, which is passed to formatTwoDecimals as text.
     */
    private fun divideOdds(a: String?, size: Int): String {
        return a?.replace("%", "")?.toFloatOrNull()?.div(size)?.let {
            TextFormatter.instance.formatTwoDecimals(it.toString())
        } ?: "0"
    }
}

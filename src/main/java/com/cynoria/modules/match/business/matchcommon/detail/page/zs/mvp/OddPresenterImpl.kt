/*
 * Drives the odds detail page: for each odd type it loads the bookmaker list, then one company's
 * trend plus the odds table, then the same-pay and same-handicap histories, and turns them into a
 * flat list of row presenters for MatchOddView. Every network call runs synchronously inside an Rx
 * map on the io scheduler, and results are handled on the Android main thread. Two pieces of state
 * are shared by all callbacks: items mirrors what the view currently shows, and itemDataByType
 * caches one ZsDetailState per odd type so a type can be redrawn without reloading. bindView must
 * come before any load, and onDestroy clears the view so late results are dropped.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.zs.mvp

import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.match.business.matchcommon.detail.model.HistorySamePanResponse
import com.cynoria.modules.match.business.matchcommon.detail.model.HistorySamePayResponse
import com.cynoria.modules.match.business.matchcommon.detail.model.HistorySameRequest
import com.cynoria.modules.match.business.matchcommon.detail.model.SameHandicapRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.MatchOddPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.MatchOddView
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.common.OddSummaryCalculator
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddCompanyListResponse
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddTableDataBean
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddTableDataResponse
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddTrendDataHelper
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddTrendDataResponse
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.OddType
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.ZsBookListRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.ZsDetailListRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.ZsDetailState
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.model.ZsListRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.HistorySamePanPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddCompanyClickListener
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddHistoryPayItemPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddHistoryPayTitlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddTableCompanyLoader
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddTableCompanyPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddTableCompanyTitlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddTrendListener
import com.cynoria.modules.match.business.matchcommon.detail.page.odds.holder.OddTrendPresenter
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OddPresenterImpl(
  val payFilter: String?,
  val matchId: String,
  val sportId: String,
  val firstPanFilter: String?,
  val secondPanFilter: String?,
  private val payFilterA: String?,
  private val payFilterB: String?,
  val tableItemListener: OddCompanyClickListener,
  val companyClickListener: OddTrendListener,
  private val historyCompanyClick: OddTableCompanyLoader
) : MatchOddPresenter {

  /**
   * Set to null by onDestroy; every subscriber checks this first and returns early, which is how
   * results arriving after teardown are dropped.
   */
  private var view: MatchOddView? = null
  /**
   * Each Disposable tracks one in-flight chain so a newer request of the same kind can dispose the
   * older one before it replaces the list.
   */
  private var companyListDisposable: Disposable? = null
  private var trendTableDisposable: Disposable? = null
  private var trendDisposable: Disposable? = null
  private var historyDisposable: Disposable? = null
  private var historyPayDisposable: Disposable? = null
  private var historyPanDisposable: Disposable? = null
  /**
   * The odd type the user is viewing; history results for any other type are not appended to the
   * list.
   */
  private var currentOddType: OddType? = null
  /**
   * Filled from the table response (reverse == 1) and passed to every title presenter, so it must
   * be set before the company and statistics items are built.
   */
  private var reverse: Boolean = false

  /**
   * Kept in step with what was last rendered: it is mutated in place by the partial updates (trend
   * replacement, history append, refreshes).
   */
  private val items = ArrayList<Any>()
  /**
   * Cache per odd type; the build methods write into it as a side effect, and loadOdds redraws
   * from it once primaryTable is present.
   */
  private val itemDataByType = HashMap<OddType, ZsDetailState>()

  override fun bindView(view: MatchOddView) {
    this.view = view
  }

  override fun onDestroy() {
    // The presenter itself is passed to cancel, then all six chains are disposed.
    NetworkClient.getInstance().cancel(this)

    val disposableHelper = DisposableHelper
    disposableHelper.dispose(companyListDisposable)
    disposableHelper.dispose(trendTableDisposable)
    disposableHelper.dispose(trendDisposable)
    disposableHelper.dispose(historyPayDisposable)
    disposableHelper.dispose(historyPanDisposable)
    disposableHelper.dispose(historyDisposable)

    this.view = null
  }

  /**
   * Unlike loadOdds, this always fetches again, even when the type is already cached.
   */
  override fun onOddTypeSelected(oddType: OddType) {
    currentOddType = oddType
    loadCompanyList(matchId, sportId, oddType)
  }

  override fun loadOdds(oddType: OddType) {
    // The list is cleared and an empty list rendered first, so the previous type's rows disappear
    // before the cache is checked or a load starts.
    items.clear()
    val oddView = view
    oddView?.renderDataList(items, true)

    currentOddType = oddType
    // primaryTable is set only by buildCompanyItems for a non-empty table, so a type whose table
    // came back empty or failed is fetched again.
    if (itemDataByType[oddType]?.primaryTable == null) {
      loadCompanyList(matchId, sportId, oddType)
      return
    }
    rebuildItems(itemDataByType[oddType]!!, oddType)
  }

  /**
   * Reloads the trend card for one company; panType 0 fills primaryTrend and any other value fills
   * secondaryTrend on the item data taken from trendPresenter.
   */
  override fun requestOdds(
    oddType: OddType,
    companyId: String?,
    panType: Int,
    trendPresenter: OddTrendPresenter?
  ) {
    val disposableHelper = DisposableHelper
    // A newer trend request replaces the older one, so a slow earlier response cannot overwrite a
    // later company choice.
    disposableHelper.dispose(trendDisposable)
    trendDisposable =
      Observable.just("").map {
        val client = NetworkClient.getInstance()
        val response =
          client.requestSync(
            ZsDetailListRequest(sportId, matchId, oddType, companyId),
            OddTrendDataResponse::class.java
          )
        var data: OddTrendDataResponse? = null
        // A failed or null response becomes a Holder with a null value, and the main-thread
        // callback still runs with empty trend data.
        if (response?.isSucceed == true) {
          data = response.get() as OddTrendDataResponse
        }
        Holder(data)
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { holder ->
          val oddView = view ?: return@subscribe

          // A null trendList still yields an OddTrendDataHelper, so the card is rebuilt with no
          // trend points rather than left stale.
          val trendList = holder?.value?.trendList
          val trendDataHelper = OddTrendDataHelper(trendList)

          if (panType == 0) {
            val dataBean = trendPresenter?.getItemData()
            if (dataBean != null) {
              dataBean.primaryTrend = trendDataHelper
            }
          } else {
            val dataBean2 = trendPresenter?.getItemData()
            if (dataBean2 != null) {
              dataBean2.secondaryTrend = trendDataHelper
            }
          }

          // The trend card is always the first item; replace it with the updated one
          if (items.size > 0) {
            items.removeAt(0)
            // A new presenter is built from the same item data, so the trend data written just
            // above is carried into the card.
            items.add(
              0,
              OddTrendPresenter(sportId, trendPresenter?.getItemData(), oddType, companyClickListener)
            )
            oddView.renderDataList(items)
          }
        },
        { error -> }
      )
  }

  /**
   * isHomeTeam is passed on as isFirstPan, so it chooses between the first and second
   * same-handicap block.
   */
  override fun updateOddsFilter(
    oddType: OddType,
    filterCount: Int,
    companyId: String?,
    isPayHistory: Boolean,
    isHomeTeam: Boolean
  ) {
    if (isPayHistory) {
      loadHistoryPay(oddType, filterCount, companyId)
    } else {
      loadHistoryPan(oddType, filterCount, companyId, isHomeTeam)
    }
  }

  private fun loadCompanyList(matchId: String, sportId: String, oddType: OddType) {
    // The state object is created before any response arrives, because buildTrendItems and the
    // build helpers write into it by odd type.
    if (itemDataByType[oddType] == null) {
      itemDataByType[oddType] = ZsDetailState()
    }
    val disposableHelper = DisposableHelper
    // Disposing the trend-and-table chain as well stops a previous type's table from landing after
    // this type was selected; the history chain is not disposed here and is filtered by
    // currentOddType.
    disposableHelper.dispose(companyListDisposable)
    disposableHelper.dispose(trendTableDisposable)
    companyListDisposable = Observable.just("").map {
      val client = NetworkClient.getInstance()
      val response = client.requestSync(
        ZsBookListRequest(matchId, sportId, oddType),
        OddCompanyListResponse::class.java
      )
      var companyListResponse: OddCompanyListResponse? = null
      if (response?.isSucceed == true) {
        companyListResponse = response.get() as OddCompanyListResponse
      }
      Holder(companyListResponse)
    }.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ holder ->
        val oddView = view ?: return@subscribe

        val companyListResponse = holder?.value
        // Only a non-empty company list moves on; a null holder, a failed request or an empty list
        // all end in renderDataList(null).
        if (holder != null && companyListResponse != null && companyListResponse.companyList != null && companyListResponse.companyList.isNotEmpty()) {
          itemDataByType[oddType]?.companyList = holder.value.companyList
          // The first company in the list becomes the default company, and its id drives the trend
          // and history requests that follow.
          val oddCompanyBean = holder.value.companyList!![0]
          itemDataByType[oddType]?.primaryCompany = oddCompanyBean
          val companyId = oddCompanyBean.companyId
          loadTrendAndTable(companyId?.toString(), oddType)
          return@subscribe
        }

        oddView.renderDataList(null)
      }) { throwable ->
        val oddView = view ?: return@subscribe
        oddView.renderDataList(null)
      }
  }

  /**
   * Redraws a cached type in a fixed order: trend card, company table, statistics, pay history,
   * then the two handicap blocks for types other than European.
   */
  private fun rebuildItems(detailState: ZsDetailState, oddType: OddType) {
    if (view == null) {
      return
    }

    items.clear()
    items.add(OddTrendPresenter(sportId, detailState, oddType, companyClickListener))
    items.addAll(buildCompanyItems(detailState.primaryTable, oddType))
    // secondaryTable holds the summary rows computed in loadTrendAndTable, so the statistics are
    // not recalculated here.
    items.addAll(buildStatisticsItems(detailState.secondaryTable, oddType))
    items.addAll(
      buildHistoryPayItems(
        detailState.primaryTable,
        detailState.payHistory,
        oddType,
        detailState.status
      )
    )
    if (oddType != OddType.ODD_TYPE_EUROPE) {
      // The first block passes payCount and the second panCount: buildHistoryPanItems stores the
      // first block's count in payCount and the second's in panCount, so the values go back to the
      // blocks they came from.
      items.addAll(buildHistoryPanItems(true, detailState.primaryTable, detailState.panHistoryFirst, oddType, detailState.payCount))
      items.addAll(buildHistoryPanItems(false, detailState.primaryTable, detailState.panHistorySecond, oddType, detailState.panCount))
    }

    val oddView = view
    oddView?.renderDataList(items)
  }

  private fun loadTrendAndTable(companyId: String?, oddType: OddType) {
    // Not disposed here; loadCompanyList disposes trendTableDisposable before calling this.
    trendTableDisposable = Observable.just("").map {
      val client = NetworkClient.getInstance()
      // The trend request and the table request run one after the other on the same io thread, and
      // each failure becomes null on its own, so the page can show a table with an empty trend or
      // a trend with no table.
      val trendResult = client.requestSync(
        ZsDetailListRequest(sportId, matchId, oddType, companyId),
        OddTrendDataResponse::class.java
      )
      var trendResponse: OddTrendDataResponse? = null
      if (trendResult?.isSucceed == true) {
        trendResponse = trendResult.get() as OddTrendDataResponse
      }
      val tableResult = client.requestSync(
        ZsListRequest(matchId, sportId, oddType),
        OddTableDataResponse::class.java
      )
      var tableResponse: OddTableDataResponse? = null
      if (tableResult?.isSucceed == true) {
        tableResponse = tableResult.get() as OddTableDataResponse
      }
      Pair(trendResponse, tableResponse)
    }.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ pair ->
        val oddView = view ?: return@subscribe
        // A full rebuild: whatever was rendered for the previous load is discarded.
        items.clear()

        reverse = pair.second?.reverse == 1

        val oddTableList = pair.second?.oddTableList
        // Summary rows are derived from the raw table rows by OddSummaryCalculator and shown as
        // the statistics block.
        val summaryRows = OddSummaryCalculator().buildSummaryRows(oddTableList, oddType)

        items.addAll(
          buildTrendItems(
            pair.first,
            oddType
          )
        )
        // This call also stores the table as primaryTable, which loadHistorySamePan reads next; it
        // has to run before the history load starts.
        items.addAll(buildCompanyItems(oddTableList, oddType))
        items.addAll(buildStatisticsItems(summaryRows, oddType))

        oddView.renderDataList(items)

        // Histories are fetched only after the table has been rendered, and their rows are
        // appended below it.
        loadHistorySamePan(companyId, oddType)
      }) { throwable ->
        val oddView = view ?: return@subscribe

        items.clear()
        // Any exception in either request or while building rows lands here, and the page shows
        // its empty state instead of a partial list.
        oddView.onEmpty()
      }
  }

  /**
   * For a European type only the same-pay history is requested; other types also request the first
   * and second same-handicap histories with firstPanFilter and secondPanFilter.
   */
  private fun loadHistorySamePan(companyId: String?, oddType: OddType) {
    historyDisposable = Observable.just("")
      .map {
        val client = NetworkClient.getInstance()
        val payResult = client.requestSync(
          HistorySameRequest(sportId, matchId, oddType, companyId, payFilter),
          HistorySamePayResponse::class.java
        )
        val payResponse = if (payResult?.isSucceed == true) payResult.get() as HistorySamePayResponse else null

        // Same-handicap histories are not requested for European odds
        var firstPanResponse: HistorySamePanResponse? = null
        if (oddType != OddType.ODD_TYPE_EUROPE) {
          val firstPanResult = client.requestSync(
            SameHandicapRequest(sportId, matchId, oddType, companyId, firstPanFilter),
            HistorySamePanResponse::class.java
          )
          if (firstPanResult?.isSucceed == true) {
            firstPanResponse = firstPanResult.get() as HistorySamePanResponse
          }
        }
        var secondPanResponse: HistorySamePanResponse? = null
        if (oddType != OddType.ODD_TYPE_EUROPE) {
          val secondPanResult = client.requestSync(
            SameHandicapRequest(sportId, matchId, oddType, companyId, secondPanFilter),
            HistorySamePanResponse::class.java
          )
          if (secondPanResult?.isSucceed == true) {
            secondPanResponse = secondPanResult.get() as HistorySamePanResponse
          }
        }
        Triple(payResponse, firstPanResponse, secondPanResponse)
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { triple ->
        view ?: return@subscribe

        // The table stored by buildCompanyItems is needed: if it was empty, every builder returns
        // no rows.
        val primaryTable = itemDataByType[oddType]?.primaryTable
        // The status and counts are set back to 0 for this fresh load, and the builders also write
        // the responses into the cached state.
        val payItems = buildHistoryPayItems(primaryTable, triple.first, oddType, 0)
        val firstPanItems = buildHistoryPanItems(true, primaryTable, triple.second, oddType, 0)
        val secondPanItems = buildHistoryPanItems(false, primaryTable, triple.third, oddType, 0)

        // Only append when the user is still looking at this odd type
        if (oddType == currentOddType) {
          val historyItems = ArrayList<Any>()
          // For European odds firstPanItems and secondPanItems were built from null responses and
          // are left out here.
          if (oddType == OddType.ODD_TYPE_EUROPE) {
            historyItems.addAll(payItems)
          } else {
            historyItems.addAll(payItems)
            historyItems.addAll(firstPanItems)
            historyItems.addAll(secondPanItems)
          }
          items.addAll(historyItems)
          // Only the new rows are sent to the view, which appends them after the rows already
          // rendered.
          view?.appendDataList(historyItems)
        }
      }
  }

  private fun buildTrendItems(
    trendResponse: OddTrendDataResponse?,
    oddType: OddType
  ): ArrayList<Any> {
    // When the response or its trendList is null, an empty trend helper is stored, so the cache
    // never keeps an older trend for this type.
    val trendDataHelper =
      OddTrendDataHelper(trendResponse?.trendList)
    val dataBean = itemDataByType[oddType]
    if (dataBean != null) {
      dataBean.primaryTrend = trendDataHelper
    }

    val trendItems = ArrayList<Any>()
    // The state exists once loadCompanyList has run for this type; without it no trend card is
    // produced and the list starts at the company table.
    if (itemDataByType[oddType] != null) {
      trendItems.add(OddTrendPresenter(sportId, itemDataByType[oddType]!!, oddType, companyClickListener))
    }
    return trendItems
  }

  private fun buildCompanyItems(
    oddTableList: ArrayList<OddTableDataBean>?,
    oddType: OddType
  ): ArrayList<Any> {
    val companyItems = ArrayList<Any>()
    // A null or empty table gives no title and no rows, and it leaves the cached primaryTable
    // unchanged.
    if (oddTableList.isNullOrEmpty()) {
      return companyItems
    }

    itemDataByType[oddType]?.primaryTable = oddTableList
    companyItems.add(
      OddTableCompanyTitlePresenter(oddType, "公司", sportId, reverse)
    )
    // Each table row gets its own presenter wired to tableItemListener, so tapping a company row
    // is handled outside this class.
    for (i in oddTableList) {
      companyItems.add(
        OddTableCompanyPresenter(
          sportId,
          i,
          oddType,
          tableItemListener
        )
      )
    }
    return companyItems
  }

  private fun buildStatisticsItems(
    summaryTable: ArrayList<OddTableDataBean>?,
    oddType: OddType
  ): ArrayList<Any> {
    val statisticsItems = ArrayList<Any>()
    if (summaryTable.isNullOrEmpty()) {
      return statisticsItems
    }

    itemDataByType[oddType]?.secondaryTable = summaryTable
    statisticsItems.add(
      OddTableCompanyTitlePresenter(oddType, "统计", sportId, reverse)
    )

    for (i in summaryTable) {
      // Summary rows get a presenter with a null listener and false as the extra flag, unlike the
      // company rows above.
      statisticsItems.add(OddTableCompanyPresenter(sportId, i, oddType, null, false))
    }
    return statisticsItems
  }

  private fun buildHistoryPayItems(
    oddTableList: List<OddTableDataBean>?,
    historySamePayResponse: HistorySamePayResponse?,
    oddType: OddType,
    status: Int
  ): ArrayList<Any> {
    val historyPayItems = ArrayList<Any>()
    // The pay history depends on the company table: with no table rows, neither the title nor the
    // history row is added.
    if (oddTableList.isNullOrEmpty()) {
      return historyPayItems
    }

    // These writes keep the cached state in step, so rebuildItems shows the same history and
    // status after a type switch.
    itemDataByType[oddType]?.payHistory = historySamePayResponse
    itemDataByType[oddType]?.status = (
      status
    )

    historyPayItems.add(
      OddHistoryPayTitlePresenter(sportId, true, false, payFilterA, payFilterB, oddType, oddTableList, status, historyCompanyClick)
    )
    historyPayItems.add(
      OddHistoryPayItemPresenter(historySamePayResponse, sportId, null, oddType)
    )
    return historyPayItems
  }

  /**
   * Refreshes only the same-pay history; the request uses the payFilter constructor value, while
   * filterCount is saved as the state's status.
   */
  private fun loadHistoryPay(
    odds_type: OddType,
    filterCount: Int,
    company_id: String?
  ) {
    val disposableHelper = DisposableHelper
    disposableHelper.dispose(historyPayDisposable)
    historyPayDisposable = Observable.just("").map {
      val client = NetworkClient.getInstance()
      val response = client.requestSync(
        HistorySameRequest(sportId, matchId, odds_type, company_id, payFilter),
        HistorySamePayResponse::class.java
      )
      Holder(
        if (response?.isSucceed == true) response.get() as HistorySamePayResponse else null
      )
    }.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ historySamePayResponseHolder ->
        val oddView = view
        oddView ?: return@subscribe

        val historySamePayResponse = historySamePayResponseHolder.value
        // A missing state for this type means the response is not cached, but the visible rows are
        // still refreshed below.
        if (itemDataByType[odds_type] != null) {
          itemDataByType[odds_type]!!.payHistory = (
            historySamePayResponse
          )
        }
        if (itemDataByType[odds_type] != null) {
          itemDataByType[odds_type]!!.status = (
            filterCount
          )
        }

        // Existing history presenters are updated in place instead of rebuilding the list, so no
        // renderDataList call follows.
        for (i in items) {
          if (i is OddHistoryPayItemPresenter) {
            i.refreshData(
              historySamePayResponse
            )
          }
        }
      }) { throwable -> view ?: return@subscribe
      }
  }

  /**
   * isFirst selects the block: the first writes panCount into payCount and panHistoryFirst, the
   * second into panCount and panHistorySecond.
   */
  private fun buildHistoryPanItems(
    isFirst: Boolean,
    oddTableList: ArrayList<OddTableDataBean>?,
    historySamePanResponse: HistorySamePanResponse?,
    oddType: OddType,
    panCount: Int
  ): ArrayList<Any> {
    val historyPanItems = ArrayList<Any>()
    if (oddTableList.isNullOrEmpty()) {
      return historyPanItems
    }

    if (isFirst) {
      itemDataByType[oddType]?.payCount = panCount
    }
    if (isFirst) {
      itemDataByType[oddType]?.panHistoryFirst = historySamePanResponse
      historyPanItems.add(
        OddHistoryPayTitlePresenter(sportId, false, isFirst, payFilterA, payFilterB, oddType, oddTableList, panCount, historyCompanyClick)
      )
      // The history presenter gets isFirst as its flag, which loadHistoryPan later reads back as
      // isHomeTeam to pick which block to refresh.
      historyPanItems.add(HistorySamePanPresenter(historySamePanResponse, isFirst, sportId, null))
    } else {
      itemDataByType[oddType]?.panCount = panCount
      itemDataByType[oddType]?.panHistorySecond = historySamePanResponse
      historyPanItems.add(
        OddHistoryPayTitlePresenter(sportId, false, isFirst, payFilterA, payFilterB, oddType, oddTableList, panCount, historyCompanyClick)
      )
      historyPanItems.add(HistorySamePanPresenter(historySamePanResponse, isFirst, sportId, null))
    }
    return historyPanItems
  }

  private fun loadHistoryPan(
    oddType: OddType,
    panCount: Int,
    companyId: String?,
    isFirstPan: Boolean
  ) {
    val disposableHelper = DisposableHelper
    disposableHelper.dispose(historyPanDisposable)
    historyPanDisposable = Observable.just("").map {
      val client = NetworkClient.getInstance()
      val response = client.requestSync(
        SameHandicapRequest(sportId, matchId, oddType, companyId, if (isFirstPan) firstPanFilter else secondPanFilter),
        HistorySamePanResponse::class.java
      )
      Holder(
        if (response?.isSucceed == true) response.get() as HistorySamePanResponse else null
      )
    }.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ historySamePanResponseHolder ->
        val oddView = view
        oddView ?: return@subscribe

        val historySamePanResponse = historySamePanResponseHolder.value
        // These writes match buildHistoryPanItems, so a later rebuildItems redraws the blocks with
        // the new response and counts.
        if (isFirstPan) {
          itemDataByType[oddType]?.payCount = panCount
        }
        if (isFirstPan) {
          itemDataByType[oddType]?.panHistoryFirst = historySamePanResponse
        } else {
          itemDataByType[oddType]?.panCount = panCount
          itemDataByType[oddType]?.panHistorySecond = (
            historySamePanResponse
          )
        }

        for (i in items) {
          if (i is HistorySamePanPresenter) {
            // Only the block whose isHomeTeam flag matches isFirstPan is refreshed; with
            // isFirstPan true, a presenter with isHomeTeam false keeps its old data.
            if (isFirstPan && i.isHomeTeam) {
              i.refreshData(historySamePanResponse)
            }
            if (!isFirstPan && !i.isHomeTeam) {
              i.refreshData(historySamePanResponse)
            }
          }
        }
      }) { throwable -> view ?: return@subscribe
      }
  }
}

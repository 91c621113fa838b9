/*
 * Loads and assembles the list items for a match's article page and its prediction block, then
 * hands them to an attached MatchArticleView. loadList zips three background requests (recommended
 * articles, tournament genius data and match videos) and turns their results into presenter items.
 * loadPredictData fetches the prediction block separately and keeps a reference to its presenter.
 * playPredict submits a prediction, publishing it as an article when logged in or voting
 * otherwise, then marks the choice on that kept presenter and, for guests, records it in shared
 * preferences. Callers run attach before loading and detach when done, which drops the view and
 * disposes the three subscriptions.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.article

import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.R
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.article.publish.util.publishmanager.ArticleType
import com.cynoria.modules.businesscommon.article.publish.util.publishmanager.PublishArticleRequest
import com.cynoria.modules.businesscommon.article.vhs.MatchPredictPresenter
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.discovery.business.model.UserExtraInfoResp
import com.cynoria.modules.find.tabvideo.model.VideoListRequest
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel
import com.cynoria.modules.find.tabvideo.vhs.VideoOtherRecAnchorListPresenter
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.cynoria.modules.home.business.maintab.model.HomeListRequest
import com.cynoria.modules.home.business.maintab.model.HomeRecommendListModel
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.matchcommon.detail.model.VideoMatchListRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchArticlePredictCacheData
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchArticlePredictCacheEntry
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchArticlePredictCacheItem
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchArticlePredictDataRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchArticlePredictDataResponse
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchArticlePredictListRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchArticlePredictVoteRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchTournamentGeniusModel
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchTournamentGeniusRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.article.bean.MatchTournamentGeniusTypes
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayResult
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.ArticlePredictPlayType
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.MatchArticlePayPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.MatchArticlePredictPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.NewVArticlePresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.PredictListener
import com.cynoria.modules.match.business.matchcommon.detail.page.article.vhs.TournamentGeniusPresenter
import com.cynoria.modules.match.business.soccer.detail.vhs.newdata.NewDataCommonTitlePresenter
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers.io

/**
 * matchId and sportId go into every request built here; onPayTypeSwitch is handed unchanged to
 * each pay-entry item built by buildRecommendItems.
 */
class MatchArticlePresenter(val matchId: String?, val sportId: String?, private val onPayTypeSwitch: (String) -> Unit) {

    /**
     * Last recommendation page that arrived; createRecommendObservable resets it and loadList
     * advances it.
     */
    private var pageIndex = 1

    /**
     * Set by attach and cleared by detach; every async callback goes through view?.let, so results
     * that land after detach are dropped.
     */
    private var view: MatchArticleView? = null

    /**
     * Stays null until attach runs; buildRecommendItems then reads no user extra info and passes
     * null to article items.
     */
    private var preferences : PreferencesUtil? = null

    fun attach(newView: MatchArticleView) {
        view = newView
        preferences = MainSpManager.getSpManager().getPreferences()
    }

    /**
     * Each load replaces the stored handle, and detach disposes whichever handle is stored last.
     */
    private var listDisposable: Disposable? = null

    private var predictDisposable: Disposable? = null

    private var playDisposable: Disposable? = null

    /**
     * Prediction presenter from the latest successful loadPredictData; playPredict updates it
     * after a successful submit, so a submit before the prediction block has loaded leaves nothing
     * to update.
     */
    private var predictItem : MatchArticlePredictPresenter? = null

    // refresh true => list is new
    fun loadList(refresh: Boolean, priceType: String) {
        // zip waits for all three requests, each subscribed on its own io thread, and emits once;
        // if any of them throws, the error handler runs instead. Each source wraps its list in
        // Holder because RxJava 2 rejects null values, and this lambda unwraps them.
        listDisposable = Observable.zip(createRecommendObservable(refresh, priceType), createGeniusObservable(refresh), createVideoListObservable()) { recommendData, geniusData, videoList -> Triple(recommendData.value, geniusData.value, videoList.value) }
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({
                view?.let { v ->
                    val (recommendData, geniusData, videoList) = it
                    val videoItems = buildVideoItems(videoList)
                    val recommendItems = buildRecommendItems(recommendData, refresh)
                    val geniusItems = buildGeniusItems(geniusData)
                    if (refresh) {
                        // The full-page empty state shows only when recommendations and videos
                        // both give no items, and genius items are then dropped. Once
                        // listLoadedFlag is true, a refresh always yields at least the pay entry,
                        // so this branch is reached only before the first non-empty refresh.
                        if (recommendItems.isEmpty() && videoItems.isEmpty()) {
                            val empty = EmptyVhBuilder.genDefaultEmpty(color = ColorUtils.getColorInt(R.color.c_transparent), imageRes = R.mipmap.ic_not_data)
                            v.onArticleDataLoaded(0, listOf(empty), emptyList(), emptyList())
                        } else {
                            v.onArticleDataLoaded(0, recommendItems, geniusItems, videoItems)
                        }
                    } else {
                        // A load-more that returns a null list leaves pageIndex unchanged, while
                        // an empty but non-null list still advances it.
                        if (recommendData != null) pageIndex++
                        v.onMoreArticlesLoaded(recommendItems)
                    }
                }
            }, {
                // Any failure among the three requests ends here: a refresh replaces the page with
                // a default empty item, and a load-more appends nothing.
                view?.let { v ->
                    if (refresh) {
                        val noData = EmptyVhBuilder.genDefaultEmpty()
                        v.onArticleDataLoaded(0, listOf(noData), emptyList(), emptyList())
                    } else {
                        v.onMoreArticlesLoaded(emptyList())
                    }

                }
            })
    }

    // a refresh restarts at the first page, otherwise the next page is requested
    private fun createRecommendObservable(refresh: Boolean, priceType: String): Observable<Holder<List<HomeRecommendListModel>>> {
        // A load-more advances pageIndex only once its page has arrived, so a failed load-more
        // retries the same page; a refresh always resets it to 1 before the request is sent.
        if (refresh) pageIndex = 1
        // Example: after a refresh pageIndex is 1, so the next load-more asks for page 2; once
        // page 2 arrives, loadList bumps pageIndex to 2 and the following load-more asks for 3.
        val page = if (refresh) 1 else pageIndex + 1
        return Observable.just("")
            .map {
                val response = NetworkClient.getInstance().syncRequest(MatchArticlePredictListRequest(sportId, matchId, page, priceType), HomeListRequest.homeListType)
                // A failed response yields Holder(null), which buildRecommendItems treats like an
                // empty list.
                Holder(if (response.isSucceed) response.get() as List<HomeRecommendListModel>? else null)
            }
            .subscribeOn(io())
    }

    // tournament genius data is only requested on refresh
    private fun createGeniusObservable(refresh: Boolean): Observable<Holder<List<MatchTournamentGeniusModel>>> {
        return Observable.just("")
            .map {
                var geniusList: List<MatchTournamentGeniusModel>? = null
                // On load-more the request is skipped and Holder(null) flows through zip, so
                // buildGeniusItems returns nothing; loadList does not use genius items on
                // load-more anyway.
                if (refresh) {
                    val response = NetworkClient.getInstance().syncRequest(MatchTournamentGeniusRequest(matchId), MatchTournamentGeniusTypes.getType3())
                    if (response != null && response.isSucceed) {
                        geniusList = response.get() as List<MatchTournamentGeniusModel>?
                    }
                }
                Holder(geniusList)
            }
            .subscribeOn(io())
    }

    private fun createVideoListObservable(): Observable<Holder<List<VideoRecMatchModel>>> {
        return Observable.just("")
            .map {
                val response = NetworkClient.getInstance().syncRequest(VideoMatchListRequest(matchId), VideoListRequest.getListType())
                // Videos are fetched on every call, load-more included, though loadList uses them
                // only on refresh.
                Holder(if (response != null && response.isSucceed) response.get() as List<VideoRecMatchModel>? else null)
            }
            .subscribeOn(io())
    }

    /**
     * Becomes true at the first refresh that returns recommendations and is never reset here; from
     * then on every refresh starts with the pay entry, even when no data comes back.
     */
    private var listLoadedFlag : Boolean? = false

    /**
     * Output order is: optional pay entry, then either an inline empty item or one presenter per
     * recognised article model; models of any other type are skipped.
     */
    private fun buildRecommendItems(recommendData: List<HomeRecommendListModel>?, refresh: Boolean): List<Any> {
        val userExtraInfoResp = preferences?.getObjectFromJson("key_user_extra_info", UserExtraInfoResp::class.java)
        val list: MutableList<Any> = mutableListOf()
        // Cases on refresh: flag false with data gives pay entry plus articles; flag true with
        // data gives the pay entry from here plus articles; flag true without data gives pay entry
        // plus inline empty item; flag false without data gives an empty list. Load-more never
        // adds the pay entry.
        if(refresh && listLoadedFlag == true) {
            list.add(MatchArticlePayPresenter(sportId, onPayTypeSwitch))
        }
        if (recommendData.isNullOrEmpty()) {
            if (refresh && listLoadedFlag == true) {
                list.add(
                    EmptyVhBuilder.genDefaultEmpty(
                        wrapHeight = true,
                        color = ColorUtils.getColorInt(R.color.c_transparent), imageRes = R.mipmap.ic_not_data,
                        layoutMarginTop = DpiUtil.dp2px(24f), layoutMarginBottom = DpiUtil.dp2px(24f)
                    )
                )
            }
        } else {
            if (refresh && listLoadedFlag == false) {
                listLoadedFlag = true
                // 支付入口
                list.add(MatchArticlePayPresenter(sportId, onPayTypeSwitch))
            }
            recommendData.forEach { item ->
                when (val model = item.data) {
                    is HomeArticleLiaoModel -> {
                        list.add(NewVArticlePresenter(model, userExtraInfoResp))
                    }

                    is CommonArticleModel -> {
                        list.add(MatchPredictPresenter(model, true, true, "比赛详情-分析"))
                    }

                }
            }
        }
        return list
    }

    private fun buildGeniusItems(geniusData: List<MatchTournamentGeniusModel>?): List<Any> {
        val list: MutableList<Any> = mutableListOf()
        if(!geniusData.isNullOrEmpty()) {
            // All genius models go into a single presenter item.
            list.add(TournamentGeniusPresenter(geniusData))
        }
        return list
    }

    /**
     * Non-null data gives one prediction presenter, which is also stored in predictItem; its
     * listener forwards type taps to the tip dialog and result taps to onArticlePostClick. Null
     * data gives a default empty item.
     */
    private fun buildPredictItems(predictData: MatchArticlePredictDataResponse?): ArrayList<Any> {
        val list = ArrayList<Any>()
        if (predictData != null) {
            MatchArticlePredictPresenter(predictData, sportId, matchId, object : PredictListener {
                override fun onTypeSelected(predictName: String?) {
                    view?.showTipDialog(predictName)
                }

                override fun onPredictSelected(matchId: String?, playId: String?, playType: ArticlePredictPlayType, predictResult: ArticlePredictPlayResult) {
                    view?.onArticlePostClick(playType, predictResult)
                }
            }).apply {
                predictItem = this
                list.add(this)
            }

        } else {
            list.add(EmptyVhBuilder.genDefaultEmpty())
        }
        return list
    }

    private fun buildVideoItems(videoList: List<VideoRecMatchModel>?): List<Any> {
        val list = mutableListOf<Any>()
        // Videos become a title item followed by one list item holding all of them, or nothing at
        // all.
        if(!videoList.isNullOrEmpty()) {
            list.add(NewDataCommonTitlePresenter("元视频", true))
            list.add(VideoOtherRecAnchorListPresenter(videoList, true))
        }
        return list
    }

    /**
     * Keeps guest prediction choices as JSON in shared preferences under the prediction
     * presenter's cache key, grouped into items named by matchId, each choice stored with key
     * playType.value and value playResult.value.
     */
    private fun savePredictPlayRecord(matchId: String?, playType: ArticlePredictPlayType, playResult: ArticlePredictPlayResult) {
        var cacheData = MainSpManager.getSpManager().getPreferences().getObjectFromJson(MatchArticlePredictPresenter.getCacheKey(), MatchArticlePredictCacheData::class.java)
        val key = matchId
        val existsItem = cacheData?.list?.any { it.name == key } == true

        // If an item for this match exists, the new entry is appended to every item with that
        // name, and earlier entries stay.
        if (existsItem) {
            cacheData?.list?.forEach {
                if (it.name == key) {
                    val entry = MatchArticlePredictCacheEntry().apply {
                        this.key = playType.value
                        this.value = playResult.value
                    }
                    if (it.items.isNullOrEmpty()) {
                        it.items = arrayListOf(entry)
                    } else {
                        it.items?.add(entry)
                    }
                }
            }
        } else {
            val data = cacheData ?: MatchArticlePredictCacheData(ArrayList())
            // Covers cached data whose list field was missing or empty.
            if (data.list.isNullOrEmpty()) {
                data.list = ArrayList()
            }
            val item = MatchArticlePredictCacheItem().apply {
                name = key
            }
            val items = arrayListOf(MatchArticlePredictCacheEntry().apply {
                this.key = playType.value
                this.value = playResult.value
            })
            item.items = items
            data.list?.add(item)
            cacheData = data
        }
        MainSpManager.getSpManager().getPreferences().saveObjectAsJson(MatchArticlePredictPresenter.getCacheKey(), cacheData)
    }

    /**
     * Results reach the view with 1 as the first argument, while loadList uses 0. A failed
     * response shows the default empty item through buildPredictItems, and a thrown error shows
     * the same item through the error handler.
     */
    fun loadPredictData() {
        predictDisposable = Observable.just("")
            .map {
                val response = NetworkClient.getInstance().syncRequest(MatchArticlePredictDataRequest(sportId, matchId), MatchArticlePredictDataResponse::class.java)
                Holder(if (response.isSucceed) response.get() else null)
            }
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({ holder ->
                view?.let {
                    val predictItems = buildPredictItems(holder.value)
                    it.onArticleDataLoaded(1, predictItems, emptyList(), emptyList())
                }
            }, {
                view?.let {
                    val noData = EmptyVhBuilder.genDefaultEmpty()
                    it.onArticleDataLoaded(1, listOf(noData), emptyList(), emptyList())
                }
            })
    }

    fun playPredict(playType: ArticlePredictPlayType, predictResult: ArticlePredictPlayResult) {
        // Both outcomes below call onFinishPostArticle after this loading call.
        view?.showLoading3()
        playDisposable = Observable.just("")
            .map {
                // Logged-in users publish the prediction as a Predict article with empty strings
                // for two of its text arguments; guests send a plain vote request.
                val response = if (UserLoginManager.getInstance().isLoggedIn()) {
                    NetworkClient.getInstance().syncRequest(PublishArticleRequest(ArticleType.Predict, "", "", sportId, matchId,
                        playType, predictResult
                    ), Any::class.java)
                } else {
                    NetworkClient.getInstance().syncRequest(MatchArticlePredictVoteRequest(sportId, matchId, playType, predictResult), Any::class.java)
                }
                val success = response?.isSucceed == true
                // Only business error code 5422 is passed on to the view; success and every other
                // failure report 0.
                val errorCode = if (!success &&
                    response?.exception is BusinessRequestException &&
                    (response.exception as BusinessRequestException).code == 5422) {
                    5422
                } else
                    0
                Pair(success, errorCode)
            }
            .subscribeOn(io())
            .observeOn(mainThread())
            .subscribe({ result ->
                view?.onFinishPostArticle(result?.second)

                if (result?.first == true) {
                    // Login is checked again on the main thread, so the local record is written
                    // only for guests, while the presenter selection runs for both.
                    if (!UserLoginManager.getInstance().isLoggedIn()) {
                        savePredictPlayRecord(matchId, playType, predictResult)
                    }
                    predictItem?.selectPredictResult(playType, predictResult)
                }
            }, {
                // A thrown error calls onFinishPostArticle with no code and leaves the selection
                // unchanged.
                view?.onFinishPostArticle()
            })
    }

    /**
     * Disposing stops pending requests from delivering, and the null view also guards any callback
     * that still runs.
     */
    fun detach() {
        view = null
        DisposableHelper.dispose(listDisposable)
        DisposableHelper.dispose(predictDisposable)
        DisposableHelper.dispose(playDisposable)
    }
}

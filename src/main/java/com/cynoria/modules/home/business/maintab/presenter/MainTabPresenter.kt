/*
 * Loads data for the fourteen page in two independent background jobs and passes the results to
 * the attached FourteenPageView on the main thread. Each job wraps blocking NetworkClient calls in
 * an RxJava chain started from a single placeholder item. A response that did not succeed becomes
 * null, and any thrown error is reported to the view as all-null data. Call attachView before a
 * request; otherwise results go nowhere. onDestroy clears the view and disposes both jobs.
 */
package com.cynoria.modules.home.business.maintab.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businesscommon.ads.BannerRequest
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenActivityInfoRequest
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenBaseModel
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenBonusNoticeRequest
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenIssueListRequest
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenIssueInfo
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenPrizeModel
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenPrizeTipsRequest
import com.cynoria.modules.home.business.maintab.fourteen.page.FourteenPageView
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MainTabPresenter : BaseMvpContract.IMvpPresenter {

    private var view: FourteenPageView? = null
    private var fourteenDisposable: Disposable? = null

    private var adsDisposable: Disposable? = null

    fun attachView(view: FourteenPageView) {
        this.view = view
    }

    /**
     * With loadListData false, only the activity info is fetched; with true, the prize tips and
     * the issue list are fetched as well.
     */
    fun requestFourteen(loadListData: Boolean) {
        // Because of subscribeOn(io), the map and its blocking requests run on an io thread, and
        // observeOn moves both callbacks to the main thread.
        fourteenDisposable = Observable.just("")
            .map {
                loadFourteenData(loadListData, it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    onFourteenLoaded(result)
                },
                { e ->
                    onFourteenError(e)
                }
            )
    }

    fun requestAds() {
        adsDisposable = Observable.just("")
            .map {
                loadAdsData(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    onAdsLoaded(result)
                },
                { e ->
                    onAdsError(e)
                }
            )
    }

    override fun onDestroy() {
        // Clearing the view first means any callback that still arrives is ignored. Either
        // disposable may still be null if its request was never made.
        view = null
        DisposableHelper.instance.dispose(adsDisposable)
        DisposableHelper.instance.dispose(fourteenDisposable)
    }

    /**
     * Runs up to three blocking requests in sequence; the it parameter is the unused placeholder
     * item. For example, loadListData false returns (activity info or null, null, null).
     */
    private fun loadFourteenData(
        loadListData: Boolean,
        it: String
    ): Triple<FourteenBaseModel?, List<FourteenPrizeModel>?, List<FourteenIssueInfo>?> {
        val h1 = NetworkClient.getInstance().execute(FourteenActivityInfoRequest(), FourteenBaseModel::class.java)
        // takeIf keeps the response only when isSucceed is true, so a failed response gives null
        // instead of its payload.
        val activityInfoModel: FourteenBaseModel? = h1?.takeIf { it.isSucceed }?.get()


        val prizeTipsList = if (loadListData) {
            // executeSync takes a Type token because the generic list type cannot be given as a
            // class literal.
            val h2 = NetworkClient.getInstance().executeSync<List<FourteenPrizeModel>>(FourteenPrizeTipsRequest(), FourteenPrizeTipsRequest.typeOfPrizeList())
            h2?.takeIf { it.isSucceed }?.get()
        } else null

        val allIssueList = if (loadListData) {
            val h3 = NetworkClient.getInstance().executeSync<List<FourteenIssueInfo>>(FourteenIssueListRequest(), FourteenIssueListRequest.typeOfIssueInfoList())
            h3?.takeIf { it.isSucceed }?.get()
        } else null

        return Triple(activityInfoModel, prizeTipsList, allIssueList)
    }

    private fun onFourteenLoaded(result: Triple<FourteenBaseModel?, List<FourteenPrizeModel>?, List<FourteenIssueInfo>?>) {
        view?.showIssueData(result.first, result.second, result.third)
    }

    private fun onFourteenError(e: Throwable) {
        // Any exception in the chain, including one thrown by a request, still reaches the view as
        // three nulls, so every request ends in exactly one view call.
        view?.showIssueData(null, null, null)
    }

    /**
     * Fetches the banner ads, then the bonus notice strings. A first response that did not succeed
     * yields only a null, so the second request still runs.
     */
    private fun loadAdsData(it: String): Pair<CommonAdsResp?, List<String>?> {
        val h1 = NetworkClient.getInstance().execute(BannerRequest(27), CommonAdsResp::class.java)
        val adsModel = h1?.takeIf { it.isSucceed }?.get()


        val h2 = NetworkClient.getInstance().executeSync<List<String>>(
            FourteenBonusNoticeRequest(),
            FourteenBonusNoticeRequest.typeOfStringList()
        )
        val bonusTips = h2?.takeIf { it.isSucceed }?.get()


        return Pair(adsModel, bonusTips)
    }

    private fun onAdsLoaded(result: Pair<CommonAdsResp?, List<String>?>) {
        view?.showAdsAndTips(result.first, result.second)
    }

    private fun onAdsError(e: Throwable) {
        // Errors map to (null, null), the same pattern as onFourteenError.
        view?.showAdsAndTips(null, null)
    }
}

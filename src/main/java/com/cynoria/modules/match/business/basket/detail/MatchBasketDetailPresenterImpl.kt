package com.cynoria.modules.match.business.basket.detail

import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.main.service.model.CommonTabResponse
import com.cynoria.modules.match.business.basket.detail.contract.BasketDetailPresenter
import com.cynoria.modules.match.business.basket.detail.contract.BasketDetailView
import com.cynoria.modules.match.business.basket.detail.model.BasketballAnimeRequest
import com.cynoria.modules.match.business.basket.detail.model.BasketballCollectNumRequest
import com.cynoria.modules.match.business.basket.detail.model.BasketballDetailRequest
import com.cynoria.modules.match.business.basket.detail.model.MatchBasketDetailAnimResp
import com.cynoria.modules.match.business.basket.detail.model.MatchBasketDetailLiveResp
import com.cynoria.modules.match.business.basket.detail.model.MatchDetailStateNumResp
import com.cynoria.modules.match.business.basket.model.BasketShowState
import com.cynoria.modules.match.business.matchcommon.detail.model.MatchDetailTabRequest
import com.cynoria.modules.match.business.matchcommon.detail.model.TeamBaseInfoRequest
import com.cynoria.modules.match.business.matchcommon.detail.model.TeamInfoResponse
import com.cynoria.modules.match.business.soccer.detail.model.MatchDetailRequest
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.request.BaseRequest
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The basketball detail page's presenter (written from MatchBasketDetailFragment's calls and the
 * BasketDetailPresenter/BasketDetailView contract, after SoccerDetailPresenterImpl's basketball
 * path): one load of the match (detail, basketball header, follow state, tabs), the header
 * animation link, the 10 s refresh of the header while the match is not over, and a team's page.
 */
class MatchBasketDetailPresenterImpl(private val matchId: String?) : BasketDetailPresenter {

    private var view: BasketDetailView? = null
    private var loadSubscription: Disposable? = null
    private var liveTimer: Disposable? = null
    private var polling = false

    override fun bindView(view: BasketDetailView) {
        this.view = view
    }

    /**
     * Loads the four parts together; each part that fails arrives as null, so one failed request
     * doesn't fail the page (a missing detail shows the page's error state).
     */
    override fun refreshData() {
        DisposableHelper.instance.dispose(loadSubscription)
        loadSubscription = Observable.zip(
            load(MatchDetailRequest("2", matchId), MatchSoccerDetailLiveResp::class.java),
            load(BasketballDetailRequest(matchId), MatchBasketDetailLiveResp::class.java),
            load(BasketballCollectNumRequest(matchId), MatchDetailStateNumResp::class.java),
            load(MatchDetailTabRequest("2", matchId), CommonTabResponse::class.java)
        ) { detail, live, state, tab -> Result(detail.value, live.value, state.value, tab.value) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val v = view ?: return@subscribe
                v.showStateAndBg(result.state, null)
                v.showBasketLive(result.live)
                v.showSoccerDetail(result.detail, result.tab)
                loadAnimation()
                // Only a match that is playing or yet to start is refreshed.
                val state = result.live?.mMatchBasketInfo?.checkState()
                if (state == BasketShowState.SHOW_STATE_PLAYING || state == BasketShowState.SHOW_STATE_NO_START) {
                    startPolling()
                }
            }, {
                view?.showSoccerDetail(null, null)
            })
    }

    private fun <T> load(request: BaseRequest, type: Class<T>): Observable<Holder<T?>> {
        return Observable.just("")
            .map {
                val response = NetworkClient.getInstance().syncRequest(request, type)
                Holder<T?>(if (response != null && response.b()) response.get() else null)
            }
            .subscribeOn(Schedulers.io())
    }

    /** The animation link goes to the view's showToast, which loads it into the header or hides the switch. */
    private fun loadAnimation() {
        NetworkClient.getInstance().request(BasketballAnimeRequest(matchId), object : BusinessResponseCallback<MatchBasketDetailAnimResp>() {
            override fun onSuccess(resp: MatchBasketDetailAnimResp?) {
                view?.showToast(resp?.animUrl)
            }

            override fun onError(e: Exception?, error: BusinessRequestException?) {
                view?.showToast(null)
            }
        })
    }

    private fun startPolling() {
        if (polling) return
        polling = true
        liveTimer = Flowable.interval(10, 10, TimeUnit.SECONDS)
            .map {
                val response = NetworkClient.getInstance().syncRequest(BasketballDetailRequest(matchId), MatchBasketDetailLiveResp::class.java)
                Holder(if (response != null && response.b()) response.get() else null)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ holder ->
                val v = view ?: return@subscribe
                val live = holder.value ?: return@subscribe
                v.showBasketLive(live)
                // A match that is over stops the refresh after its last state is shown.
                if (live.mMatchBasketInfo?.checkState() == BasketShowState.SHOW_STATE_OVER) {
                    stopPolling()
                }
            }, { })
    }

    override fun stopPolling() {
        polling = false
        DisposableHelper.instance.dispose(liveTimer)
        liveTimer = null
    }

    /** A tap on a team: the team's page link goes to the view, which opens it. */
    override fun loadLiveData(id: String?) {
        if (id.isNullOrEmpty()) return
        NetworkClient.getInstance().request(TeamBaseInfoRequest(id), object : BusinessResponseCallback<TeamInfoResponse>() {
            override fun onSuccess(resp: TeamInfoResponse?) {
                view?.showErrorMessage(resp?.jumpUrl)
            }

            override fun onError(e: Exception?, error: BusinessRequestException?) {}
        })
    }

    override fun onDestroy() {
        view = null
        stopPolling()
        DisposableHelper.instance.dispose(loadSubscription)
        NetworkClient.getInstance().cancel(this)
    }

    private class Result(
        val detail: MatchSoccerDetailLiveResp?,
        val live: MatchBasketDetailLiveResp?,
        val state: MatchDetailStateNumResp?,
        val tab: CommonTabResponse?
    )
}

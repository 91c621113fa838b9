/*
 * Loads a soccer match's lineup and one player's rating for a SoccerPlayerRatingView. Each load
 * starts a one-shot Observable whose map step makes a blocking NetworkClient request on the io
 * scheduler, wraps the possibly null body in a Holder and delivers it on the main thread. A lineup
 * response becomes an ordered list of section presenters, and a section is left out when its data
 * is missing. bindView and setListener should run before loadLineup, because results go to the
 * bound view and the listener is handed to section presenters when they are built.
 */
package com.cynoria.modules.match.business.soccer.detail.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.MatchLineupNewPresenter
import com.cynoria.modules.match.business.matchcommon.detail.page.data.viewholder.OnShareClickListener
import com.cynoria.modules.match.business.soccer.detail.model.EventSpecialModel
import com.cynoria.modules.match.business.soccer.detail.model.LineUpNewResponse
import com.cynoria.modules.match.business.soccer.detail.model.LineupRequest
import com.cynoria.modules.match.business.soccer.detail.model.PlayerStaticsRequest
import com.cynoria.modules.match.business.soccer.detail.model.SoccerPlayerRatingInfoResp
import com.cynoria.modules.match.business.soccer.detail.page.SoccerPlayerRatingView
import com.cynoria.modules.match.business.soccer.detail.viewholders.LineupBattlePresenter
import com.cynoria.modules.match.business.soccer.detail.viewholders.LineupInjuryPresenter
import com.cynoria.modules.match.business.soccer.detail.viewholders.LineupSubstitutionPresenter
import com.cynoria.modules.match.business.soccer.detail.viewholders.LineupTeamInfoPresenter
import com.cynoria.modules.match.business.soccer.view.ScoreTextListener
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LineupPresenter : BaseMvpContract.IMvpPresenter {
    /**
     * Nullable, and every callback reads it with a safe call, so results that arrive before
     * bindView or after onDestroy are dropped.
     */
    protected var view: SoccerPlayerRatingView? = null
    private var lineupSubscription: Disposable? = null
    private var ratingSubscription: Disposable? = null
    /**
     * Read when the sections are built, so a presenter built earlier keeps the listener it was
     * given.
     */
    private var listener: ScoreTextListener? = null

    fun bindView(view: SoccerPlayerRatingView) {
        this.view = view
    }

    // 加载阵容数据
    fun loadLineup(matchId: String?) {
        // The emitted empty string only triggers the chain; because of subscribeOn, the map step
        // and the request run off the main thread.
        lineupSubscription = Observable.just("")
            .map {
                // An exception thrown by this request skips the success branch and reaches the
                // error handler, which reports false with a default empty item.
                val response = NetworkClient.getInstance().request(
                    LineupRequest(matchId),
                    LineUpNewResponse::class.java
                )
                // Holder is needed because RxJava 2 cannot emit null from map; a null response, or
                // one whose isSucceed is not true, yields a Holder with a null value, which
                // buildLineupItems turns into the no-data placeholder.
                Holder<LineUpNewResponse>(if (response?.isSucceed == true) response.get() else null)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->
                val items = buildLineupItems(t.value)
                if (items.isEmpty()) {
                    items.add(EmptyVhBuilder.genDefaultEmpty(false, "暂无数据～"))
                }
                view?.onPlayerRatingsLoaded(true, items)
            }, { t ->
                view?.onPlayerRatingsLoaded(false, listOf(EmptyVhBuilder.genDefaultEmpty())
                )
            })
    }

    /**
     * 加载球员评分数据
     */
    fun loadPlayerRating(matchId: String?, playerId: String?) {
        // Same request pattern as loadLineup, but the result goes straight to the view without
        // building any list.
        ratingSubscription = Observable.just("")
            .map {
                val response = NetworkClient.getInstance().request(
                    PlayerStaticsRequest(matchId, playerId),
                    SoccerPlayerRatingInfoResp::class.java
                )
                Holder(if (response?.isSucceed == true) response.get() else null)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->
                view?.onPlayerRatingInfo(t.value)
            }, {
                // A request error and an unsuccessful response look the same to the view: both
                // deliver null.
                view?.onPlayerRatingInfo(null)
            })
    }

    /**
     * 分类：预计首发
     */
    private fun buildStarters(resp: LineUpNewResponse): List<Any> {
        val items = ArrayList<Any>()
        // Both starter lists are required: with 11 home starters and an empty away list, no
        // starter section is added at all.
        if (resp.homeStarterList.isNullOrEmpty() || resp.awayStarterList.isNullOrEmpty()) return items
        // Both formation strings must be non-empty to use MatchLineupNewPresenter; if either one
        // is missing, the starters go into a LineupBattlePresenter instead.
        if (!resp.homeFormation.isNullOrEmpty() && !resp.awayFormation.isNullOrEmpty()) {
            val presenter = MatchLineupNewPresenter(resp)
            // The view is read when the click happens, so a click after onDestroy does nothing.
            presenter.shareClickListener = object : OnShareClickListener {
                override fun onShareClick() {
                    view?.onRatingRequestDone()
                }
            }
            presenter.lineupView = listener
            items.add(presenter)
        } else {
            items.add(
                LineupBattlePresenter(
                    "预计首发",
                    resp.homeTeamInfo,
                    resp.awayTeamInfo,
                    resp.homeStarterList,
                    resp.awayStarterList
                )
            )
        }
        return items
    }

    /**
     * 分类：伤停
     */
    private fun buildInjuries(resp: LineUpNewResponse): List<Any> {
        val items = ArrayList<Any>()
        // Unlike the starters, one side with injuries is enough to add the section.
        if (resp.homePlayerInjury.isNullOrEmpty() && resp.awayPlayerInjury.isNullOrEmpty()) return items
        items.add(LineupInjuryPresenter(resp))
        return items
    }

    /**
     * 构建阵容列表
     */
    private fun buildLineupItems(resp: LineUpNewResponse?): ArrayList<Any> {
        val items = ArrayList<Any>()
        // A null response and a hasLineup value of "0" both give a single no-data item, and no
        // section is built.
        if (resp == null || resp.hasLineup == "0") {
            items.add(EmptyVhBuilder.genDefaultEmpty(false, "暂无数据～"))
            return items
        }
        // The order of these calls sets the display order: team info, starters, substitution
        // events, substitutes, injuries.
        items.addAll(buildTeamInfo(resp))
        items.addAll(buildStarters(resp))
        items.addAll(buildSubstituteInfo(resp))
        items.addAll(buildSubstituteList(resp))
        items.addAll(buildInjuries(resp))
        // This transparent spacer is always appended, so a non-null response whose hasLineup is
        // not "0" never returns an empty list, even when every section is skipped.
        items.add(EmptyVhBuilder.createIconOnly(ColorUtils.getColorInt(R.color.c_transparent)))
        return items
    }

    /**
     * 换人信息
     */
    private fun buildSubstituteInfo(resp: LineUpNewResponse): List<Any> {
        val items = ArrayList<Any>()
        // One side with substitution data is enough, and the current listener is passed in.
        if (resp.homeSubstituteInfo.isNullOrEmpty() && resp.awaySubstituteInfo.isNullOrEmpty()) return items
        items.add(LineupSubstitutionPresenter(resp, listener))
        return items
    }

    /**
     * 分类：替补
     */
    private fun buildSubstituteList(resp: LineUpNewResponse): List<Any> {
        val items = ArrayList<Any>()
        // Both substitute lists must be non-empty, the same rule as for the starters.
        if (resp.homeSubstituteList.isNullOrEmpty() || resp.awaySubstituteList.isNullOrEmpty()) return items
        // Only the exact string "1" selects the first title; any other value, null included, gets
        // the second.
        val title = if (resp.hasLineup == "1") "替补球员" else "预计替补"
        items.add(
            LineupBattlePresenter(
                title,
                resp.homeTeamInfo,
                resp.awayTeamInfo,
                resp.homeSubstituteList,
                resp.awaySubstituteList
            )
        )
        return items
    }

    /**
     * 球队信息
     */
    private fun buildTeamInfo(resp: LineUpNewResponse): List<Any> {
        val items = ArrayList<Any>()
        // Both team infos are required; if either is null, the team header is omitted.
        if (resp.homeTeamInfo == null || resp.awayTeamInfo == null) return items
        items.add(LineupTeamInfoPresenter(resp))
        return items
    }

    fun updateEvents(eventList: List<EventSpecialModel>?) {

    }

    override fun onDestroy() {
        // The view is cleared first, so a callback already queued on the main thread finds no view
        // and does nothing.
        view = null
        DisposableHelper.dispose(lineupSubscription)
    }

    /**
     * Set this before loadLineup's result arrives; a later call does not reach presenters that
     * were already built.
     */
    fun setListener(listener: ScoreTextListener) {
        this.listener = listener
    }
}

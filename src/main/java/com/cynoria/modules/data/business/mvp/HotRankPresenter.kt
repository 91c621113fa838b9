/*
 * Drives the hot data page. loadBanners fetches banners, hot tournaments and streak rankings in
 * one background pass and pushes them to HotDataView. loadHotData refetches one ranking group for
 * a chosen day filter and shows a rebuilt list. Both share three mutable collections:
 * tournamentItems, displayItems, and groupedItems, which maps each ranking title to its team rows.
 * updateRankGroups only rewrites groups already in groupedItems, so loadHotData has nothing to
 * replace until loadBanners has succeeded. Every callback drops its result when no view is
 * attached.
 */
package com.cynoria.modules.data.business.mvp

import android.util.Pair
import com.cynoria.modules.data.business.model.DataHotBannerResponse
import com.cynoria.modules.data.business.model.DataHotPartRankResponse
import com.cynoria.modules.data.business.model.DataHotRankResponse
import com.cynoria.modules.data.business.model.DataHotRankTeamModel
import com.cynoria.modules.data.business.model.DataHotTournamentResponse
import com.cynoria.modules.data.business.vhs.DataHotTournamentPresenter
import com.cynoria.modules.data.business.model.HotBannerRequest
import com.cynoria.modules.data.business.model.HotTournamentListRequest
import com.cynoria.modules.data.business.model.StreakDetailRequest
import com.cynoria.modules.data.business.model.StreakHomeRequest
import com.cynoria.modules.data.business.vhs.DataHotRankFilterListener
import com.cynoria.modules.data.business.vhs.DataHotTeamsContentPresenter
import com.cynoria.modules.data.business.vhs.DataHotTeamsTitlePresenter
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.network.client.NetworkClient
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.Triple

/**
 * Presenter for the hot data page: loads banners, tournaments and streak rankings,
 * and reloads a single ranking group when its day filter changes.
 */
class HotRankPresenter(
    private val moreRankListener: DataHotRankFilterListener,
) : HotDataPresenter {

    private var view: HotDataView? = null
    private var loadDisposable: Disposable? = null
    private var partRankDisposable: Disposable? = null

    /**
     * Cleared by loadBanners, then filled by buildTournamentItems with one row per hot
     * tournament.
     */
    private var tournamentItems = ArrayList<Any>()
    /**
     * Flat list of each ranking title followed by its team rows, in groupedItems order. It can
     * also hold the no-data item.
     */
    private var displayItems = ArrayList<Any>()
    /**
     * The LinkedHashMap keeps titles in the order buildStreakItems added them, so displayItems
     * rebuilt from it keeps that order. Assigning a new value to an existing key does not move the
     * key.
     */
    private var groupedItems = LinkedHashMap<DataHotTeamsTitlePresenter, MutableList<DataHotTeamsContentPresenter>>()

    override fun setView(view: HotDataView) {
        this.view = view
    }

    override fun loadBanners() {
        // The three requests run synchronously one after another on Schedulers.io(),
        // and the result is delivered on AndroidSchedulers.mainThread().
        loadDisposable = Observable.just("")
            .map { fetchHotRankData(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val v = view ?: return@subscribe
                // The lists are cleared before rebuilding, so a reload does not append to the
                // previous page.
                tournamentItems.clear()
                displayItems.clear()
                groupedItems.clear()

                val tournamentData = result.second
                // The no-data item is added only when both lists are non-null and empty; a null
                // list from a failed request does not add it. buildStreakItems then returns
                // displayItems with that item inside.
                if (tournamentData?.isEmpty() == true && result.third?.streakList?.isEmpty() == true) {
                    displayItems.add(EmptyStateFactory.createNoData())
                }
                // helpInfo is read from the streak response and is null when that request failed.
                v.showHotData(
                    result.first,
                    buildTournamentItems(result.second),
                    buildStreakItems(result.third),
                    result.third?.helpInfo
                )
            }, { _ ->
                val v = view ?: return@subscribe
                // The error path passes only nulls to the view. The no-data item stays in
                // displayItems, where a later loadHotData shows it.
                tournamentItems.clear()
                displayItems.add(EmptyStateFactory.createNoData())
                v.showHotData(null, null, null, null)
            })
    }

    /**
     * partType comes back as result.first and selects which title group updateRankGroups replaces.
     */
    override fun loadHotData(days: String, partType: String) {
        partRankDisposable = Observable.just("")
            .map { fetchPartRank(days, partType, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val v = view ?: return@subscribe
                // If the type is blank, the response is null or the team list is empty,
                // displayItems is left untouched and shown again.
                if (!result.first.isNullOrEmpty() &&
                    result.second != null &&
                    !result.second!!.list.isNullOrEmpty()
                ) {
                    updateRankGroups(days, result.first, result.second!!.list)
                    view?.showContent(displayItems)
                } else {
                    v.showContent(displayItems)
                }
            }, { _ ->
                view?.showContent(displayItems)
            })
    }

    /**
     * Disposing loadDisposable stops a pending loadBanners result, and nulling the view makes
     * later callbacks return early.
     */
    override fun onDestroy() {
        NetworkClient.getInstance().cancelBySign(this)
        DisposableHelper.dispose(loadDisposable)
        view = null
    }

    // ---- Data fetching ----

    companion object {
        /**
         * Runs the three requests one after another. An unsuccessful response only nulls its own
         * Triple slot and does not stop the other requests.
         */
        private fun fetchHotRankData(
            it: String
        ): Triple<List<DataHotBannerResponse>?, List<DataHotTournamentResponse>?, DataHotRankResponse?> {
            val bannerHolder: Response<List<DataHotBannerResponse>?> = NetworkClient.getInstance()
                .executeSync(HotBannerRequest(), HotBannerRequest.getBannerType())
            val banners: List<DataHotBannerResponse>? = if (bannerHolder != null && bannerHolder.isSucceed) bannerHolder.get() else null

            val tournamentHolder: Response<List<DataHotTournamentResponse>?> = NetworkClient.getInstance()
                .executeSync(HotTournamentListRequest(), HotTournamentListRequest.getTournamentType())
            val tournaments: List<DataHotTournamentResponse>? = if (tournamentHolder != null && tournamentHolder.isSucceed) tournamentHolder.get() else null

            val streakHolder: Response<DataHotRankResponse?> = NetworkClient.getInstance()
                .requestSync(StreakHomeRequest("3"), DataHotRankResponse::class.java)
            val streakData: DataHotRankResponse? = if (streakHolder != null && streakHolder.isSucceed) streakHolder.get() else null

            return Triple(banners, tournaments, streakData)
        }

        /**
         * Returns partType together with the response, so the subscriber knows which group the
         * rows belong to.
         */
        private fun fetchPartRank(
            days: String,
            partType: String,
            it: String
        ): Pair<String, DataHotPartRankResponse?> {
            val holder: Response<DataHotPartRankResponse?> = NetworkClient.getInstance()
                .requestSync(StreakDetailRequest(days, partType), DataHotPartRankResponse::class.java)
            // Unlike the other fetches, holder is not null-checked before isSucceed.
            val response: DataHotPartRankResponse? = if (holder.isSucceed) holder.get() else null
            return Pair(partType, response)
        }
    }

    // ---- Build display items ----

    /**
     * Returns the tournament items; the tournament list itself adds no entries.
     */
    private fun buildTournamentItems(tournaments: List<DataHotTournamentResponse>?): List<Any> {
        if (!tournaments.isNullOrEmpty()) {
            for (item in tournaments) {
                tournamentItems.add(DataHotTournamentPresenter(item))
            }
        }
        // Returns the shared field itself, not a copy, so the view holds the same list that the
        // next load clears.
        return tournamentItems
    }

    /**
     * Build streak (ranking) items — a title for each ranking with teams, followed by a content item per team.
     */
    private fun buildStreakItems(data: DataHotRankResponse?): List<Any> {
        // A missing or empty streak list returns displayItems unchanged, which may still hold the
        // no-data item.
        if (data == null || data.streakList == null || data.streakList!!.isEmpty()) return displayItems

        for (model in data.streakList!!) {
            val teams = model.list
            // A ranking with no teams gets neither a title nor a group entry, so updateRankGroups
            // can never target it.
            if (teams.isNullOrEmpty()) continue

            // Every title presenter shares the same moreRankListener.
            val title = DataHotTeamsTitlePresenter(model, moreRankListener)
            displayItems.add(title)

            val items = ArrayList<DataHotTeamsContentPresenter>()
            for (team in model.list!!) {
                // Each row presenter goes into both displayItems and the group list, so both hold
                // the same objects.
                val item = DataHotTeamsContentPresenter(team)
                displayItems.add(item)
                items.add(item)
            }
            // groupedItems is cleared at the start of each successful load, so it holds only
            // the title keys of the current load.
            groupedItems[title] = items
        }
        return displayItems
    }

    /**
     * Update existing streak items with part-specific rank data.
     */
    private fun updateRankGroups(
        days: String,
        partType: String,
        teams: List<DataHotRankTeamModel>?
    ) {
        // Replacing the value of an existing key is not a structural change to the map, so the
        // entry iteration is not disturbed.
        for ((title, _) in groupedItems) {
            // Only groups whose model type equals partType are replaced. For example, with titles
            // of types A and B and partType B, A keeps its rows. An empty teams list skips every
            // group.
            if (title.model!!.type != partType || teams.isNullOrEmpty()) continue

            val filterItems = ArrayList<DataHotTeamsContentPresenter>()
            for (team in teams) {
                filterItems.add(DataHotTeamsContentPresenter(team))
            }

            title.model!!.filter?.let { filters ->
                for (filter in filters) {
                    // Each filter whose days param, as a string, equals days is set to 1 and the
                    // rest to 0. For example, with days "7", a filter with days 7 becomes active.
                    filter.active = if (filter.params?.days?.toString() == days) 1 else 0
                }
            }

            // The fetched rows replace the group's old content presenters.
            groupedItems[title] = filterItems
        }

        // Rebuild display list
        displayItems.clear()
        // displayItems is rebuilt only from groupedItems, so the no-data item is dropped and the
        // replaced rows disappear.
        for ((title, items) in groupedItems) {
            displayItems.add(title)
            for (item in items) {
                displayItems.add(item)
            }
        }
    }
}

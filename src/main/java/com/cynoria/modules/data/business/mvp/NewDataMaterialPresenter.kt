/*
 * Loads hot tournaments and continents in parallel and gives the view three lists of item
 * presenters: tournaments, continents, and the details of the selected continent. loadData zips
 * two background requests, so the view is updated only once both have produced a value. The
 * continent presenters are kept in a field so that a tap on one can uncheck the others, check
 * itself and push its details to the view. bindView must run before loadData for anything to be
 * shown, and onDestroy stops pending work and drops the view.
 */
package com.cynoria.modules.data.business.mvp

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.data.business.model.CategoryListRequest
import com.cynoria.modules.data.business.model.DataHotTournamentResponse
import com.cynoria.modules.data.business.model.DataMaterialDetailBean
import com.cynoria.modules.data.business.model.DataMaterialResponse
import com.cynoria.modules.data.business.model.HotTournamentListRequest
import com.cynoria.modules.data.business.vhs.DataHotTournamentPresenter
import com.cynoria.modules.data.business.vhs.MatchCategoryPresenter
import com.cynoria.modules.data.business.vhs.MatchStatePresenter
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * @suppress 数据运营主 页presenter
 */
class NewDataMaterialPresenter : BaseMvpContract.IMvpPresenter {

    /**
     * Holds the continent presenters from the latest load; buildContinentItems clears and refills
     * it, and each item's tap callback reads it.
     */
    private val items: ArrayList<MatchStatePresenter> = ArrayList()
    private var disposable: Disposable? = null
    private var view: RankListView? = null


    fun bindView(view: RankListView) {
        this.view = view
    }

    fun loadData() {
        // zip pairs the first value of each request; a value holds null data when its request
        // failed, and the builders turn null into an empty list.
        disposable = Observable.zip(createHotTournamentObservable(), createContinentObservable(), { t1, t2 -> Pair(t1.value, t2.value) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (view == null) {
                        return@subscribe
                    }
                    view?.showTournaments(buildHotTournamentItems(it.first))
                    view?.showStreaks(buildContinentItems(it.second))
                }, {
                    if (view == null) {
                        return@subscribe
                    }
                })

    }

    /**
     * @suppress 热门比赛
     * @return List<Any>
     */
    private fun buildHotTournamentItems(list: List<DataHotTournamentResponse>?): List<Any> {
        val items = ArrayList<Any>()
        if (list == null || list.isEmpty()) {
            return items
        }
        list.forEach {
            items.add(DataHotTournamentPresenter(it))
        }
        return items
    }

    /**
     * @suppress 大洲信息
     * @return List<Any>
     */
    private fun buildContinentItems(list: List<DataMaterialResponse>?): List<Any> {
        // Clearing first keeps presenters from an earlier load out of the list that the tap
        // callbacks walk.
        items.clear()
        if (list == null || list.isEmpty()) {
            // This returns the shared field, which has just been emptied, so an empty result
            // shows no presenters.
            return items
        }
        list.forEach {
            // On a tap the callback receives the tapped presenter and its detail list, so exactly
            // one continent stays checked.
            items.add(MatchStatePresenter(it) { it: MatchStatePresenter, itVal: List<DataMaterialDetailBean>? ->
                items.forEach {
                    it.updateCheckState(false)
                }
                it.updateCheckState(true)
                view?.showParts(buildDetailItems(itVal))
            })
        }

        // 默认选中第二项，不足两项时选中第一项
        if (items.size > 1) {
            // For example, three continents check items[1] and show list[1].list; items and list
            // share indexes because each item was added in list order.
            items[1].updateCheckState(true)
            view?.showParts(buildDetailItems(list[1].list))
        } else {
            items[0].updateCheckState(true)
            view?.showParts(buildDetailItems(list[0].list))
        }

        return items
    }

    /**
     * @suppress 赛区详细信息
     * @return List<Any>
     */
    fun buildDetailItems(list: List<DataMaterialDetailBean>?): List<Any> {
        val items = ArrayList<Any>()
        if (list == null || list.isEmpty()) {
            return items
        }
        list.forEach {
            items.add(MatchCategoryPresenter(it))
        }
        return items
    }

    private fun createHotTournamentObservable(): Observable<Holder<List<DataHotTournamentResponse>>> {
        // just("") only starts the chain; the blocking request runs inside map on the io
        // scheduler.
        return Observable.just("")
            .map {
                val holder = NetworkClient.getInstance().executeSync<List<DataHotTournamentResponse>>(HotTournamentListRequest(), HotTournamentListRequest.getTournamentType())
                val data = if (holder != null && holder.isSucceed) {
                    holder.get()
                } else null

                // The result is wrapped because RxJava 2 does not allow map to emit null.
                Holder(data)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun createContinentObservable(): Observable<Holder<List<DataMaterialResponse>>> {
        return Observable.just("")
            .map {
                val holder = NetworkClient.getInstance().executeSync<List<DataMaterialResponse>>(CategoryListRequest(), CategoryListRequest.getCategoryType())
                val data = if (holder != null && holder.isSucceed) {
                    holder.get()
                } else null

                Holder(data)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onDestroy() {
        // Passes this presenter to the client's cancel, disposes the zipped subscription and
        // clears view, so a late result returns at the null check.
        NetworkClient.getInstance().cancel(this)

        DisposableHelper.instance.dispose(disposable)
        view = null
    }
}

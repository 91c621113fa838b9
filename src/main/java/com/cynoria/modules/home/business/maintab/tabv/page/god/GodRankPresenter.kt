/*
 * Loads a paged ranking list for a type and subtype off the main thread and passes the rows to an
 * attached GodRankView. loadRank sets the page and cancels any request still in flight. It then
 * runs the blocking network call on the IO scheduler and switches back to the main thread. There,
 * each model is wrapped in a GodItemPresenter, or a default empty item is shown instead.
 * attachView must come before loadRank for results to reach the screen, and after onDestroy clears
 * the view, late results and errors are dropped.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.god

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.home.business.maintab.tabv.page.god.rank.GodRankRequest
import com.cynoria.modules.home.business.maintab.tabv.page.god.vhs.GodItemPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeGodItemModel
import com.cynoria.network.client.NetworkClient

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Collections

class GodRankPresenter : BaseMvpContract.IMvpPresenter {

    /**
     * Nullable so callbacks arriving after onDestroy find no view and return early.
     */
    private var view: GodRankView? = null
    /**
     * Kept so the next loadRank can cancel this request, which stops an older page's result from
     * arriving after a newer one.
     */
    private var disposable: Disposable? = null
    /**
     * 1-based page number, shared by refresh and load-more. Each call disposes the previous
     * disposable before overwriting it.
     */
    private var page = 1

    fun attachView(view: GodRankView) {
        this.view = view
    }

    fun loadRank(refresh: Boolean, type: String, subType: String) {
        // The page moves before the request is made: after a refresh, two load-more calls ask for
        // pages 2 and then 3, and the next refresh goes back to 1.
        page = if (refresh) 1 else page + 1
        disposable?.dispose()
        // The empty string only starts the chain, and the blocking request runs inside map. The
        // result is wrapped in Holder because the request may return null, and the stream cannot
        // emit null.
        disposable = Observable.just("").map {
            val result = requestRankData(type, subType, this, it)
            Holder(result)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            handleRankResult(this, type, refresh, it)
        }, {
            handleRankError(this, refresh, it)
        })
    }

    /**
     * A refresh replaces the whole list, while load-more always appends, even an empty list, so
     * the view can close its load-more state.
     */
    private fun handleRankResult(
        presenter: GodRankPresenter, type: String, refresh: Boolean,
        it: Holder<MutableList<VHomeGodItemModel>?>
    ) {
        if (presenter.view == null) {
            return
        }

        val list = presenter.buildRankItems(type, it.value)
        if (refresh) {
            // A refresh with no rows shows one default empty item instead of a blank list.
            if (list.isNullOrEmpty()) {
                presenter.view?.showRankList(Collections.singletonList(EmptyVhBuilder.genDefaultEmpty()))
            } else {
                presenter.view?.showRankList(list)
            }
        } else {
            presenter.view?.appendRankList(list)
        }
    }

    private fun requestRankData(
        type: String,
        subType: String,
        presenter: GodRankPresenter,
        it: String
    ): MutableList<VHomeGodItemModel>? {
        // Blocking call on the IO thread; it reads page when it runs, so it uses the value
        // loadRank set just before.
        val response = NetworkClient.getInstance().execute(
            GodRankRequest(type, subType, presenter.page),
            GodRankRequest.responseType()
        )
        // A null or unsuccessful response gives null, which buildRankItems turns into an empty
        // list.
        return if (response != null && response.isSucceed) response.get() else null
    }

    private fun handleRankError(
        presenter: GodRankPresenter,
        refresh: Boolean,
        it: Throwable
    ) {
        // Errors are handled like an empty result: a refresh shows the empty item, and load-more
        // appends nothing.
        val view = presenter.view ?: return

        if (refresh) {
            view.showRankList(Collections.singletonList(EmptyVhBuilder.genDefaultEmpty()))
        } else {
            view.appendRankList(Collections.emptyList())
        }
    }

    /**
     * Null data gives an empty list; each model is wrapped with the current type so the row knows
     * which ranking it belongs to.
     */
    private fun buildRankItems(
        type: String,
        dataList: MutableList<VHomeGodItemModel>?
    ): MutableList<Any> {
        val list = mutableListOf<Any>()
        dataList?.forEach {
            list.add(GodItemPresenter(type, it))
        }
        return list
    }

    /**
     * With the view cleared, the null checks in the result and error handlers turn pending
     * callbacks into no-ops.
     */
    override fun onDestroy() {
        view = null
    }
}

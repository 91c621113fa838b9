/*
 * Runs a keyword search on a background thread and shows the results as item presenters. It shows
 * an empty state instead when the request fails, returns no data or returns an empty list. The
 * subscription is not kept, so onDestroy only detaches the view.
 */
package com.cynoria.modules.data.business.mvp

import android.annotation.SuppressLint
import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.data.business.model.SearchDataMaterialResponse
import com.cynoria.modules.data.business.model.SearchTournamentRequest
import com.cynoria.modules.data.business.vhs.SearchDataMaterialPresenter as SearchDataMaterialItemPresenter
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SearchDataMaterialPresenter : BaseMvpContract.IMvpPresenter {
    private var view: SearchDataMaterialView? = null
    fun bindView(view: SearchDataMaterialView) {
        this.view = view
    }

    @SuppressLint("CheckResult")
    fun search(keyword: String) {
        Observable.just("")
                .map {
                    // A failed or missing response becomes Holder(null), which toSearchItems turns
                    // into an empty list and so into showEmpty2.
                    val holder = NetworkClient.getInstance().executeSync<List<SearchDataMaterialResponse>>(SearchTournamentRequest(keyword), SearchTournamentRequest.getSearchType())
                        val data = if (holder != null && holder.isSucceed) {
                            holder.get()
                        } else null
                        Holder(data)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe ( {
                    val items = toSearchItems(it.value)
                    if ( items.isEmpty() ) {
                        view?.showEmpty2()
                    } else {
                        view?.showResults(items)
                    }
                } , {
                    // Errors thrown while requesting or mapping end in the same empty state as no
                    // results.
                    view?.showEmpty2()

                } )
    }

    private fun toSearchItems(pData: List<SearchDataMaterialResponse>?): ArrayList<Any> {
        val items = ArrayList<Any>()

        // Null input skips the loop and leaves the list empty.
        pData?.forEach {
            items.add(SearchDataMaterialItemPresenter(it))
        }
        return items
    }

    override fun onDestroy() {
        // After this, results that still arrive reach no view, since every view call uses ?.
        view = null
    }
}

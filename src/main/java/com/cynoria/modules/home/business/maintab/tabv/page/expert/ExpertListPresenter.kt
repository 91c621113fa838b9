/*
 * Loads the expert ranking page for a VExpertRankView. Each loadPage call runs two blocking
 * network requests on the IO scheduler, one for filter data and one for a page of experts, and
 * delivers both to the view on the main thread. The page counter is reset or advanced before each
 * request. Results are wrapped as ExpertRankItemPresenter items. attachView must be called first,
 * and results arriving after onDestroy are dropped.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.expert

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.discovery.business.model.ProfessorWallUserModel
import com.cynoria.modules.home.business.maintab.tabv.page.expert.model.ExpertWallRequest
import com.cynoria.modules.home.business.maintab.tabv.page.expert.model.VExpertLinearFilterResponse
import com.cynoria.modules.home.business.maintab.tabv.page.expert.vhs.ExpertRankItemPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.ExpertWallMoreRequest
import com.cynoria.network.client.NetworkClient
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ExpertListPresenter : BaseMvpContract.IMvpPresenter {

    /**
     * One-based page number: loadPage resets it to 1 on refresh and increments it otherwise.
     */
    private var page: Int = 1
    private var disposable: Disposable? = null
    private var view: VExpertRankView? = null


    fun attachView(view: VExpertRankView){
        this.view=view
    }


    /**
     *
     * 规则的加载，列表的加载
     */
    fun loadPage(refresh:Boolean,matchType:String?,filter:String?,filterKey:String?){

        // A refresh restarts at page 1; a non-refresh call moves on, for example from page 1 to
        // page 2.
        if (refresh) {
            page = 1
        }else{
            page += 1
        }
        // Any earlier request is disposed so it cannot deliver to the view.
        disposable?.dispose()
        // Copies the page number at build time, so the request sends that value.
        val requestPage = page
        // subscribeOn(io) runs the map and its blocking requests off the main thread, while
        // observeOn sends the result back to the main thread.
        disposable = Observable.just("")
            .map { value ->
                var resultFilterList: VExpertLinearFilterResponse? = null
                var resultPage: List<ProfessorWallUserModel>? = null

                // The filter key is sent as returnType only when filter is "return_rate"; any
                // other filter sends null.
                val filterKeyTmp:String? = if(filter== "return_rate"){
                    filterKey
                }else{
                    null
                }

                // Filter data is requested on every load; a null or failed response leaves it
                // null.
                val rspTFilterGen =
                    NetworkClient.getInstance()
                        .syncRequest(ExpertWallRequest(), VExpertLinearFilterResponse::class.java)
                if (rspTFilterGen != null && rspTFilterGen.isSucceed()) {
                    resultFilterList =
                        rspTFilterGen.get()
                }

                val rspTGen =
                    NetworkClient.getInstance()
                        .syncRequest(
                            ExpertWallMoreRequest(
                                matchType,
                                filter,
                                requestPage,
                                returnType = filterKeyTmp
                            ), ExpertWallMoreRequest.getListType()
                        )
                // A null or failed list response leaves resultPage null, which toItems turns into
                // an empty list.
                if (rspTGen != null && rspTGen.isSucceed()) {
                    @Suppress("UNCHECKED_CAST")
                    resultPage = rspTGen.get() as List<ProfessorWallUserModel>?

                }
                // first carries the filter data and second carries the expert list.
                Pair(resultFilterList, resultPage)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({

                run {
                    // onDestroy may have cleared view while the request ran; in that case the
                    // result is dropped.
                    val embedView = view
                    if (embedView == null) {
                        return@subscribe
                    } else {
                        // A refresh delivers filter data and list together; a later page delivers
                        // only the list.
                        if (refresh) {
                            embedView.onFilterLoaded(it.first, toItems(it.second))
                        }else{
                            embedView.onListLoaded(toItems(page = it.second))
                        }
                    }
                }

            }, {

                run {
                    val embedView = view
                    if (embedView == null) {
                        return@subscribe
                    } else {
                        // On error the view still gets a callback, with no filter data and an
                        // empty list.
                        if (refresh) {
                            embedView.onFilterLoaded(null, emptyList())
                        }else{
                            embedView.onListLoaded(emptyList())
                        }
                    }
                }

            })


    }

    /**
     * Wraps each expert model in an ExpertRankItemPresenter; a null page gives an empty list.
     */
    private fun toItems(page: List<ProfessorWallUserModel>?): List<Any> {

        var result:MutableList<Any> = mutableListOf()
        page?.forEach {

            result.add(ExpertRankItemPresenter(it))

        }
        return result

    }

    /**
     * Clearing view stops later results from reaching it.
     */
    override fun onDestroy() {
        view=null
    }

}

/*
 * Base presenter that loads one match's data page off the main thread and hands the rows to an
 * attached view. Subclasses supply the request, the response Type and the converter. loadData runs
 * the network call on the io scheduler, converts the result, then switches to the main thread and
 * calls onDataLoaded or onDataError. Both of these rebuild a shared list and pass it to the view,
 * and they do nothing once onDestroy has cleared the view.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.data

import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.request.BaseRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.reflect.Type

abstract class MatchDetailDataPresenter<T>(private val matchId: String?) : IMatchDetailPresenter {
    private var view: IMatchDetailView? = null
    protected val view2: IMatchDetailView?
        get() = view
    /**
     * One list instance is reused for every load: it is cleared and refilled, then passed to the
     * view each time.
     */
    private val dataList: MutableList<Any> = java.util.ArrayList()

    override fun attachView(view: IMatchDetailView) {
        this.view = view
    }

    protected abstract fun getResultType(): Type

    protected abstract fun getDataConverter(): DataConverter<T>

    protected abstract fun createRequest(matchId: String?): BaseRequest

    override fun loadData() {
        createRequest(matchId).let { request ->
            getDataConverter().let { convert ->
                getResultType().let { type ->
                    Observable.just("")
                        .map {
                            val response = NetworkClient.getInstance().requestSync(
                                request,
                                type
                            )
                            // A null response reaches the converter as null. The get() result is
                            // cast to T without a check.
                            convert.convert(response?.get() as T?)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            onDataLoaded(it)
                        }, {
                            onDataError(it)
                        })
                }
            }
        }
    }

    private fun onDataLoaded(list: List<Any>) {
        // With no view attached, the result is dropped and dataList is left unchanged.
        view2?.let {
            dataList.clear()
            // An empty conversion result is shown as a single empty-state item rather than as a
            // blank list.
            if (list.isEmpty()) {
                dataList.add(EmptyStateFactory.createWithMessage())
            } else {
                dataList.addAll(list)
            }
            it.showPageData(true, dataList)
        }
    }

    /**
     * A failed request also shows the empty-state item, but it reports success = false to the
     * view.
     */
    private fun onDataError(error: Throwable) {
        view2?.let {
            dataList.clear()
            dataList.add(EmptyStateFactory.createWithMessage())
            it.showPageData(false, dataList)
        }
    }

    override fun onDestroy() {
        view = null
    }

}

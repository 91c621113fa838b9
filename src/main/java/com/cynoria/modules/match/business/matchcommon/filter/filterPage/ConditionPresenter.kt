/*
 * Fetches the soccer condition list off the main thread and hands it to the attached
 * ConditionView. requestConditions wraps the blocking loadConditions call in an Observable, runs
 * it on a new thread and delivers the result on the Android main thread. A failed request reaches
 * the view as null. attachView must run before the result arrives, because both callbacks reach
 * the view only through the nullable view field and otherwise do nothing.
 */
package com.cynoria.modules.match.business.matchcommon.filter.filterPage

import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.match.business.matchcommon.model.ConditionModel
import com.cynoria.modules.match.business.matchcommon.model.SoccerConditionReq
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ConditionPresenter {
    private var disposable: Disposable? = null
    private var view: ConditionView? = null

    fun attachView(view: ConditionView) {
        this.view = view
    }

    fun requestConditions() {
        disposable = Observable.just("")
                .map { loadConditions(it) }
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ holder -> onConditionsLoaded(this, holder) }, { onConditionsFailed(this) })
    }

    companion object {
        private fun loadConditions(keyword: String): Holder<List<ConditionModel>?> {
            val param = SoccerConditionReq()
            val result = NetworkClient.getInstance().request(param, SoccerConditionReq.getConditionListType())

            // A null result, or one whose isSucceed is false, yields a null list, so the view gets
            // the same null as on an error.
            val data = if (result != null && result.isSucceed) result.get() as List<ConditionModel>? else null

            // RxJava 2 does not let map emit null, so the possibly null list travels inside
            // Holder.
            return Holder(data)
        }

        private fun onConditionsLoaded(presenter: ConditionPresenter, holder: Holder<List<ConditionModel>?>) {
            presenter.view?.showConditions(holder.value)
        }

        private fun onConditionsFailed(presenter: ConditionPresenter) {
            presenter.view?.showConditions(null)
        }
    }
}

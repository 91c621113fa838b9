/*
 * Loads the column list for a more-columns screen and pushes it to an attached MoreColumnView as
 * ready-made rows. attachView must be called before loadColumns, or the result is dropped. The
 * request runs on an IO thread and the result is delivered on the main thread. An unsuccessful
 * response becomes a single empty-message row, and a thrown error becomes a single error row.
 * onDestroy clears the view, so results that arrive later are ignored.
 */
package com.cynoria.modules.home.business.maintab.tabrec

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.home.business.maintab.model.HomeColumnBean
import com.cynoria.modules.home.business.maintab.model.HomeColumnRequest
import com.cynoria.modules.home.business.maintab.vhs.HomeColumnMorePresenter
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections

class MoreColumnPresenter : BaseMvpContract.IMvpPresenter {

    private var view: MoreColumnView? = null
    /**
     * Holds the subscription from the latest loadColumns call so that onDestroy can dispose it.
     */
    private var disposable: Disposable? = null

    fun attachView(view: MoreColumnView) {
        this.view = view
    }

    fun loadColumns() {
        disposable = Observable.just("")
            .map<Holder<List<HomeColumnBean?>?>> { _ ->
                val holder = NetworkClient.getInstance()
                    .newTypedRequest<Any>(HomeColumnRequest(), HomeColumnRequest.homeColumnType)
                // The cast to List<HomeColumnBean?> is unchecked. A null or unsuccessful holder
                // yields a null list, which toItems turns into the empty-message row.
                val list = if (holder != null && holder.isSucceed) holder.get() as List<HomeColumnBean?>? else null
                Holder(list)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ holder ->
                val v = view ?: return@subscribe
                // The view null check just above drops results that arrive after onDestroy has
                // cleared the view.
                v.showList(toItems(holder.value))
            }, { _ ->
                val v = view ?: return@subscribe
                v.showList(Collections.singletonList(EmptyStateFactory.createErrorEmpty(true, null)))
            })
    }

    /**
     * Wraps each bean, null ones included, in a HomeColumnMorePresenter with false as the second
     * argument. A null or empty list yields one empty-state row instead, so the view never
     * receives an empty list.
     */
    private fun toItems(list: List<HomeColumnBean?>?): ArrayList<Any?> {
        val items = ArrayList<Any?>()
        list?.forEach { bean ->
            items.add(HomeColumnMorePresenter(bean, false))
        }
        if (items.isEmpty()) {
            items.add(EmptyStateFactory.createWithMessage())
        }
        return items
    }

    /**
     * The view is cleared first, so that a result already queued on the main thread finds no view.
     * Then the stream is disposed and NetworkClient is asked to cancel for this presenter.
     */
    override fun onDestroy() {
        this.view = null
        DisposableHelper.dispose(disposable)
        NetworkClient.getInstance().cancel(this)
    }
}

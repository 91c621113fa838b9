/*
 * Loads the tournaments of one category on a background thread and shows them as item presenters.
 * When the request fails or returns nothing, it shows a single empty-state item instead. One list
 * field is cleared and refilled on each load, and the same list object is passed to the view each
 * time. Each item forwards its jump URL to the listener given to the constructor.
 */
package com.cynoria.modules.data.business.mvp

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.data.business.model.CategoryTournamentListRequest
import com.cynoria.modules.data.business.model.TournamentListResponse
import com.cynoria.modules.data.business.vhs.JumpUrlListener
import com.cynoria.modules.data.business.vhs.TournamentListPresenter as TournamentItemPresenter
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * @suppress 赛事列表presenter
 */
class TournamentListPresenter(private val listener: JumpUrlListener) : BaseMvpContract.IMvpPresenter {

    /**
     * Owned by this presenter but shared with the view through showTournaments, so it changes
     * under the view on the next load.
     */
    private val items: ArrayList<Any> = ArrayList()
    private var view: TournamentListView? = null
    private var disposable: Disposable? = null

    fun bindView(view: TournamentListView) {
        this.view = view
    }

    /**
     * @suppress 加载赛事列表
     */
    fun loadTournaments(categoryId: String?) {
        requestTournaments(categoryId)
    }


    override fun onDestroy() {
        // Disposes the load, passes this presenter to the client's cancel and drops the view, so a
        // result that still arrives returns at the null check.
        DisposableHelper.instance.dispose(disposable)
        NetworkClient.getInstance().cancel(this)
        view = null
    }

    private fun requestTournaments(categoryId: String?) {
        disposable = Observable.just("")
            .map {
                // The parser is given a plain list type, not a holder type, and the result is then
                // checked with isSucceed and unwrapped.
                val holder = NetworkClient.getInstance().executeSync<List<TournamentListResponse>>(CategoryTournamentListRequest(categoryId), CategoryTournamentListRequest.listType)

                val datas = if (holder != null && holder.isSucceed) {
                    holder.get()
                } else
                    null
                Holder(datas)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ( {
                if (view == null) {
                    return@subscribe
                }
                // Cleared before filling so that a reload replaces the previous rows instead of
                // appending to them.
                items.clear()


                val datas = it.value

                if ( datas == null || datas.isEmpty() ) {
                    // For example, a null or empty response leaves items holding exactly one
                    // empty-state entry.
                    items.add(EmptyStateFactory.createWithMessage())
                    view?.showTournaments(items)
                } else {
                    addTournaments(datas)
                    view?.showTournaments(items)
                }
            } , {
                // With no view bound, the list is left as it was.
                if (view == null) {
                    return@subscribe
                }

                items.clear()
                items.add(EmptyStateFactory.createWithMessage())
                view?.showTournaments(items)
            } )
    }

    private fun addTournaments(data: List<TournamentListResponse>) {
        data.forEach {
            // The anonymous listener relays the selected jump URL to the constructor's listener.
            val itemPresenter = TournamentItemPresenter(it, object : JumpUrlListener {
                override fun onJumpUrlSelected(jumpUrl: String) {
                    listener.onJumpUrlSelected(jumpUrl)
                }
            })
            items.add(itemPresenter)
        }
    }


}

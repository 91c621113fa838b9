/*
 * Loads paged follow feeds for a DataCallback and turns them into item presenters. loadFollowList
 * moves the page and runs a blocking request on the io scheduler. It then hands the built list to
 * the view on the main thread, either as a fresh load or as an append. The presenter also listens
 * to the user items it builds, so their follow clicks come back to onFollowClick, which asks
 * UserFollowManager to flip the state. detachView drops the view and the running load.
 */
package com.cynoria.modules.discovery.expert

import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businesscommon.usertrend.model.CommonUserTrendModel
import com.cynoria.modules.businesscommon.usertrend.vhs.CommonUserActionListener
import com.cynoria.modules.businesscommon.usertrend.vhs.CommonUserPresenter
import com.cynoria.modules.discovery.business.model.DiscoveryPageFollowResp
import com.cynoria.modules.discovery.business.model.ExploreListRequest
import com.cynoria.modules.discovery.business.pages.DataCallback
import com.cynoria.modules.home.business.maintab.model.FollowDvListRequest
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeArticleItemPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeLzcArticlePresenter
import com.cynoria.modules.mine.service.UserFollowManager
import com.cynoria.network.client.NetworkClient as DefaultNetworkAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

class DiscoveryFollowPresenter : CommonUserActionListener {
    private var view: DataCallback? = null
    private var followDisposable: Disposable? = null
    private var refreshDisposable: Disposable? = null
    private var page = 1
    fun attachView(dataCallback: DataCallback) {
        view = dataCallback
    }

    /**
     * 关注 列表数据加载
     * @param isClearOld  是否清空旧数据
     * @param exploreArea 请求类型，为 1 时使用 ExploreListRequest
     */
    fun loadFollowList(isClearOld: Boolean, exploreArea: Int) {
        // A refresh restarts at page 1, and every append moves to the next page; a failed
        // append steps back so that page is requested again.
        if (isClearOld){
            this.page = 1
        }else{
            this.page ++
        }
        // A new load disposes the one still running before replacing followDisposable.
        DisposableHelper.dispose(followDisposable)
        // The just value only starts the chain. The map reads this.page when it runs, so it sees
        // the page already moved above.
        this.followDisposable = Observable.just("")
                .map {
                    if (exploreArea == 1) {
                        val response = DefaultNetworkAdapter.getInstance().requestSync(ExploreListRequest(1, this.page), DiscoveryPageFollowResp::class.java)
                        // A null or unsuccessful response becomes Holder(null) instead of an
                        // error, because RxJava 2 does not allow null items. That result then goes
                        // to the success branch.
                        val model = if (response != null && response.isSucceed) response.get() as DiscoveryPageFollowResp else null
                        Holder(model)
                    }else {
                        val response = DefaultNetworkAdapter.getInstance().requestSync(FollowDvListRequest(this.page), DiscoveryPageFollowResp::class.java)
                        val model = if (response != null && response.isSucceed) response.get() as DiscoveryPageFollowResp else null
                        Holder(model)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ followModel: Holder<DiscoveryPageFollowResp>? ->
                    if (!isClearOld && followModel?.value == null) {
                        // For example, an append that moved page from 2 to 3 and got nothing sets
                        // it back to 2.
                        this.page--
                    }
                    val mvpView = this.view ?: return@subscribe
                    // This is null both for a failed request and for an empty page, so the view
                    // gets the same value in either case.
                    val followList = this.buildFollowDataList(followModel?.value)
                    if (isClearOld) {
                        mvpView.onDataLoaded(followList)
                    } else {
                        view?.onDataAppended(followList)
                    }
                },
                        { throwable: Throwable ->
                            if (!isClearOld) {
                                this.page--
                            }
                            val mvpView = this.view ?: return@subscribe
                            if (isClearOld) {
                                mvpView.onDataLoaded(null)
                            } else {
                                view?.onDataAppended(null)
                            }
                        })
    }

    /**
     * Disposing the load means no result reaches a view after it is detached.
     */
    fun detachView() {
        view = null
        val disposableHelper = DisposableHelper
        disposableHelper.dispose(followDisposable)
        disposableHelper.dispose(refreshDisposable)
    }

    /**
     * Builds one presenter per item, chosen by the runtime type of its data, and leaves out items
     * of any other type. A missing or empty page gives null, while a page with only unknown types
     * gives an empty list.
     */
    private fun buildFollowDataList(model: DiscoveryPageFollowResp?): List<Any>? {
        val list: MutableList<Any> = ArrayList()
        val items = if (model == null) null else model.list
        if (items == null || items.isEmpty()) {
            return null
        }
        for (item in items) {
            val data = item.data
            if (data is CommonUserTrendModel) {
                val presenter = CommonUserPresenter(data)
                // With this as listener, CommonUserPresenter can report clicks to onItemClick and
                // onFollowClick here.
                presenter.listener = this
                list.add(presenter)
            } else if (data is VLzcArticleModel) {
                list.add(HomeLzcArticlePresenter(data, null, "大V号-关注", false))
            } else if (data is HomeArticleLiaoModel) {
                list.add(HomeArticleItemPresenter(data, null, null, null, "大V号-关注", false))
            }
        }
        return list
    }

    override fun onItemClick(userTrendFollowPresenter: CommonUserPresenter?, position: Int) {
    }

    override fun onFollowClick(commonUserPresenter: CommonUserPresenter?, position: Int) {
        val userTrend = commonUserPresenter?.itemData
        //关注状态: 0 未关注  1 已关注
        val id = userTrend?.id
        val followState = userTrend?.followState
        // Only 0 and 1 are flipped, so 1 becomes 0 and 0 becomes 1. A null or other state leaves
        // newState null, and that value is passed on together with a possibly null id.
        var newState: Int? = null
        if (followState != null) {
            when (followState) {
                0 -> newState = 1
                1 -> newState = 0
            }
        }
        UserFollowManager.getInstance().changeFollowState(id, newState)
    }
}

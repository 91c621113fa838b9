/*
 * Loads the purchased-plan list page by page and turns it into display items for PurchaseListView.
 * attachView has to run first, because it sets both the view and the preferences used when items
 * are built. loadPurchaseList sets the page and runs requestOrders on the io scheduler. It then
 * calls handleResult or handleError on the main thread. The page counter is shared state: it moves
 * forward before the request, requestOrders and both handlers read it, and it moves back when a
 * later page fails. onDestroy drops the view, cancels network requests signed with this presenter
 * and disposes the subscription.
 */
package com.cynoria.modules.mine.business.purchase

import com.cynoria.core.sp.PreferencesUtil
import com.cynoria.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.cynoria.modules.businesscommon.article.model.CommonArticleModel
import com.cynoria.modules.businesscommon.article.vhs.NewArticlePayItem
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.discovery.business.model.UserExtraInfoResp
import com.cynoria.modules.home.business.maintab.model.HomeArticleLiaoModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeListModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VLzcArticleModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeArticleItemPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeLzcArticlePresenter
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections

/**
 * Presenter: 已购方案列表
 */
class PurchaseListPresenter : PurchaseListPresenterContract {

    private var view: PurchaseListView? = null
    private var disposable: Disposable? = null
    private var preferences: PreferencesUtil? = null
    private var page: Int = 1

    fun attachView(v: PurchaseListView) {
        this.view = v
        this.preferences = MainSpManager.getInstance().getPreferences()
    }

    override fun loadPurchaseList(isRefresh: Boolean, type: String) {
        // A refresh resets to page 1. Otherwise the page moves forward before the request, so 2
        // becomes 3, and handleError moves it back to 2 if that load fails.
        page = if (isRefresh) 1 else page + 1
        // Starts from a dummy empty string so the blocking request can run inside the chain; the
        // previous disposable is disposed before it is overwritten.
        DisposableHelper.dispose(disposable)
        disposable = Observable.just("")
            .map { requestOrders(type, this, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { handleResult(this, it) },
                { handleError(this, it) }
            )
    }

    override fun onDestroy() {
        view = null
        NetworkClient.getInstance().cancelBySign(this)
        DisposableHelper.dispose(disposable)
    }

    /**
     * 构建已购列表 Items
     */
    private fun buildItems(list: List<VHomeListModel>?): List<Any> {
        val items = ArrayList<Any>()
        // The cached user extra info is parsed from JSON once per build and passed only to
        // HomeArticleItemPresenter. It is null if attachView was never called, because preferences
        // is then null.
        val extraInfo = preferences?.getObjectFromJson("key_user_extra_info", UserExtraInfoResp::class.java)
        // Null and empty input both give an empty list. On page 1, handleResult shows that as the
        // default empty state.
        if (list == null || list.isEmpty()) return items

        for (item in list) {
            // Each entry is handled by the type of its data, and data of any other type is
            // skipped. For example, 3 entries with one unknown type give 2 items.
            when (val data = item.data) {
                is VLzcArticleModel -> {
                    val presenter = HomeLzcArticlePresenter(data, null, "已购方案页", false)
                    items.add(presenter)
                }

                is CommonArticleModel -> {
                    val wrapper = NewArticlePayItem(data, true, true, "已购方案页")
                    items.add(wrapper)
                }

                is HomeArticleLiaoModel -> {
                    val presenter = HomeArticleItemPresenter(
                        data,
                        null,
                        extraInfo,
                        true,
                        "已购方案页"
                    )
                    items.add(presenter)
                }
            }
        }
        return items
    }

    private companion object {

        /**
         * 请求已购列表
         */
    private fun requestOrders(
            type: String,
            presenter: PurchaseListPresenter,
            source: String
        ): Holder<List<VHomeListModel>?> {
            var result: List<VHomeListModel>? = null

            // type picks the endpoint: "1" uses the order list request and "2" the article
            // request. Any other value sends no request and returns a holder with null, which
            // shows as empty on page 1.
            if (type == "1") {
                val request = PurchaseListRequest(presenter.page)
                val holder = NetworkClient.getInstance()
                    .syncRequest(request, PurchaseListRequest.getListType())
                // A null holder or a failed call becomes a null list rather than an error. So
                // handleError is reached only when something in the chain throws.
                result = if (holder != null && holder.isSucceed) holder.get() as List<VHomeListModel>? else null
            }

            if (type == "2") {
                val request = PurchaseArticleRequest(presenter.page)
                val holder = NetworkClient.getInstance()
                    .syncRequest(request, PurchaseArticleRequest.getListType())
                result = if (holder != null && holder.isSucceed) holder.get() as List<VHomeListModel>? else null
            }

            // Wrapping the result in Holder lets a null list pass through map, because RxJava does
            // not allow map to emit null.
            return Holder(result)
        }

        /**
         * 处理请求成功
         */
        private fun handleResult(
            presenter: PurchaseListPresenter,
            holder: Holder<List<VHomeListModel>?>
        ) {
            // Results that arrive after onDestroy has cleared the view are dropped.
            val currentView = presenter.view ?: return
            val items = presenter.buildItems(holder.value)

            // 第一页
            if (presenter.page == 1) {
                // 空状态
                if (items.isEmpty()) {
                    val empty = EmptyVhBuilder.genDefaultEmpty()
                    currentView.showItems(Collections.singletonList(empty))
                } else {
                    // 正常展示
                    currentView.showItems(items)
                }
            }
            // 分页
            else {
                currentView.appendItems(items)
            }
        }

        /**
         * 处理请求异常
         */
        private fun handleError(presenter: PurchaseListPresenter, throwable: Throwable) {
            val currentView = presenter.view ?: return

            // 第一页异常：显示异常页
            if (presenter.page == 1) {
                val errorItem = EmptyVhBuilder.genNetErrorEmpty()
                currentView.showItems(Collections.singletonList(errorItem))
            }
            // 分页异常：恢复页码
            else {
                // Rolling the page back makes the next load-more ask for the same page again. The
                // empty append still gives the view its append call.
                presenter.page--
                currentView.appendItems(Collections.emptyList())
            }
        }
    }
}

/*
 * Loads one goods detail off the main thread and turns it into an ordered list of row presenters
 * for the view. requestGoods runs a blocking network call on the io scheduler, then buildItems and
 * showDetailList run on the main thread. An unsuccessful or null response still yields a list
 * holding only the top spacer item, while a thrown error sends null to the view. attachView must
 * come before the result arrives, because both callbacks return silently when view is null;
 * onDestroy clears view so that late results are dropped.
 */
package com.cynoria.modules.shop.business.detail.contract

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.shop.business.detail.GoodsDetailView
import com.cynoria.modules.shop.business.detail.model.GoodsDetailInfo
import com.cynoria.modules.shop.business.detail.model.GoodsDetailRequest
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GoodsDetailPresenter(private val statusBarHeight: Int) : BaseMvpContract.IMvpPresenter {
    private var view: GoodsDetailView? = null
    private var disposable: Disposable? = null

    companion object {
        /**
         * Blocks the calling thread. A null or unsuccessful response becomes a Holder of null
         * rather than an error, so onGoodsLoaded still runs. The Holder lets a null result pass
         * through map, which in RxJava 2 may not emit null.
         */
        private fun fetchGoodsDetail(goodId: String, commodityId: String): Holder<GoodsDetailInfo?> {
            val infoResp = NetworkClient.getInstance().syncRequest(GoodsDetailRequest(goodId), GoodsDetailInfo::class.java)
            val resultInfo = if (infoResp != null && infoResp.isSucceed) infoResp.get() else null
            return Holder(resultInfo)
        }

        private fun onGoodsLoaded(presenter: GoodsDetailPresenter, resultHolder: Holder<GoodsDetailInfo?>) {
            // Returns without effect once the view is detached, for example after onDestroy.
            val viewRef = presenter.view ?: return
            val itemList = presenter.buildItems(resultHolder.value)
            viewRef.showDetailList(itemList)
        }

        private fun onGoodsLoadError(presenter: GoodsDetailPresenter, throwable: Throwable) {
            val viewRef = presenter.view ?: return
            viewRef.showDetailList(null)
        }
    }

    private fun loadGoods(goodId: String) {
        // The just call emits a single seed item so that map runs the fetch exactly once;
        // subscribeOn puts that fetch on io, and observeOn delivers both callbacks on the main
        // thread.
        Observable.just("")
            .map { fetchGoodsDetail(goodId, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                    result -> onGoodsLoaded(this, result)
            }, {
                throwable -> onGoodsLoadError(this, throwable)
            })
    }

    private fun buildItems(result: GoodsDetailInfo?): List<Any> {
        val itemList = ArrayList<Any>()
        // Every list starts with this item, built from statusBarHeight, so even a null result
        // gives a one-item list.
        itemList.add(EmptyStateFactory.createIconSized(0, statusBarHeight))
        if (result == null) {
            return itemList
        }
        // The banner gets a single ad whose image url is details.images, and the info row follows
        // it; both are skipped when details is null.
        if (result.details != null) {
            val adsList: MutableList<CommonAdsResp> = ArrayList()
            val adsResp = CommonAdsResp()
            val common1 = CommonImageModel()
            common1.url = result.details!!.images;
            adsResp.imgUrl = common1;
            adsList.add(adsResp);
            val bannerPresenter = GoodsDetailBannerPresenter()
            bannerPresenter.adsList = adsList;
            itemList.add(bannerPresenter)
            val detailPresenter = GoodsDetailInfoPresenter(result.details!!)
            itemList.add(detailPresenter)
        }
        // The specs and images rows appear only for non-empty lists. The order is therefore
        // spacer, banner, info, specs, images, with gaps where data is missing. For example,
        // details plus two specs and no images gives four items.
        if (result.specs != null && result.specs!!.size > 0) {
            itemList.add(GoodsDetailSpecsPresenter(result.specs))
        }
        if (result.images != null && result.images!!.size > 0) {
            itemList.add(GoodsDetailImagesPresenter(result.images))
        }
        return itemList
    }

    fun attachView(view: GoodsDetailView) {
        this.view = view
    }

    fun requestGoods(goodId: String) {
        loadGoods(goodId)
    }

    /**
     * Dropping the view reference makes pending callbacks return early.
     */
    override fun onDestroy() {
        view = null;
        DisposableHelper.dispose(disposable);
    }
}

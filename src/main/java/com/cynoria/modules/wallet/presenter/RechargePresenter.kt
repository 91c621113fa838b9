/*
 * Loads recharge options, wallet information and a list of strings in three sequential
 * NetworkClient calls on the io scheduler and shows them on the main thread. The options are
 * wrapped in RechargeConfigPresenter items kept in one shared list, which is passed to the view
 * and which updateSelection later walks to move the highlight. setItemListener must run before
 * loadRecharge, because the listener is captured only when the items are built.
 */
package com.cynoria.modules.wallet.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.mine.business.wallet.model.RechargeConfigModel
import com.cynoria.modules.mine.business.wallet.model.RechargeConfigRequest
import com.cynoria.modules.mine.business.wallet.model.RechargeConfigResponse
import com.cynoria.modules.mine.business.wallet.model.RechargeFilterRequest
import com.cynoria.modules.mine.business.wallet.model.WalletInfoRequest
import com.cynoria.modules.mine.business.wallet.model.WalletInfoResponse
import com.cynoria.modules.mine.business.wallet.vhs.RechargeConfigListener
import com.cynoria.modules.mine.business.wallet.vhs.RechargeConfigPresenter
import com.cynoria.network.client.NetworkClient
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

/**
 * 充值 Presenter
 */
class RechargePresenter : BaseMvpContract.IMvpPresenter {

    private var view: RechargeView? = null
    private var loadDisposable: Disposable? = null
    /**
     * This same instance is passed to the view and cleared on each successful load, so the view's
     * list changes in place.
     */
    private val items = ArrayList<Any>()
    private var itemListener: RechargeConfigListener? = null

    fun bindView(v: RechargeView) {
        view = v
    }

    fun loadRecharge(id: Int?) {
        loadRechargeConfig(id)
    }

    /**
     * Sets the same position on every config item, so each one can compare the position against
     * its own.
     */
    fun updateSelection(pos: Int) {
        for (item in items) {
            if (item is RechargeConfigPresenter) {
                item.setSelectedPosition(pos)
            }
        }
    }

    fun setItemListener(listener: RechargeConfigListener) {
        itemListener = listener
    }

    override fun onDestroy() {
        NetworkClient.getInstance().cancel(this)
        DisposableHelper.dispose(loadDisposable)
        view = null
    }

    private fun loadRechargeConfig(defaultId: Int?) {
        // map runs on io because of subscribeOn; observeOn moves only the callbacks to the main
        // thread.
        loadDisposable = Observable.just("")
            .map { fetchRechargeData(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { onRechargeDataLoaded(defaultId, it) },
                ::onRechargeDataError
            )
    }

    private fun onRechargeDataLoaded(
        defaultId: Int?,
        triple: Triple<RechargeConfigResponse?, WalletInfoResponse?, List<String>?>
    ) {
        val mv = view ?: return
        // The list is cleared before it is rebuilt, so a reload does not append duplicates.
        items.clear()
        val config = triple.first
        val selected = buildRechargeItems(config?.list, defaultId)
        mv.showRechargeData(triple.first, items, triple.second, triple.third, selected)
    }

    private fun onRechargeDataError(throwable: Throwable?) {
        val mv = view ?: return
        items.clear()
        // Passes a new empty list rather than items, so the view holds no reference to the shared
        // list after an error.
        mv.showRechargeData(null, ArrayList(), null, emptyList(), null)
    }

    // 返回充值额度不低于 defaultId 的第一个配置
    private fun buildRechargeItems(
        list: List<RechargeConfigModel>?,
        defaultId: Int?
    ): RechargeConfigModel? {
        // Items use whatever listener is set at this moment; a later setItemListener does not
        // reach them.
        list?.forEach { items.add(RechargeConfigPresenter(it, null, itemListener)) }
        var selected: RechargeConfigModel? = null
        // The search follows list order, so the first match wins even if a smaller qualifying
        // amount comes later: with amounts 100, 50 and defaultId 30, the result is 100. With
        // amounts 10, 50, 100 and defaultId 30, the result is 50; with defaultId 200, it is null.
        // A null defaultId, zero or a negative value skips the search.
        if (defaultId != null && defaultId > 0 && list != null) {
            for (config in list) {
                if (config.rechargeNumber >= defaultId) {
                    selected = config
                    break
                }
            }
        }
        return selected
    }

    companion object {
        /**
         * Each failed or unsuccessful response becomes null in its slot, so one failing request
         * does not hide the other two results.
         */
        private fun fetchRechargeData(unused: String): Triple<RechargeConfigResponse?, WalletInfoResponse?, List<String>?> {
            val configResp: Response<RechargeConfigResponse?>? = NetworkClient.getInstance()
                .execute(RechargeConfigRequest(), RechargeConfigResponse::class.java)
            val config = if (configResp != null && configResp.isSucceed) configResp.get() else null

            val walletResp: Response<WalletInfoResponse?>? = NetworkClient.getInstance()
                .execute(WalletInfoRequest(), WalletInfoResponse::class.java)
            val wallet = if (walletResp != null && walletResp.isSucceed) walletResp.get() else null

            val methodsResp: Response<List<String>>? = NetworkClient.getInstance()
                .execute(RechargeFilterRequest(), RechargeFilterRequest.RechargeFilterParser.createParser())
            val methods: List<String>? =
                if (methodsResp != null && methodsResp.isSucceed) methodsResp.get() else null

            return Triple(config, wallet, methods)
        }
    }
}

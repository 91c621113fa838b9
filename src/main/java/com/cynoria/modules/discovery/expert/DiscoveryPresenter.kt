/*
 * Builds the discovery page from two requests run side by side and shows the result on a
 * DiscoveryPageView. loadData zips the top and bottom responses. Each is fetched synchronously on
 * the io scheduler and wrapped in a Holder, so a failed request gives an empty half instead of
 * stopping the page. buildDataList turns each section into presenters in a fixed order and drops
 * sections that are missing or empty. An exception in either request shows a single empty-state
 * presenter, and onDestroy drops the view and disposes the running load.
 */
package com.cynoria.modules.discovery.expert

import android.graphics.Color
import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.vhs.CommonDividerItemPresenter
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businessbase.vhs.empty.CommonEmptyPresenter
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.discovery.business.model.DiscoveryPageBottomGlobalModel
import com.cynoria.modules.discovery.business.model.DiscoveryPageBottomJcChartModel
import com.cynoria.modules.discovery.business.model.DiscoveryPageBottomModelResponse
import com.cynoria.modules.discovery.business.model.DiscoveryPageBottomShipmentModel
import com.cynoria.modules.discovery.business.model.DiscoveryPageBottomUltimateRecordModel
import com.cynoria.modules.discovery.business.model.DiscoveryPageTopResponse
import com.cynoria.modules.discovery.business.model.MouldAdditionalRequest
import com.cynoria.modules.discovery.business.model.MouldListRequest
import com.cynoria.modules.discovery.business.model.PageModuleBanner
import com.cynoria.modules.discovery.business.model.PageModuleCircleReq
import com.cynoria.modules.discovery.business.model.PageModuleColumn
import com.cynoria.modules.discovery.business.model.PageModuleMainMould
import com.cynoria.modules.discovery.business.pages.DiscoveryPageView
import com.cynoria.modules.discovery.business.vhs.DiscoveryBannerPresenter
import com.cynoria.modules.discovery.business.vhs.DiscoveryBottomJcChartPresenter
import com.cynoria.modules.discovery.business.vhs.DiscoveryCircleListPresenter
import com.cynoria.modules.discovery.business.vhs.DiscoveryColumnListPresenter
import com.cynoria.modules.discovery.business.vhs.DiscoveryGlobalPresenter
import com.cynoria.modules.discovery.business.vhs.DiscoveryMainMouldListPresenter
import com.cynoria.modules.discovery.business.vhs.DiscoveryShipmentListPresenter
import com.cynoria.modules.discovery.business.vhs.DiscoveryTitlePresenter
import com.cynoria.modules.discovery.business.vhs.DiscoveryUltimateRecordListPresenter
import com.cynoria.network.client.NetworkClient as DefaultNetworkAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import java.util.Collections

class DiscoveryPresenter : BaseMvpContract.IMvpPresenter {

    /**
     * Null before attachView and after onDestroy. Results that arrive while it is null are
     * dropped.
     */
    private var view: DiscoveryPageView? = null
    /**
     * Holds the subscription of the last loadData call and is disposed in onDestroy.
     */
    private var disposable: Disposable? = null

    fun attachView(mvpView: DiscoveryPageView) {
        this.view = mvpView
    }

    override fun onDestroy() {
        this.view = null
        DisposableHelper.dispose(disposable)
    }

    fun loadData() {
        // zip emits once both sources have emitted one item, so the page is shown only after the
        // slower of the two requests finishes.
        this.disposable = Observable.zip(
                fetchTopObservable(), fetchBottomObservable(),
                { pageTopResponse: Holder<DiscoveryPageTopResponse>, bottomModelResponse: Holder<DiscoveryPageBottomModelResponse> ->
                    zipTopAndBottom(pageTopResponse, bottomModelResponse)
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ modelPair: Pair<DiscoveryPageTopResponse?, DiscoveryPageBottomModelResponse?> ->
                    onDataLoaded(modelPair)
                },
                        { throwable: Throwable ->
                            onDataError(throwable)
                        })
    }

    /**
     * Each source has its own io subscribeOn, so the two requests can run at the same time rather
     * than one after the other.
     */
    private fun fetchBottomObservable(): Observable<Holder<DiscoveryPageBottomModelResponse>> {
        return Observable.just("")
                .map { s: String -> requestBottomModel(s) }
                .subscribeOn(Schedulers.io())
    }

    private fun fetchTopObservable(): Observable<Holder<DiscoveryPageTopResponse>> {
        return Observable.just("")
                .map { s: String -> requestTopModel(s) }
                .subscribeOn(Schedulers.io())
    }

    private fun requestTopModel(s: String): Holder<DiscoveryPageTopResponse> {
        val networkAdapter = DefaultNetworkAdapter.getInstance()
        // requestSync blocks until the response arrives, which is why it only runs inside the
        // io-scheduled map.
        val response = networkAdapter.requestSync(MouldListRequest(), DiscoveryPageTopResponse::class.java)
        val model: DiscoveryPageTopResponse?
        model = if (response == null || !response.isSucceed) {
            null
        } else {
            response.get() as DiscoveryPageTopResponse
        }
        // Wrapping the model lets a null value pass through the stream, since RxJava 2 does not
        // allow null items.
        return Holder(model)
    }

    private fun requestBottomModel(s: String): Holder<DiscoveryPageBottomModelResponse> {
        val networkAdapter = DefaultNetworkAdapter.getInstance()
        val response = networkAdapter.requestSync(MouldAdditionalRequest(), DiscoveryPageBottomModelResponse::class.java)
        val model: DiscoveryPageBottomModelResponse?
        model = if (response == null || !response.isSucceed) {
            null
        } else {
            response.get() as DiscoveryPageBottomModelResponse
        }
        return Holder(model)
    }

    /**
     * Unwraps both Holders, so either side of the pair may be null.
     */
    private fun zipTopAndBottom(lp: Holder<DiscoveryPageTopResponse>, rp: Holder<DiscoveryPageBottomModelResponse>): Pair<DiscoveryPageTopResponse?, DiscoveryPageBottomModelResponse?> {
        return Pair(lp.value, rp.value)
    }

    private fun onDataLoaded(modelPair: Pair<DiscoveryPageTopResponse?, DiscoveryPageBottomModelResponse?>) {
        val mvpView = this.view ?: return
        val pageTopModel = modelPair.first
        val bottomModel = modelPair.second
        // When both halves are null, the list is empty and is still shown as it is. The
        // empty-state presenter appears only on an exception.
        val dataList = buildDataList(pageTopModel, bottomModel)
        // The activity info comes only from the top response.
        mvpView.showDiscoveryResult(dataList, pageTopModel?.activityInfo)
    }

    private fun onDataError(throwable: Throwable) {
        val mvpView = this.view ?: return
        // The error replaces the whole page, so nothing from the other request is shown.
        mvpView.showDiscoveryResult(Collections.singletonList(CommonEmptyPresenter()), null)
    }

    /**
     * Sections are appended in a fixed order: columns, banner, main moulds and circles from the
     * top response, then ultimate record, chart, streak and shipment from the bottom one. Each
     * builder returns an empty list when its section is absent, so a missing section adds no rows.
     */
    private fun buildDataList(pageTopResponse: DiscoveryPageTopResponse?, bottomModelResponse: DiscoveryPageBottomModelResponse?): List<Any> {
        val list = ArrayList<Any>()
        list.addAll(buildColumnItems(pageTopResponse?.mould_column))
        list.addAll(buildBannerItems(pageTopResponse?.banner))
        list.addAll(buildMainMouldItems(pageTopResponse?.mainMould))
        list.addAll(buildCircleItems(pageTopResponse?.ballCircleRecommend))
        list.addAll(buildUltimateRecordItems(bottomModelResponse?.ultimate_record))
        list.addAll(buildJcChartItems(bottomModelResponse?.jc_chart))
        list.addAll(buildStreakItems(bottomModelResponse?.streak_list))
        list.addAll(buildShipmentItems(bottomModelResponse?.shipment_index))
        // A 10dp divider closes the list only when at least one section was added, so an empty
        // page stays empty.
        if (list.isNotEmpty()) {
            list.add(CommonDividerItemPresenter(0, 0, 0, 0, Color.parseColor("#f7f7f9"), DpiUtil.dp2px(10f)))
        }
        return list
    }

    /**
     * Adds a title row and the circle list only when data is non-empty. Unlike the bottom
     * sections, the title gets no subtitle or jump url.
     */
    private fun buildCircleItems(circleReq: PageModuleCircleReq?): List<Any> {
        val list: MutableList<Any> = ArrayList()
        if (circleReq != null) {
            val dataList = circleReq.data
            if (dataList != null && !dataList.isEmpty()) {
                list.add(DiscoveryTitlePresenter(circleReq.title, null, null))
                list.add(DiscoveryCircleListPresenter(circleReq.data))
            }
        }
        return list
    }

    /**
     * A non-null banner is always added as one presenter, and its content is not checked here.
     */
    private fun buildBannerItems(bannerObj: PageModuleBanner?): List<Any> {
        val list: MutableList<Any> = ArrayList()
        if (bannerObj == null) return list
        list.add(DiscoveryBannerPresenter(bannerObj))
        return list
    }

    /**
     * All columns share one presenter, and a null or empty list adds nothing.
     */
    private fun buildColumnItems(columnList: List<PageModuleColumn>?): List<Any> {
        val list: MutableList<Any> = ArrayList()
        if (columnList.isNullOrEmpty()) return list
        list.add(DiscoveryColumnListPresenter(columnList))
        return list
    }

    /**
     * Only a null section or null data is skipped here. An empty data list still adds the title
     * and the presenter.
     */
    private fun buildStreakItems(streak: DiscoveryPageBottomGlobalModel?): List<Any> {
        val list: MutableList<Any> = ArrayList()
        if (streak == null || streak.data == null) {
            return list
        }
        list.add(DiscoveryTitlePresenter(streak.title, streak.subtitle, streak.jump_url))
        list.add(DiscoveryGlobalPresenter(streak.data))
        return list
    }

    /**
     * The chart presenter gets the whole model rather than just its data list. The section needs
     * non-empty data to appear.
     */
    private fun buildJcChartItems(jcChartItemsList: DiscoveryPageBottomJcChartModel?): List<Any> {
        val list: MutableList<Any> = ArrayList()
        val dataList = if (jcChartItemsList == null) null else jcChartItemsList.data
        if (jcChartItemsList == null || dataList == null || dataList.isEmpty()) {
            return list
        }
        list.add(DiscoveryTitlePresenter(jcChartItemsList.title, jcChartItemsList.subtitle, jcChartItemsList.jump_url))
        list.add(DiscoveryBottomJcChartPresenter(jcChartItemsList))
        return list
    }

    /**
     * All main moulds share one presenter, and a null or empty list adds nothing.
     */
    private fun buildMainMouldItems(mainMouldList: List<PageModuleMainMould>?): List<Any> {
        val list: MutableList<Any> = ArrayList()
        if (mainMouldList.isNullOrEmpty()) return list
        list.add(DiscoveryMainMouldListPresenter(mainMouldList))
        return list
    }

    /**
     * The section needs non-empty data. The title carries the subtitle and jump url, and the list
     * presenter gets only the data.
     */
    private fun buildShipmentItems(shipment: DiscoveryPageBottomShipmentModel?): List<Any> {
        val list: MutableList<Any> = ArrayList()
        val dataList = if (shipment == null) null else shipment.data
        if (shipment == null || dataList == null || dataList.isEmpty()) {
            return list
        }
        list.add(DiscoveryTitlePresenter(shipment.title, shipment.subtitle, shipment.jump_url))
        list.add(DiscoveryShipmentListPresenter(dataList))
        return list
    }

    /**
     * Follows the same rule as the shipment section: non-empty data gives a title row followed by
     * the record list.
     */
    private fun buildUltimateRecordItems(ultimateRecordModel: DiscoveryPageBottomUltimateRecordModel?): List<Any> {
        val list: MutableList<Any> = ArrayList()
        val dataList = if (ultimateRecordModel == null) null else ultimateRecordModel.data
        if (ultimateRecordModel == null || dataList == null || dataList.isEmpty()) {
            return list
        }
        list.add(DiscoveryTitlePresenter(ultimateRecordModel.title, ultimateRecordModel.subtitle, ultimateRecordModel.jump_url))
        list.add(DiscoveryUltimateRecordListPresenter(dataList))
        return list
    }
}

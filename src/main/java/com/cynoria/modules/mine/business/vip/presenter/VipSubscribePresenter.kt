/*
 * Loads VIP subscription and single-article payment options for a VipPayView, builds the list
 * rows, tracks which option is checked, and runs pay, article-order and wallet-balance requests.
 * Each public loader or pay method wraps a blocking NetworkClient.requestSync in an Observable
 * that runs on an IO thread and reports on the main thread. attachView must be called first, and
 * onDestroy detaches the view. items and headerItem are filled while rows are built, and
 * changeCheck later walks them to move the checked state between the single-pay row and the column
 * rows.
 */
package com.cynoria.modules.mine.business.vip.presenter

import android.annotation.SuppressLint
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.mine.vip.contract.VipPayPresenter
import com.cynoria.modules.mine.vip.contract.VipPayView
import com.cynoria.modules.mine.vip.request.ArticleOrderPayRequest
import com.cynoria.modules.mine.vip.request.VipSubscribeInfoRequest
import com.cynoria.modules.mine.vip.request.VipSubscribePayRequest
import com.cynoria.modules.mine.vip.request.WalletBaseInfoRequest
import com.cynoria.modules.mine.business.vip.entity.SubscribeInfo
import com.cynoria.modules.mine.business.vip.entity.VipSubscribeEntity
import com.cynoria.modules.mine.business.vip.entity.VipSubscribeParentEntity
import com.cynoria.modules.mine.business.vip.entity.VipSubscribeRecord
import com.cynoria.modules.mine.business.vip.vhs.SingleImagePresenter
import com.cynoria.modules.mine.business.vip.vhs.VipColumnTitlePresenter
import com.cynoria.modules.mine.business.vip.vhs.VipSinglePayPresenter
import com.cynoria.modules.mine.business.vip.vhs.VipSubscribePagePresenter
import com.cynoria.modules.mine.business.vip.vhs.VipSubscribeRecordPresenter
import com.cynoria.modules.mine.business.wallet.model.WalletInfoResponse
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * source and articleId go with the info request. source is also sent as the number argument by
 * subscribeVip, and singleClick is handed to the single-pay row.
 */
class VipSubscribePresenter(
    private val source: String?,
    private val articleId: String?,
    private val singleClick: (VipSubscribeEntity) -> Unit
) : VipPayPresenter {
    private var view: VipPayView? = null
    /**
     * Holds every column page built by buildColumnItem, so changeCheck can reach rows across all
     * pages.
     */
    private val items = arrayListOf<VipSubscribePagePresenter>()
    /**
     * Set only when buildSinglePayItems finds a visible first column. Until then it stays null,
     * and the setChecked calls in changeCheck do nothing.
     */
    private var headerItem: VipSinglePayPresenter? = null

    //单文章购买
    private fun buildSinglePayItems(data: SubscribeInfo?): List<Any>? {
        if (data == null) {
            return null
        }
        // Only the first column_info entry is looked at. The result is null for a null or empty
        // list or when is_show is not 1, and otherwise it is a title row followed by the
        // single-pay row.
        val result = if (data?.column_info.isNullOrEmpty()) {
            null
        } else {
            val isSingle = data.column_info!!.get(0).is_show

            if (isSingle != null && isSingle == 1) {
                val items = arrayListOf<Any>()
                items.add(VipColumnTitlePresenter(data.icon, data.title, data.title_desc))

                val column = data.column_info!!.get(0)
                headerItem = VipSinglePayPresenter(
                    false,
                    column,
                    singleClick
                )
                items.add(headerItem!!)
                items
            } else null
        }

        return result
    }

    private fun buildRecordItem(items: List<VipSubscribeRecord>?): Any? {
        return if (items != null) {
            VipSubscribeRecordPresenter(items)
        } else {
            null
        }
    }

    private fun buildImageItem(images: CommonImageModel?): Any? {
        // isNullOrEmpty on images?.url is also true for null images, so the !! below is reached
        // only with a non-null model that has a URL.
        return if (images?.url.isNullOrEmpty()) {
            null
        } else {
            SingleImagePresenter(images!!)
        }
    }

    private fun buildSubscribeItems(data: List<SubscribeInfo>?): List<Any>? {
        // Returns null for no groups, but an empty list when every group is skipped, which the
        // caller's addAll accepts.
        if (data.isNullOrEmpty()) {
            return null
        }
        val items = arrayListOf<Any>()

        data.forEach {
            val columns = it.column_info
            if (columns == null) {
                return@forEach
            }
            var haveItem = false

            // Counts only columns with is_show == 1. For columns [show 1/checked 0, show 0, show
            // 1/checked 1], haveItem becomes true and showSubscribeInfo is called once, for the
            // third. If several visible columns are checked, the last one reported wins.
            for (column in columns) {
                val isShow = column.is_show
                if (isShow == null || isShow != 1) {
                    continue
                }

                val isChecked = column.checked
                if (isChecked != null && isChecked == 1) {
                    view?.showSubscribeInfo(column)
                }

                haveItem = true
            }

            if (haveItem) {
                items.add(VipColumnTitlePresenter(it.icon, it.title, it.title_desc))
                // The page gets the full columns list, including columns whose is_show is not 1.
                items.add(buildColumnItem(columns))
            }
        }

        return items
    }

    private fun buildColumnItem(items: List<VipSubscribeEntity>): Any {
        // Passing changeCheck lets a selection inside one page clear checks on every other page
        // and on the header.
        val item = VipSubscribePagePresenter(items, this::changeCheck)
        this.items.add(item)
        return item
    }

    // Empty pid and lid select the single-pay item; otherwise the matching column item is checked
    override fun changeCheck(pid: String?, lid: String?) {
        if (pid.isNullOrEmpty() && lid.isNullOrEmpty()) {
            headerItem?.setChecked(true)
        } else {
            headerItem?.setChecked(false)
        }
        // A row is checked and reported only when both pay_pid and pay_lid equal the arguments,
        // using null-safe equality. Any other row that was checked is reset to 0, and a page whose
        // items is null is skipped.
        items.forEach {
            for (item in it.items ?: return@forEach) {
                if (item.itemData.pay_pid == pid && item.itemData.pay_lid == lid) {
                    item.updateChecked(1)
                    view?.showSubscribeInfo(item.getItemData())
                } else if (item.itemData.checked != null && item.itemData.checked == 1) {
                    item.updateChecked(0)
                }
            }
        }
    }

    /**
     * source is passed as payArticle's number argument.
     */
    override fun subscribeVip(payPid: String?, payLid: String?) = payArticle(payPid, payLid, source)

    fun attachView(view: VipPayView) {
        this.view = view
    }

    fun getArticleId(): String? {
        return articleId
    }

    fun getSource(): String? {
        return source
    }

    @SuppressLint("CheckResult")
    override fun checkPayResult() {
        Observable.just("")
            .map { getWalletInfo() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                it.value?.let {
                    // A balance that is absent becomes 0. When the wallet request fails, the value
                    // is null and the view is not called.
                    view?.showStatus(it.usableBalance?.toInt() ?: 0)
                }
            }
    }

    @SuppressLint("CheckResult")
    fun loadSubscribeInfo(pid: String?, lid: String?) {
        Observable.just("")
            .map { getSubscribeInfo(pid, lid) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // result stays false only when the response value is null. That is the one
                    // case that reaches the hideLoading below, because both branches inside set
                    // it.
                    it@ run {
                        var result = false
                        it?.value?.let {
                            val items = arrayListOf<Any>()

                            // Row order is the record row, then the single-pay rows, then the
                            // subscription groups, then the trailing image.
                            buildRecordItem(it.subscribe_record)?.let { it1 ->
                                items.add(it1)
                            }

                            buildSinglePayItems(it.singlePayInfo)?.let { it1 ->
                                items.addAll(it1)
                            }

                            buildSubscribeItems(it.subscribe_info)?.let { it1 ->
                                items.addAll(it1)
                            }

                            buildImageItem(it.additional_image)?.let { it1 ->
                                items.add(it1)
                            }

                            if (items.isNotEmpty()) {
                                view?.showSubscribeList(items)
                                result = true
                            } else {
                                view?.hideLoading()
                                result = true
                            }
                        }

                        if (!result) {
                            view?.hideLoading()
                        }
                    }
                },
                {
                    view?.hideLoading()
                }
            )
    }

    override fun onDestroy() {
        this.view = null
    }

    @SuppressLint("CheckResult")
    override fun payArticle(pid: String?, lid: String?, number: String?) {
        Observable.just("")
            .map { doSubscribe(pid, lid, number) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Code 0 means success. Otherwise showError5 gets the parsed code, or -1 when the
                // response or its parse result is missing, together with the response's exception.
                if (it.value?.parseResult?.code == 0) {
                    view?.showPaySuccess()
                } else {
                    view?.showError5(it.value?.parseResult?.code ?: -1, it.value?.exception)
                }
            })
    }

    private fun getSubscribeInfo(
        pid: String?,
        lid: String?
    ): Holder<VipSubscribeParentEntity?> {
        // The request carries the selected pid and lid plus the constructor's source and
        // articleId.
        val request = VipSubscribeInfoRequest(pid, lid, getSource(), getArticleId())
        val result = NetworkClient.getInstance().requestSync(request, VipSubscribeParentEntity::class.java)
        // Any result that does not pass isSucceed is wrapped as Holder(null), so callers only have to
        // handle the null value.
        return if (result?.isSucceed == true) {
            Holder(result.get())
        } else
            Holder(null)

    }

    /**
     * Returns the raw response without checking isSucceed, so loadPayInfo can read its code and
     * exception itself.
     */
    private fun cancelSubscribe(): Holder<Response<BaseResponse>?> {
        val request = ArticleOrderPayRequest(getArticleId())
        val result = NetworkClient.getInstance().requestSync(request, BaseResponse::class.java)
        return Holder(result)
    }

    companion object {
        private fun getWalletInfo(): Holder<WalletInfoResponse?> {
            val request = WalletBaseInfoRequest()
            val result = NetworkClient.getInstance().requestSync(request, WalletInfoResponse::class.java)
            return if (result?.isSucceed == true) {
                Holder(result.get())
            } else
                Holder(null)
        }

        /**
         * As with the article-order request, the unchecked response is returned so payArticle can
         * report the server code and exception.
         */
        private fun doSubscribe(pid: String?, lid: String?, number: String?): Holder<Response<BaseResponse>?> {
            val request = VipSubscribePayRequest(pid, lid, number)
            val result = NetworkClient.getInstance().requestSync(request, BaseResponse::class.java)
            return Holder(result)
        }
    }

    @SuppressLint("CheckResult")
    override fun loadPayInfo() {
        Observable.just("")
            .map {
                // Sends ArticleOrderPayRequest for articleId. Code 0 leads to showPayFailed, and
                // any other outcome goes to showError5.
                cancelSubscribe()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Skips the result if the view was detached while the request ran.
                if (view == null) {
                    return@subscribe
                }

                if (it.value?.parseResult?.code == 0) {
                    view?.showPayFailed()
                } else {
                    view?.showError5(it.value?.parseResult?.code ?: -1, it.value?.exception)
                }
            }
    }
}

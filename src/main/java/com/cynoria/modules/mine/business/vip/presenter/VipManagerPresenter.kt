/*
 * Fetches VIP management info on an IO thread and turns it into row presenters for a
 * VipSubscribeView on the main thread. setView must be called before loadSubscribeInfo for results
 * to reach anything, and onDestroy clears the view so late callbacks are dropped. getSubscribeInfo
 * blocks on a synchronous request and folds any unsuccessful result into Holder(null), so the
 * subscriber handles failure only as a null value.
 */
package com.cynoria.modules.mine.business.vip.presenter

import android.annotation.SuppressLint
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.mine.vip.contract.VipSubscribePresenter2
import com.cynoria.modules.mine.vip.contract.VipSubscribeView
import com.cynoria.modules.mine.vip.request.VipManageInfoRequest
import com.cynoria.modules.mine.business.vip.entity.VipManagerEntity
import com.cynoria.modules.mine.business.vip.entity.VipManagerParentEntity
import com.cynoria.modules.mine.business.vip.vhs.VipManagerItemPresenter
import com.cynoria.modules.mine.business.vip.vhs.VipManagerTextPresenter
import com.cynoria.network.client.NetworkClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VipManagerPresenter : VipSubscribePresenter2 {
    private var view: VipSubscribeView? = null

    override fun setView(view: VipSubscribeView) {
        this.view = view
    }

    @SuppressLint("CheckResult")
    override fun loadSubscribeInfo() {
        // The just("") emission only triggers the map, so the blocking request runs on the IO
        // scheduler set by subscribeOn.
        Observable.just("")
            .map { getSubscribeInfo() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Row order is one item per list entry, then the remark text as the last row.
                    val result = arrayListOf<Any>()

                    it.value?.list?.forEach {
                        result.add(createItem(it))
                    }

                    it.value?.remark?.let {
                        result.add(VipManagerTextPresenter(it))
                    }

                    // The list is empty when the value is null or has neither list nor remark, and
                    // then loading is just hidden.
                    if (result.isNotEmpty()) {
                        view?.showRecords(result)
                    } else {
                        view?.hideLoading()
                    }
                },
                {
                    // A thrown request error only hides loading and shows no message.
                    view?.hideLoading()
                }
            )
    }

    private fun createItem(it: VipManagerEntity): Any {
        return VipManagerItemPresenter(it)
    }

    override fun onDestroy() {
        this.view = null
    }

    companion object {
        /**
         * requestSync blocks, so this is called only inside the IO-scheduled map.
         */
        private fun getSubscribeInfo(): Holder<VipManagerParentEntity?> {
            val request = VipManageInfoRequest()
            val result = NetworkClient.getInstance().requestSync(request, VipManagerParentEntity::class.java)
            return if (result?.isSucceed == true) {
                Holder(result.get())
            } else
                Holder(null)

        }
    }
}

package com.cynoria.modules.mine.business.vmanager.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.mine.business.vmanager.contract.VipManagerView
import com.cynoria.modules.mine.business.vmanager.model.ApplyDvInfoRequest
import com.cynoria.modules.mine.business.vmanager.model.ApplyRootPageRequestBean
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

/**
 * The big-V apply page: asks `/dv/user/apply-dv/info` for the user's application and hands its
 * status (is_active: 0 under review, 1 approved, 2 rejected) with title and subtitle to the page;
 * a failed request ends the refresh.
 */
class ApplyPresenter : BaseMvpContract.IMvpPresenter {

    private var view: VipManagerView? = null

    fun attachView(view: VipManagerView) {
        this.view = view
    }

    fun loadApplyStatus() {
        NetworkClient.getInstance().send(ApplyDvInfoRequest().apply { tag = this@ApplyPresenter },
            object : BusinessResponseCallback<ApplyRootPageRequestBean>() {
                override fun onSuccess(data: ApplyRootPageRequestBean?) {
                    val v = view ?: return
                    if (data == null) {
                        v.showRefreshComplete()
                    } else {
                        // No status at all: none of the three, so the apply entry stays open.
                        v.showApplyResult(data.active ?: -1, data.title, data.subtitle)
                    }
                }

                override fun onError(exception: Exception?, businessException: BusinessRequestException?) {
                    view?.showRefreshComplete()
                }
            })
    }

    override fun onDestroy() {
        view = null
        NetworkClient.getInstance().cancelBySign(this)
    }
}

/*
 * Loads task-center data, sign status and bind status off the main thread and passes each result
 * to an attached TaskCenterView on the main thread. The three loads are independent, and each
 * follows the same pattern: a dummy Observable.just(""), a blocking request in map, and callbacks
 * that return early once view is null. The task-center load makes two requests and passes both
 * models, and either may be null. Each status load reduces its response to a Boolean, and the
 * error path passes null, so the view receives true, false or null. onDestroy clears view and
 * disposes taskCenterSubscription.
 */
package com.cynoria.modules.task.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.mine.business.task.model.ActivityListRequest
import com.cynoria.modules.mine.business.task.model.BindMobileRequest
import com.cynoria.modules.mine.business.task.model.FreeVbeanRequest
import com.cynoria.modules.mine.business.task.model.RewardListRequest
import com.cynoria.modules.mine.business.task.model.TaskCenterDetailModel
import com.cynoria.modules.mine.business.task.model.TaskCenterInfoModel
import com.cynoria.modules.mine.business.task.page.TaskCenterView
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class TaskCenterPresenter : BaseMvpContract.IMvpPresenter {

    private var view: TaskCenterView? = null
    private var taskCenterSubscription: Disposable? = null
    private var signStatusSubscription: Disposable? = null
    private var bindStatusSubscription: Disposable? = null

    fun attachView(view: TaskCenterView) {
        this.view = view
    }

    /**
     * The Disposable is stored so that onDestroy can cancel this request.
     */
    fun loadTaskCenter() {
        taskCenterSubscription = Observable.just("")
            .map { requestTaskCenter(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onTaskCenterLoaded(it) }, { onTaskCenterError(it) })
    }

    fun loadSignStatus() {
        signStatusSubscription = Observable.just("")
            .map { requestSignStatus(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onSignStatusLoaded(it) }, { onSignStatusError(it) })
    }

    /**
     * Same shape as loadSignStatus, but it issues FreeVbeanRequest and reports through
     * showBindStatus.
     */
    fun loadBindStatus() {
        bindStatusSubscription = Observable.just("")
            .map { requestBindStatus(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onBindStatusLoaded(it) }, { onBindStatusError(it) })
    }

    /**
     * Clearing view makes pending callbacks from all three loads return early.
     */
    override fun onDestroy() {
        view = null
        DisposableHelper.dispose(taskCenterSubscription)
    }

    /**
     * The two requests run one after the other on the same io thread, and a failed first response
     * does not skip the second. For example, a failed ActivityListRequest followed by a successful
     * RewardListRequest yields Pair(null, detail). An exception from either execute goes to
     * onTaskCenterError instead.
     */
    private fun requestTaskCenter(ignored: String): Pair<TaskCenterInfoModel?, TaskCenterDetailModel?> {
        val infoResponse = NetworkClient.getInstance().execute(ActivityListRequest(), TaskCenterInfoModel::class.java)
        val infoModel = if (infoResponse != null && infoResponse.isSucceed) infoResponse.get() else null
        val detailResponse = NetworkClient.getInstance().execute(RewardListRequest(), TaskCenterDetailModel::class.java)
        val detailModel = if (detailResponse != null && detailResponse.isSucceed) detailResponse.get() else null
        return Pair(infoModel, detailModel)
    }

    private fun onTaskCenterLoaded(holder: Pair<TaskCenterInfoModel?, TaskCenterDetailModel?>) {
        if (view == null) return
        view?.showTaskCenter(holder.first, holder.second)
    }

    /**
     * Passes (null, null), which is the same as when both responses fail without throwing.
     */
    private fun onTaskCenterError(t: Throwable?) {
        if (view == null) return
        view?.showTaskCenter(null, null)
    }

    private fun requestSignStatus(ignored: String): Holder<Boolean> {
        val response = NetworkClient.getInstance().execute(BindMobileRequest(), BaseResponse::class.java)
        // True only when the response exists, isSucceed is true and parseResult.code equals 0; any other outcome is
        // false rather than null.
        val ok = response != null && response.isSucceed && response.parseResult.code == 0
        return Holder(ok)
    }

    /**
     * holder.value is never null here; null reaches showSignStatus only from onSignStatusError.
     */
    private fun onSignStatusLoaded(holder: Holder<Boolean>) {
        if (view == null) return
        view?.showSignStatus(holder.value)
    }

    private fun onSignStatusError(throwable: Throwable?) {
        if (view == null) return
        view?.showSignStatus(null)
    }

    private fun requestBindStatus(ignored: String): Holder<Boolean> {
        val response = NetworkClient.getInstance().execute(FreeVbeanRequest(), BaseResponse::class.java)
        // Same rule as the sign status check: true only when isSucceed is true and parseResult.code equals 0.
        val ok = response != null && response.isSucceed && response.parseResult.code == 0
        return Holder(ok)
    }

    private fun onBindStatusLoaded(holder: Holder<Boolean>) {
        if (view == null) return
        view?.showBindStatus(holder.value)
    }

    /**
     * As in onSignStatusError, null marks a thrown error, which is distinct from the false
     * produced by an unsuccessful response.
     */
    private fun onBindStatusError(throwable: Throwable?) {
        if (view == null) return
        view?.showBindStatus(null)
    }
}

/*
 * Loads a user list for one group and lets the caller run two actions on one user. `type` 1 asks
 * for the shielding list; any other value asks for the silence list. Each user is wrapped in a
 * `BlackItemPresenter` that holds `removeCall`. `addMember` sends `GroupSilenceCancel` and
 * `removeMember` sends `GroupShieldingCancel`. Every request runs synchronously on the io
 * scheduler, and its result is handled on the main thread. Call `attachView` before any result
 * arrives. `onDestroy` detaches the view, so results arriving later are dropped.
 */
package com.cynoria.modules.match.business.group.contract

import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.match.business.group.model.GroupShieldingCancel
import com.cynoria.modules.match.business.group.model.GroupSilenceCancel
import com.cynoria.modules.match.business.group.model.ShieldingListRequest
import com.cynoria.modules.match.business.group.model.SilenceListRequest
import com.cynoria.modules.match.business.group.vh.BlackItemPresenter
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import com.yanzhenjie.nohttp.rest.Response
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * `groupId` goes into both action requests. `type` picks which list `loadMembers` fetches.
 * `removeCall` is handed to every list item.
 */
class GroupMemberPresenterImpl(
    val groupId: String?,
    val type:Int,
    val removeCall:(String)->Unit
) : GroupMemberPresenter {

    private var view: GroupMemberView? = null

    fun attachView(view: GroupMemberView) {
        this.view = view
    }

    /**
     * `just("")` only gives `map` something to run on. Its value is ignored, and the synchronous
     * request runs on the io scheduler.
     */
    fun loadMembers(){
        Observable.just("").map {
            obtainObservable()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ members ->
                onMembersLoaded(members)
            }, { error ->
                onMembersLoadError(error)
            })
    }
    /**
     * 将成员包装为列表项
     */
    private fun wrapMembers(members: List<UserBaseInfoModel>?): List<Any> {
        val arr = mutableListOf<Any>()
        if (members.isNullOrEmpty()) return arr
        for (member in members) {
            arr.add(BlackItemPresenter(member, removeCall))
        }
        return arr
    }

    /**
     * 后台线程获取黑名单数据
     */
    private fun obtainObservable(): Holder<List<UserBaseInfoModel>?> {
        var response: Response<List<UserBaseInfoModel>?>?=null
        // Type 1 fetches the shielding list. Any other type fetches the silence list, which is
        // also parsed with `ShieldingListRequest.responseType()`.
        if(type==1) {
           // 封禁
            response= NetworkClient.getInstance().requestSync(ShieldingListRequest(),
                ShieldingListRequest.responseType()
            )
        }else{
            // 禁言
            response= NetworkClient.getInstance().requestSync(SilenceListRequest(),
                ShieldingListRequest.responseType()
            )
        }
        // Wrapped in `Holder` because RxJava 2 does not let `map` return null. A failed or missing
        // response becomes a holder with a null value.
        return com.cynoria.modules.businesscommon.model.Holder(
            if (response != null && response.isSucceed) response.get() else null
        )
    }

    /**
     * 主线程处理黑名单数据结果
     */
    private fun onMembersLoaded(result: Holder<List<UserBaseInfoModel>?>) {
        // A null list from a failed request is shown as an empty list. A result that arrives
        // without a view is dropped.
        view?.showMembers(wrapMembers(result.value)) ?: return
    }

    /**
     * 主线程处理黑名单加载失败
     */
    private fun onMembersLoadError(error: Throwable) {
        // A thrown error also shows an empty list, with no message.
        view?.showMembers(emptyList())?: return
    }


    override fun addMember(wallet: String?) {

        Observable.just("").map {
            return@map requestAddMember(wallet)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onAddMemberResult(wallet, result)
            }, { error ->
                onAddMemberError(error)
            })
    }

    override fun removeMember(wallet: String?){
        Observable.just("").map {
            requestRemoveMember(wallet)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onRemoveMemberResult(wallet, result)
            }, { error ->
                onRemoveMemberError(error)
            })
    }

    private fun requestAddMember(wallet: String?): Holder<Response<BaseResponse?>> {
        return com.cynoria.modules.businesscommon.model.Holder(
            NetworkClient.getInstance().requestSync(
                GroupSilenceCancel(wallet ,groupId),
                BaseResponse::class.java
            )
        )
    }

    /**
     * Code 0 counts as success: a toast is shown and the view gets the id. Any other result gives
     * the view null and a toast with the server message, or a generic text when that message is
     * null or empty.
     */
    private fun onAddMemberResult(wallet: String?, result: Holder<Response<BaseResponse?>>) {
        val view = view ?: return
        val status = result.value?.parseResult
        if (status != null && status.code == 0) {
            ArenaToast.toast("操作成功")
            view.onOperationDone(wallet)
        } else {
            view.onOperationDone(null)
            status?.msg?.takeIf { it.isNotEmpty() }?.let {
                ArenaToast.toast(it)
            } ?: ArenaToast.toast("操作失败")
        }
    }

    private fun onAddMemberError(error: Throwable) {
        val view = view ?: return
        // Shows a network-error toast, then reports null to the view.
        ArenaToast.toast(R.string.common_network_error)
        view.onOperationDone(null)
    }

    private fun requestRemoveMember(wallet: String?): Holder<Response<BaseResponse?>> {
        return com.cynoria.modules.businesscommon.model.Holder(
            NetworkClient.getInstance().requestSync(
                GroupShieldingCancel(wallet ,groupId),
                BaseResponse::class.java
            )
        )
    }

    /**
     * Uses the same success rule and toasts as `onAddMemberResult`.
     */
    private fun onRemoveMemberResult(wallet: String?, result: Holder<Response<BaseResponse?>>) {
        val view = view ?: return
        val status = result.value?.parseResult
        if (status != null && status.code == 0) {
            ArenaToast.toast("操作成功")
            view.onOperationDone(wallet)
        } else {
            view.onOperationDone(null)
            status?.msg?.takeIf { it.isNotEmpty() }?.let {
                ArenaToast.toast(it)
            } ?: ArenaToast.toast("操作失败")
        }
    }

    private fun onRemoveMemberError(error: Throwable) {
        val view = view ?: return
        // Reports null to the view without any toast.
        view.onOperationDone(null)
    }

    override fun onDestroy() {
        // Clearing the view makes every result handler in this class return early for results that
        // arrive later.
        this.view = null
        NetworkClient.getInstance().cancel(this)
    }
}

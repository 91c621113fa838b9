/*
 * Fetches message groups, or sends a read request, off the main thread and delivers the result to
 * an attached MessageCenterView on the main thread. Call attachView before loading, or each
 * callback returns early and the result is dropped. onDestroy clears the view and disposes both
 * subscriptions. Group data becomes one MessageGroupVh per model, or a single empty-state item,
 * and a thrown error shows a network-error placeholder instead.
 */
package com.cynoria.modules.minecenter.feature.message.presenter

import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businessbase.vhs.empty.EmptyVhBuilder
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.mine.business.message.model.MessageGroupModel
import com.cynoria.modules.mine.business.message.model.MessageGroupRequest
import com.cynoria.modules.mine.business.message.model.MessageReadRequest
import com.cynoria.modules.mine.business.message.page.MessageCenterView
import com.cynoria.modules.mine.business.message.vhs.MessageGroupVh
import com.cynoria.modules.mine.business.message.vhs.MessageTypeClickListener
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Collections

class MessageGroupPresenter(val groupClick: MessageTypeClickListener) : BaseMvpContract.IMvpPresenter {

    private var view: MessageCenterView? = null
    private var groupsSubscription: Disposable? = null
    private var messagesSubscription: Disposable? = null

    fun attachView(view: MessageCenterView) {
        this.view = view
    }

    /**
     * Emits one dummy string so that the blocking fetch runs inside map on the io scheduler. The
     * Disposable is kept so that onDestroy can cancel it.
     */
    fun loadGroups() {
        groupsSubscription = Observable.just("")
            .map { fetchGroups(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onGroupsLoaded(it) }, { onGroupsError(it) })
    }

    /**
     * status is passed both to the read request and to onGroupMessagesLoaded, where a non-empty
     * value suppresses the success callback.
     */
    fun loadGroupMessages(status: String?) {
        messagesSubscription = Observable.just("")
            .map { fetchGroupMessages(status, it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onGroupMessagesLoaded(status, it) }
    }

    /**
     * Clearing view first means any emission already queued on the main thread hits the null check
     * in its callback and is dropped.
     */
    override fun onDestroy() {
        view = null
        DisposableHelper.dispose(groupsSubscription)
        DisposableHelper.dispose(messagesSubscription)
    }

    /**
     * The payload is wrapped in Holder because RxJava 2 map may not emit null, so a failed
     * response still reaches onGroupsLoaded.
     */
    private fun fetchGroups(ignored: String): Holder<List<MessageGroupModel>?> {
        val request = MessageGroupRequest()
        val response = NetworkClient.getInstance().execute(request, MessageGroupRequest.getResponseType())
        // The payload is used only when the response exists and isSucceed is true; otherwise data is
        // null.
        val data = if (response != null && response.isSucceed) response.get() else null
        return Holder(data)
    }

    private fun onGroupsLoaded(holder: Holder<List<MessageGroupModel>?>) {
        if (view == null) return
        view?.showMessageGroups(buildItems(holder.value))
    }

    /**
     * Reached only when the chain throws. A failed but non-null response instead arrives at
     * onGroupsLoaded with a null value and gets the empty-state item from buildItems.
     */
    private fun onGroupsError(t: Throwable?) {
        if (view == null) return
        val empty = EmptyVhBuilder.genNetErrorEmpty()
        view?.showMessageGroups(Collections.singletonList<Any>(empty))
    }

    private fun fetchGroupMessages(status: String?, ignored: String): Holder<BaseResponse?> {
        val request = MessageReadRequest(status)
        val response = NetworkClient.getInstance().execute(request, BaseResponse::class.java)
        val data = if (response != null && response.isSucceed) response.get() else null
        return Holder(data)
    }

    /**
     * The holder is not read; only status decides. For example, null or "" calls
     * onOperationSuccess, while "1" returns without telling the view.
     */
    private fun onGroupMessagesLoaded(status: String?, holder: Holder<BaseResponse?>) {
        if (view == null) return
        if (status != null && status.isNotEmpty()) {
            return
        }
        view?.onOperationSuccess()
    }

    /**
     * For example, a null or empty list yields one empty-state item, while three models yield
     * three MessageGroupVh entries in input order, each sharing groupClick.
     */
    private fun buildItems(data: List<MessageGroupModel>?): List<Any> {
        val items = mutableListOf<Any>()
        val groups = data
        if (groups == null || groups.isEmpty()) {
            items.add(EmptyVhBuilder.createWithMessage(true, "暂无消息"))
            return items
        }

        val groupedItems = groups.map { model ->
            MessageGroupVh(model, groupClick)
        }
        items.addAll(groupedItems)

        return items
    }
}

/*
 * Runs the match chat room screen. It fetches room info, then posts a welcome message and loads
 * the first history page together with the user's shield list. It drops messages from shielded
 * users and hands the rest to the attached ChatView as reversed item presenters. Network calls are
 * synchronous requests run on the io scheduler, wrapped in Holder values, with results delivered
 * on the main thread. The page number, the cached shield list and the view reference are shared
 * across calls; attachView must come first for any result to be shown, and onDestroy clears the
 * view.
 */
package com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp

import android.annotation.SuppressLint
import android.util.Log
import com.cynoria.core.construct.mvp.BaseMvpContract
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import com.cynoria.modules.match.business.group.model.ShieldingAddRequest
import com.cynoria.modules.match.business.group.model.ShieldingListRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatBaseInfoRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatHistoryRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatInfo
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatUserInfoRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model.ChatUserInfoResponse
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.mvp.model.WelcomeMessageRequest
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.vhs.ChatTextPresenter
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.mqtt.MqttManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The room-scoped requests and the MQTT topic are built from mMatchId, so one instance serves one
 * match.
 */
class MatchChatPresenter(private val mMatchId: String) : BaseMvpContract.IMvpPresenter {


    /** 当前页 */
    private var page = 0
    /**
     * Null until attachView runs and again after onDestroy; callbacks check it so that results
     * arriving after teardown are dropped.
     */
    private var view: ChatView? = null
    /**
     * Shield list from the last loadChatData. filterAndShowMessages hides messages whose sender
     * uid appears here. It is null when the user is logged out or the request fails, and then
     * nothing is filtered.
     */
    private var userList: List<UserBaseInfoModel>? = null
    private var disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Size of the most recently fetched page before shielded senders are removed, so it can exceed
     * the number of items shown.
     */
    private var messageCount: Int = 0

    /**
     * 更新消息条数
     */
    fun setMessageCount(messageCount: Int) {
        this.messageCount = messageCount
    }

    fun getMessageCount(): Int {
        return messageCount
    }

    @SuppressLint("CheckResult")
    fun shieldUser(uid: String?, isAddToUserTextBlackList: Boolean) {
        // With a view attached and a non-null result, this optionally shows a toast and reloads
        // page one so the new shield list takes effect.
        Observable.just("")
            .map { input ->
                val data =
                    NetworkClient.getInstance().syncRequest(ShieldingAddRequest(uid, "0"), BaseResponse::class.java)
                // A Holder wraps the result so a failed or unsuccessful response can travel down
                // the stream as a null value instead of an error; a success without data still
                // carries a value.
                return@map Holder(
                    if (data?.isSucceed == true) {
                        data.get() ?: BaseResponse()
                    } else null
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dataHolder: Holder<BaseResponse> ->
                view ?: return@subscribe
                // A null value marks a failed or unsuccessful request, so no reload happens.
                dataHolder.value ?: return@subscribe
                if (isAddToUserTextBlackList) {
                    ArenaToast.toast("屏蔽成功")
                }
                // The reload fetches the shield list again, so the newly shielded user's messages
                // vanish from the replaced list.
                loadChatData()
            }, { throwable: Throwable? ->
                if (this.view == null) {
                    return@subscribe
                }
            })
    }

    override fun onDestroy() {
        // Nulling the view first makes callbacks still in flight return early instead of touching
        // a destroyed screen.
        view = null
        disposables.clear()
        disposables.dispose()
    }

    fun loadChatInfo(match_id: String) {
        val callback = object : BusinessResponseCallback<ChatInfo>() {
            override fun onSuccess(info: ChatInfo?) {
                val v = view

                v ?: return
                info ?: return

                view?.showChatInfo(info)
                joinChat()
                loadChatData()
            }

            override fun onError(e: Exception?, exception: BusinessRequestException?) {
                Log.e("error", "获取聊天室信息有误")
            }
        }
        NetworkClient.getInstance().asyncRequest(ChatBaseInfoRequest(mMatchId), callback)
    }
    /**
     * Ignores both outcomes, for requests whose only purpose is their effect on the server.
     */
    class EmptyRequestCallback internal constructor() : BusinessResponseCallback<Any>() {

        override fun onSuccess(response: Any?) {

        }

        override fun onError(e: Exception?, exception: BusinessRequestException?) {

        }

    }

    /**
     * 进入聊天室时发送欢迎语
     */
    fun joinChat() {

        // Guests never send the welcome message.
        if (!UserLoginManager.getInstanceHolder().isLoggedIn) {
            return
        }
        val callback = EmptyRequestCallback()
        NetworkClient.getInstance().asyncRequest(WelcomeMessageRequest(matchId = mMatchId), callback)
    }

    /**
     * 大家都在聊加载更多
     */
    fun loadMoreMessages() {
        // The page advances before the request. After loadChatData sets it to 1, the first call
        // here fetches page 2, and the result is shown with replace false.
        page++
        NetworkClient.getInstance().asyncRequest(
            ChatHistoryRequest(mMatchId, page),
            object : BusinessResponseCallback<List<GroupChatMessageModel>>() {
                override fun onSuccess(messages: List<GroupChatMessageModel>?) {
                    setMessageCount(messages?.size ?: 0)
                    filterAndShowMessages(messages, false)
                }

                override fun onError(e: Exception?, exception: BusinessRequestException?) {
                }
            })
    }

    /**
     * 大家都在聊订阅消息
     */
    fun subscribeMessages() {
        // One topic per match: for match 42 the topic is meta_match_chat/message/42.
        val topic = "meta_match_chat/message/$mMatchId"
        val mqttManager = MqttManager.lazyInstance
        mqttManager.subscribe(topic)
    }

    /**
     * 获取大家都在聊加载的数据
     */
    @SuppressLint("CheckResult")
    fun loadChatData() {
        // Resetting to page 1 lets loadMoreMessages continue from page 2 after a refresh.
        page = 1
        // zip waits for both the shield list and the first page, each fetched on the io scheduler.
        // Filtering therefore uses the list fetched in the same refresh, and one emission from
        // each source yields one combined Pair.
        Observable.zip(
            loadUserList(),
            loadMessages(),
            { userList: Holder<List<UserBaseInfoModel>>, messageList: Holder<List<GroupChatMessageModel>> ->
                combineResults(userList, messageList)
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onChatLoaded(it)
            }, { throwable: Throwable ->
                onChatLoadError(throwable)
            })

    }

    private fun onChatLoadError(throwable: Throwable?) {
        if (view == null) {
            return
        }
    }

    private fun onChatLoaded(response: Pair<List<UserBaseInfoModel>?, List<GroupChatMessageModel>?>) {
        if (view == null) {
            return
        }
        // The list is cached before filtering so that this call and later loadMoreMessages pages
        // filter against it.
        userList = response.first
        view?.showUserList(userList)
        val data = response.second
        setMessageCount(data?.count() ?: 0)
        filterAndShowMessages(response.second, true)
    }

    /**
     * 过滤已屏蔽用户的消息后更新消息列表
     */
    private fun filterAndShowMessages(
        messages: List<GroupChatMessageModel>?,
        replace: Boolean
    ) {
        // Only non-null uids are added, so a message without user_info has a null uid that never
        // matches and stays visible.
        val blackUserIdList: MutableList<String> = ArrayList()
        if (userList != null) {
            userList!!.forEach { item ->
                item.uid?.let {
                    blackUserIdList.add(it)
                }
            }
        }

        val newMsg = ArrayList<GroupChatMessageModel>()
        messages?.forEach { item ->
            if (!blackUserIdList.contains(item.user_info?.uid)) {
                newMsg.add(item)
            }
        }
        // Example: messages from uids 1, 2 and 3 with uid 2 shielded become [1, 3], then [3, 1]
        // after reversal, and each is wrapped in a ChatTextPresenter.
        val items = newMsg.reversed().mapTo(ArrayList<Any>()) {
            createTextItem(it)
        }
        view?.showMessages(items, replace)

    }

    private fun combineResults(
        userList: Holder<List<UserBaseInfoModel>>,
        messageList: Holder<List<GroupChatMessageModel>>
    ): Pair<List<UserBaseInfoModel>?, List<GroupChatMessageModel>?> {
        // Unwrapping each Holder turns a failed half into null in the Pair rather than an error
        // that would fail the zip.
        return Pair(userList.value, messageList.value)

    }

    private fun loadMessages(): Observable<Holder<List<GroupChatMessageModel>>> {
        // page is read inside map when the stream is subscribed, so it sees the value loadChatData
        // set just before.
        return Observable.just("")
            .map { input ->
                val dataList =
                    NetworkClient.getInstance().syncRequest(
                        ChatHistoryRequest(mMatchId, page),
                        ChatHistoryRequest.historyType()
                    )
                return@map Holder(
                    if (dataList?.isSucceed == true) {
                        dataList.get() as List<GroupChatMessageModel>?
                    } else null
                )
            }
            .subscribeOn(Schedulers.io())
    }

    private fun loadUserList(): Observable<Holder<List<UserBaseInfoModel>>> {
        return Observable.just("")
            .map { input ->
                val dataList =
                    if (UserLoginManager.getInstanceHolder().isLoggedIn) {
                        // Logged-out users get no shield list request, so the Holder carries null.
                        NetworkClient.getInstance()
                            .syncRequest(ShieldingListRequest(), ShieldingListRequest.getListType())
                    } else null
                return@map Holder(
                    if (dataList?.isSucceed == true) {
                        dataList.get() as List<UserBaseInfoModel>?
                    } else null
                )
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Passed to each ChatTextPresenter as its callback; it shows a loading state before the user
     * lookup starts.
     */
    private fun nickNameClick(uid: String, nickName: String?) {
        // 查用户信息
        view?.showLoading4()
        loadUserInfo(uid,nickName)
    }

    @SuppressLint("CheckResult")
    fun loadUserInfo(uid: String, nickName: String?) {
        Observable.just("")
            .map { ts ->
                val data = NetworkClient.getInstance().syncRequest(
                    ChatUserInfoRequest(uid = uid), ChatUserInfoResponse::class.java
                )
                return@map Holder(
                    if (data?.isSucceed == true) {
                        data.get()
                    } else null
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An unsuccessful response still reaches the view as a null userInfo with the
                // nickname kept; only a thrown error also drops the nickname.
                view?.showUserInfo(it.value, nickName)
            }, {
                view?.showUserInfo(null, null)
            })
    }

    fun createTextItem(chatTextMessageEntity: GroupChatMessageModel): Any {
        return ChatTextPresenter(chatTextMessageEntity,callback = ::nickNameClick)
    }

    fun attachView(view: ChatView) {
        // Must run before loadChatInfo or loadChatData, or their results are discarded.
        this.view = view
    }

}

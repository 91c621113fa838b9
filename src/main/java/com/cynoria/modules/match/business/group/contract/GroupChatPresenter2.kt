/*
 * Runs a group chat room: it loads data through NetworkClient on the RxJava io scheduler and hands
 * the results to an attached GroupChatView on the main thread. attachView must be called before
 * any result can show, and onDestroy clears the view; the callbacks that touch the view check it
 * for null first. Each fetch helper wraps its response in a Holder, so an unsuccessful request
 * gives a null value instead of an error, and zips of several requests still emit. Raw server
 * messages pass through buildMessageItems, which filters senders, adds time labels and builds row
 * presenters. The one-line wrappers at the end map the fragment's call names onto the interface
 * methods.
 */
package com.cynoria.modules.match.business.group.contract

import com.cynoria.common.util.TimeFormatter
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businesscommon.model.Tuple4
import com.cynoria.modules.match.business.group.model.ArticlePayDialogInfo
import com.cynoria.modules.match.business.group.model.BuyArticleBoxRequest
import com.cynoria.modules.match.business.group.model.ChatArticleList
import com.cynoria.modules.match.business.group.model.ChatArticleMessageModel
import com.cynoria.modules.match.business.group.model.ChatMessageUserModel
import com.cynoria.modules.match.business.group.model.GiftConfigResponse
import com.cynoria.modules.match.business.group.model.GroupAddViewRecord
import com.cynoria.modules.match.business.group.model.GroupArticleBaseInfo
import com.cynoria.modules.match.business.group.model.GroupArticleTitleModel
import com.cynoria.modules.match.business.group.model.GroupChatMessageModel
import com.cynoria.modules.match.business.group.model.GroupDetail
import com.cynoria.modules.match.business.group.model.GroupEditVoice
import com.cynoria.modules.match.business.group.model.GroupGiftConfig
import com.cynoria.modules.match.business.group.model.GroupInMatchRootResponse
import com.cynoria.modules.match.business.group.model.GroupLiveConfig
import com.cynoria.modules.match.business.group.model.GroupLiveConfigModel
import com.cynoria.modules.match.business.group.model.GroupMessageHistory
import com.cynoria.modules.match.business.group.model.GroupMessageImage
import com.cynoria.modules.match.business.group.model.GroupModel
import com.cynoria.modules.match.business.group.model.GroupShieldingCancel
import com.cynoria.modules.match.business.group.model.GroupSilenceCancel
import com.cynoria.modules.match.business.group.model.GroupWelcomeMessage
import com.cynoria.modules.match.business.group.model.IsBuyArticleRequest
import com.cynoria.modules.match.business.group.model.MatchArticleList
import com.cynoria.modules.match.business.group.model.OrderPayV2Request
import com.cynoria.modules.match.business.group.model.RewardConfigModel
import com.cynoria.modules.match.business.group.model.RewardConfigRequest
import com.cynoria.modules.match.business.group.model.RewardPayRequest
import com.cynoria.modules.match.business.group.model.ShieldingAddRequest
import com.cynoria.modules.match.business.group.model.ShieldingListRequest
import com.cynoria.modules.match.business.group.model.SilenceAddRequest
import com.cynoria.modules.match.business.group.model.SilenceListRequest
import com.cynoria.modules.match.business.group.vh.GroupGiftMessagePresenter
import com.cynoria.modules.match.business.group.vh.GroupMessagePresenter
import com.cynoria.modules.match.business.group.vh.GroupRewardMessagePresenter
import com.cynoria.modules.match.business.group.vh.GroupWelcomeMessagePresenter
import com.cynoria.modules.match.business.group.view.GroupViewRecordHelper
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

/**
 * groupId goes into almost every request; the two listeners are only passed on to each
 * GroupMessagePresenter row.
 */
class GroupChatPresenter2(
    val groupId: String?,
    private val payClickListener: (GroupArticleBaseInfo?) -> Unit,
    private val avatarClickListener: (ChatMessageUserModel) -> Unit,
) : GroupChatPresenter {

    /**
     * Null before attachView and after onDestroy; main-thread callbacks read it and return when it
     * is null.
     */
    private var view: GroupChatView? = null
    /**
     * Holds the subscription of the latest older-page load started by setMuted.
     */
    private var pollDisposable: Disposable? = null
    /**
     * Set only through onGroupLoaded; its gMInfo uid decides which senders bypass the user id
     * filter and which joins get no welcome row.
     */
    private var group: GroupModel? = null
    /**
     * False makes setMuted return at once; only setPermissions sets it back to true.
     */
    private var hasMore: Boolean = false
    /**
     * True while an older-page request is in flight, so repeated calls to setMuted do not start a
     * second request.
     */
    private var loading: Boolean = false
    /**
     * Last history page loaded. setPermissions and loadChatHistory reset it to 1, and setMuted
     * raises it by one per request and lowers it again on an empty or failed result.
     */
    private var pageIndex: Int = 1
    /**
     * Replaced as a whole by onUsersLoaded, then read by buildMessageItems and onSendFailed to
     * drop messages from these uids.
     */
    private var mutedUserIds: ArrayList<String> = ArrayList()

    /**
     * Clearing view first means a request that finishes later reaches a callback that sees null
     * and does nothing.
     */
    override fun onDestroy() {
        view = null
        NetworkClient.getInstance().cancel(this)
    }

    /**
     * Full reload: page 1 of history, both user lists and the live config are fetched in parallel,
     * and zip emits once, after all four have emitted. Paging is reset first, so the next setMuted
     * call asks for page 2.
     */
    override fun setPermissions(readOnly: Boolean, fromHome: Boolean) {
        view?.onRefreshStarted()
        pageIndex = 1
        hasMore = true
        Observable.zip(
            fetchMessagesObservable(1),
            fetchMemberListObservable(),
            fetchMembersObservable(),
            fetchLiveConfigObservable(),
            Function4(::combineFour)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                if (view == null) {
                    return@subscribe
                }
                // This must run before buildMessageItems below, because the message filter reads
                // mutedUserIds; data.second is the shielding list result.
                onUsersLoaded(data.second)
                // readOnly only decides whether checkUserStatus sends its welcome request.
                if (readOnly) {
                    checkUserStatus()
                }
                val view: GroupChatView = view ?: return@subscribe
                // The first argument is the first message in server order, while the items are
                // built from the reversed list.
                view.showChatData(
                    data.first?.firstOrNull(),
                    buildMessageItems(data.first, fromHome),
                    data.second,
                    data.third,
                    data.fourth
                )
            }, { error ->
                val view: GroupChatView = view ?: return@subscribe
                // Only an exception thrown inside a fetch reaches here, since unsuccessful
                // responses arrive as null values; the view is given an empty result.
                view.showChatData(null, emptyList(), null, null, null)
            })
    }

    /**
     * Members without a uid are skipped by continue, and a null list clears the ids. Example: uids
     * a, null, b give [a, b].
     */
    override fun onUsersLoaded(members: List<UserBaseInfoModel>?) {
        val ids: ArrayList<String> = ArrayList()
        if (members != null) {
            for (member in members) {
                ids.add(member.uid ?: continue)
            }
        }
        mutedUserIds = ids
    }

    /**
     * Refetches page 1 and passes it to appendNewMessage. pageIndex and hasMore keep their values,
     * and failures are ignored.
     */
    override fun onLiveStateChanged(fromHome: Boolean) {
        fetchMessagesObservable(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ messages ->
                val view: GroupChatView = view ?: return@subscribe
                view.appendNewMessage(messages.value?.firstOrNull(), buildMessageItems(messages.value, fromHome))
            }, {
            })
    }

    /**
     * Loads the gift config and the reward config together and shows both. Either one may be null
     * when its request was unsuccessful; a thrown error leaves the view untouched.
     */
    override fun loadMoreMessages() {
        Observable.zip(
            fetchGiftConfigObservable(),
            fetchRewardConfigObservable(),
            BiFunction(::combineGiftConfig)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ configs ->
                val view: GroupChatView = view ?: return@subscribe
                view.showGiftConfig(configs.first, configs.second)
            }, {
                if (view == null) {
                    return@subscribe
                }
            })
    }

    /**
     * Loads the in-match root response and the chat article list together for showArticleList;
     * errors are dropped.
     */
    override fun onChatClosed() {
        Observable.zip(
            fetchRootObservable(),
            fetchArticlesObservable(),
            BiFunction(::combineRootAndArticles)
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                val view: GroupChatView = view ?: return@subscribe
                view.showArticleList(result.first, result.second)
            }, { error ->
            })
    }

    /**
     * Asks the server for pay dialog data for one article and shows it with the caller's isBought
     * flag. The dialog info is null on an unsuccessful response, and a thrown error shows the
     * network error toast.
     */
    override fun onArticleInfo(article: GroupArticleBaseInfo?, isBought: Boolean) {
        Observable.just("").map { ignored ->
            Holder(fetchArticlePayDialog(article))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ dialogInfo ->
                val view: GroupChatView = view ?: return@subscribe
                view.showArticlePay(isBought, article, dialogInfo.value)
            }, {
                if (view == null) {
                    return@subscribe
                }
                ArenaToast.toast(R.string.common_network_error)
            })
    }

    override fun onGroupLoaded(response: GroupModel?) {
        group = response
    }

    /**
     * Wraps the message in a reward row and appends it, with no time label and no sender
     * filtering.
     */
    override fun onMessageReceived(message: GroupChatMessageModel) {
        val item = GroupRewardMessagePresenter(message)
        val view: GroupChatView = view ?: return
        view.showHistory(listOf<Any>(item))
    }

    /**
     * Same as onMessageReceived, but the message becomes a gift row.
     */
    override fun onMessageSent(message: GroupChatMessageModel) {
        val item = GroupGiftMessagePresenter(message)
        val view: GroupChatView = view ?: return
        view.showHistory(listOf<Any>(item))
    }

    /**
     * Fetches the group detail by groupId and shows it, with isOwner forwarded unchanged; a
     * failure shows null. The result is not stored in group, which only onGroupLoaded sets.
     */
    override fun setFollowed(isOwner: Boolean) {
        Observable.just("").map { ignored ->
            Holder(fetchGroup(groupId))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ group ->
                if (view == null) {
                    return@subscribe
                }
                val view: GroupChatView = view ?: return@subscribe
                view.showGroupInfo(group.value, isOwner)
            }, { error ->
                val view: GroupChatView = view ?: return@subscribe
                view.showGroupInfo(null, isOwner)
            })
    }

    /**
     * Sends a RewardPayRequest carrying groupId and the given text; null or empty text sends
     * nothing.
     */
    override fun sendMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            return
        }
        val request = RewardPayRequest(groupId, message)
        NetworkClient.getInstance().send(request, object : BusinessResponseCallback<BaseResponse>() {
            override fun onSuccess(response: BaseResponse?) {
                val view: GroupChatView = view ?: return
                view.onRewardPaid()
            }

            override fun onError(exception: Exception?, error: BusinessRequestException?) {
                val rawCode = error?.code
                // Error code 6102 shows no toast and only hides loading. Every other error shows
                // the server message, or the generic network error text when that message is
                // empty.
                if (rawCode != 6102) {
                    val msg = error?.msg
                    if (msg.isNullOrEmpty()) {
                        ArenaToast.toast(R.string.common_network_error)
                    } else {
                        ArenaToast.toast(msg)
                    }
                } else {
                    val view: GroupChatView = view ?: return
                    view.hideLoading()
                }
            }
        })
    }

    /**
     * Appends one live message after the row given as sent. A new_article message also reloads the
     * article lists and fetches that article's info. The time label compares against sent's
     * created_at: with sent at 1000 and the message at 1301, the gap of 301 exceeds 300 and a
     * label is made, while at 1200 the label is null. When sent is neither null nor a
     * GroupMessagePresenter, no row is built and showHistory gets an empty list.
     */
    override fun onSendFailed(sent: Any?, message: GroupChatMessageModel) {
        val shouldCheckArticle = message.message_type == "new_article"
        if (shouldCheckArticle) {
            onChatClosed()
            loadArticle(message.content?.article_info?.base_info?.article_id)
        }
        val items: ArrayList<Any> = ArrayList()
        val uid = message.user_info?.uid
        // Users from the loaded id list are only shown when they are the group owner
        if (!mutedUserIds.contains(uid) || group?.gMInfo?.uid == uid) {
            if (sent == null) {
                val item = createMessageItem("", message, false)
                if (item != null) {
                    items.add(item)
                }
            }
            if (sent is GroupMessagePresenter) {
                val previousCreatedAt = sent.itemData.created_at
                val item = createMessageItem(
                    if (message.created_at - previousCreatedAt > 300) {
                        TimeFormatter.formatChatTime(message.created_at)
                    } else {
                        null
                    },
                    message,
                    false
                )
                if (item != null) {
                    items.add(item)
                }
            }
        }
        view?.showHistory(items)
    }

    /**
     * Fetches article info by id and passes it to GroupInMatchArticleManager only when its title
     * is non-empty. The view is checked but never used, and errors are dropped.
     */
    fun loadArticle(articleId: String?) {
        Observable.just("").map { ignored ->
            Holder(fetchArticleInfo(articleId))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (view == null) {
                    return@subscribe
                }
                val article = result.value
                val title = article?.title
                if (article != null && !title.isNullOrEmpty()) {
                    GroupInMatchArticleManager.getLazyInstance().notifyArticleUpdated(article)
                }
            }, { error ->
            })
    }

    /**
     * Refetches the shielding and silence lists together for showUserLists. mutedUserIds is not
     * updated here, only by setPermissions or setUserList.
     */
    override fun loadGroupDetail() {
        Observable.zip(fetchMemberListObservable(), fetchMembersObservable(), BiFunction(::combineTwo))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                val view = view ?: return@subscribe
                view.showUserLists(data.first, data.second)
            }, { error ->
                val view = view ?: return@subscribe
                view.showUserLists(null, null)
            })
    }

    /**
     * Only resets the page counter; hasMore and loading keep their values.
     */
    override fun loadChatHistory() {
        pageIndex = 1
    }

    /**
     * Cancels a silence when action is remove and adds one for any other action, running the
     * request synchronously on the io thread. On code 0 it reloads the user lists through
     * loadGroupDetail and shows the success toast. Otherwise it shows the exception message when
     * that message is not empty.
     */
    override fun sendReward(rewardId: String?, action: String) {
        Observable.just("").map { ignored ->
            val message = if (action == "remove") {
                GroupSilenceCancel(rewardId, groupId)
            } else {
                SilenceAddRequest(rewardId, groupId)
            }
            Holder(NetworkClient.getInstance().execute(message, BaseResponse::class.java))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ holder ->
                if (view == null) {
                    return@subscribe
                }
                val response = holder.value
                val result = response?.parseResult
                if (result != null && result.code == 0) {
                    loadGroupDetail()
                    ArenaToast.toast("操作成功")
                } else {
                    val exception = response?.exception as BusinessRequestException
                    val msg = exception.msg
                    if (!msg.isNullOrEmpty()) {
                        ArenaToast.toast(msg)
                    }
                }
            }, { error ->
                if (view == null) {
                    return@subscribe
                }
                ArenaToast.toast(R.string.common_network_error)
            })
    }

    /**
     * Follows the sendReward pattern for shielding, but reloads the whole chat through
     * setPermissions(false, false) as soon as any response arrives and before the result is
     * checked. The reload refreshes the message filter; the false flags skip checkUserStatus and
     * keep non-gm messages.
     */
    override fun sendGift(userId: String?, action: String) {
        Observable.just("").map { ignored ->
            val message = if (action == "remove") {
                GroupShieldingCancel(userId, groupId)
            } else {
                ShieldingAddRequest(userId, groupId)
            }
            Holder(NetworkClient.getInstance().execute(message, BaseResponse::class.java))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ holder ->
                if (view == null) {
                    return@subscribe
                }
                val response = holder.value
                setPermissions(false, false)
                val result = response?.parseResult
                if (result != null && result.code == 0) {
                    ArenaToast.toast("操作成功")
                } else {
                    val exception = response?.exception as BusinessRequestException
                    val msg = exception.msg
                    if (!msg.isNullOrEmpty()) {
                        ArenaToast.toast(msg)
                    }
                }
            }, { error ->
                if (view == null) {
                    return@subscribe
                }
                ArenaToast.toast(R.string.common_network_error)
            })
    }

    /**
     * Sends a GroupMessageImage with groupId and the given id. Success is silent, and errors show
     * a toast.
     */
    override fun deleteMessage(messageId: String?) {
        val request = GroupMessageImage(groupId, messageId)
        NetworkClient.getInstance().send(request, ErrorToastCallback())
    }

    /**
     * Sends a GroupEditVoice for the id and ignores both outcomes.
     */
    override fun onRewardSent(messageId: String?) {
        val request = GroupEditVoice(messageId)
        NetworkClient.getInstance().send(request, DiscardCallback())
    }

    /**
     * Sends an OrderPayV2Request. Success turns loading on; an error turns it off and shows the
     * server message or the generic text.
     */
    override fun onArticleSelected(id: String?) {
        val request = OrderPayV2Request(groupId, id)
        NetworkClient.getInstance().send(request, object : BusinessResponseCallback<BaseResponse>() {
            override fun onSuccess(response: BaseResponse?) {
                view?.setLoading(true)
            }

            override fun onError(exception: Exception?, error: BusinessRequestException?) {
                view?.setLoading(false)
                val msg = error?.msg
                if (msg.isNullOrEmpty()) {
                    ArenaToast.toast(R.string.common_network_error)
                } else {
                    ArenaToast.toast(msg)
                }
            }
        })
    }

    /**
     * Loads the next older page. Example: with pageIndex 3 the call requests page 4. An empty or
     * null result moves pageIndex back to 3 and sets hasMore false, so later calls return at once
     * until setPermissions resets paging. A thrown error also moves it back but leaves hasMore
     * true, so a later call tries page 4 again.
     */
    override fun setMuted(isMuted: Boolean) {
        if (loading || !hasMore) {
            return
        }
        loading = true
        // Raised before the request because the map lambda reads the field when it runs on the io
        // thread.
        pageIndex++
        pollDisposable = Observable.just("").map { signal ->
            Holder(fetchCurrentPage(pageIndex))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ messages ->
                if (view == null) {
                    return@subscribe
                }
                loading = false
                if (messages.value.isNullOrEmpty()) {
                    pageIndex--
                    hasMore = false
                } else {
                    hasMore = true
                    // isMuted is passed as the fromHome flag, so true keeps only gm messages.
                    view?.appendMessages(buildMessageItems(messages.value, isMuted))
                }
            }, {
                val view: GroupChatView = view ?: return@subscribe
                loading = false
                view.appendMessages(emptyList())
                pageIndex--
            })
    }

    /**
     * Shows a welcome row for a joining user who is not the owner. If the last row is already a
     * welcome row, its text is replaced and redrawn in place, so a run of joins keeps one row that
     * names the latest user.
     */
    override fun onMessageSending(sent: Any?, message: GroupChatMessageModel) {
        if (message.user_info?.uid == group?.gMInfo?.uid) {
            return
        }
        if (sent is GroupWelcomeMessagePresenter) {
            val oldEntity = sent
            oldEntity.setItemData("欢迎 ${message.user_info?.nick_name} 入场")
            oldEntity.refreshSelf()
        } else {
            view?.showHistory(listOf<Any>(buildWelcomeItem(message)))
        }
    }

    /**
     * Results that arrive before this call or after onDestroy are discarded.
     */
    fun attachView(view: GroupChatView) {
        this.view = view
    }

    /**
     * Each fetch runs on the io scheduler. A response that is null or fails isSucceed yields a Holder
     * with a null value instead of an error.
     */
    private fun fetchMessagesObservable(pageIndex: Int): Observable<Holder<List<GroupChatMessageModel>?>> {
        // GroupMessageHistory takes the page number; the list comes back in server order, and
        // buildMessageItems reverses it.
        return Observable.just("").map { signal ->
            val history = GroupMessageHistory(groupId, pageIndex)
            val response = NetworkClient.getInstance().execute(history, GroupMessageHistory.responseType())
            Holder<List<GroupChatMessageModel>?>(if (response != null && response.isSucceed) response.get() else null)
        }.subscribeOn(Schedulers.io())
    }

    private fun fetchGiftConfigObservable(): Observable<Holder<GiftConfigResponse?>> {
        return Observable.just("").map { ignored ->
            val response = NetworkClient.getInstance().execute(GroupGiftConfig(), GiftConfigResponse::class.java)
            val config: GiftConfigResponse? = if (response != null && response.isSucceed) response.get() else null
            Holder<GiftConfigResponse?>(config)
        }.subscribeOn(Schedulers.io())
    }

    private fun fetchArticlesObservable(): Observable<Holder<List<ChatArticleMessageModel>?>> {
        return Observable.just("").map { ignored ->
            val request = ChatArticleList(groupId)
            val response = NetworkClient.getInstance().execute(request, ChatArticleList.responseType())
            Holder<List<ChatArticleMessageModel>?>(if (response != null && response.isSucceed) response.get() else null)
        }.subscribeOn(Schedulers.io())
    }

    private fun fetchRootObservable(): Observable<Holder<GroupInMatchRootResponse?>> {
        return Observable.just("").map { ignored ->
            val response = NetworkClient.getInstance().execute(MatchArticleList(groupId), GroupInMatchRootResponse::class.java)
            val root: GroupInMatchRootResponse? = if (response != null && response.isSucceed) response.get() else null
            Holder<GroupInMatchRootResponse?>(root)
        }.subscribeOn(Schedulers.io())
    }

    private fun fetchLiveConfigObservable(): Observable<Holder<GroupLiveConfigModel?>> {
        return Observable.just("").map { ignored ->
            val response = NetworkClient.getInstance().execute(GroupLiveConfig(groupId), GroupLiveConfigModel::class.java)
            val config: GroupLiveConfigModel? = if (response != null && response.isSucceed) response.get() else null
            Holder<GroupLiveConfigModel?>(config)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Its list goes to the view only; it never reaches mutedUserIds.
     */
    private fun fetchMembersObservable(): Observable<Holder<List<UserBaseInfoModel>?>> {
        return Observable.just("").map { ignored ->
            val request = SilenceListRequest()
            val response = NetworkClient.getInstance().execute(request, ShieldingListRequest.responseType())
            Holder<List<UserBaseInfoModel>?>(if (response != null && response.isSucceed) response.get() else null)
        }.subscribeOn(Schedulers.io())
    }

    private fun fetchRewardConfigObservable(): Observable<Holder<RewardConfigModel?>> {
        return Observable.just("").map { ignored ->
            val response = NetworkClient.getInstance().execute(RewardConfigRequest(), RewardConfigModel::class.java)
            val config: RewardConfigModel? = if (response != null && response.isSucceed) response.get() else null
            Holder<RewardConfigModel?>(config)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * setPermissions passes this shielding list to onUsersLoaded, so it drives the message filter.
     */
    private fun fetchMemberListObservable(): Observable<Holder<List<UserBaseInfoModel>?>> {
        return Observable.just("").map { ignored ->
            val request = ShieldingListRequest()
            val response = NetworkClient.getInstance().execute(request, ShieldingListRequest.responseType())
            Holder<List<UserBaseInfoModel>?>(if (response != null && response.isSucceed) response.get() else null)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Builds row presenters from a server page in three passes. First it reverses the page and
     * drops filtered senders. Then, when fromHome is true, it keeps only messages whose source is
     * gm. Last, it labels each message and builds its row.
     */
    private fun buildMessageItems(messages: List<GroupChatMessageModel>?, fromHome: Boolean): List<Any> {
        val items: ArrayList<Any> = ArrayList()
        if (messages.isNullOrEmpty()) {
            return items
        }
        val filtered: ArrayList<GroupChatMessageModel> = ArrayList()
        for (message in messages.reversed()) {
            // Users from the loaded id list are only shown when they are the group owner
            if (!mutedUserIds.contains(message.user_info?.uid) || group?.gMInfo?.uid == message.user_info?.uid) {
                filtered.add(message)
            }
        }
        val visible: ArrayList<GroupChatMessageModel> = ArrayList()
        for (message in filtered) {
            if (!fromHome || message.message_source == "gm") {
                visible.add(message)
            }
        }
        var index = 0
        val lastIndex = visible.size - 1
        if (lastIndex >= 0) {
            while (true) {
                // getOrNull gives null at index 0, so the first visible message always gets a time
                // label. Example: created_at 1000, 1250, 1600 give labels on 1000 and 1600 (a gap
                // of 350) but not on 1250 (a gap of 250).
                val previous = visible.getOrNull(index - 1)
                val current = visible[index]
                // A time label is shown when more than 300 passed since the previous message
                val item = createMessageItem(
                    if (previous == null || current.created_at - previous.created_at > 300) {
                        TimeFormatter.formatChatTime(current.created_at)
                    } else {
                        null
                    },
                    current,
                    true
                )
                // A message whose type createMessageItem does not handle is skipped here, but it
                // still counts as the previous message for the next gap.
                if (item != null) {
                    items.add(item)
                }
                // Stops after lastIndex, so each visible message is visited exactly once.
                if (index + 1 > lastIndex) {
                    break
                }
                index++
            }
        }
        return items
    }

    private fun createMessageItem(
        timeText: String?,
        message: GroupChatMessageModel,
        animate: Boolean
    ): Any? {
        // Only text, image and new_article become rows; any other type, including null, gives
        // null, and both callers drop it.
        return when (message.message_type) {
            "text", "image", "new_article" -> GroupMessagePresenter(timeText, animate, group, message, payClickListener, avatarClickListener)
            else -> null
        }
    }

    /**
     * The nickname is put into the text by string template, so a null nickname appears as the word
     * null.
     */
    private fun buildWelcomeItem(message: GroupChatMessageModel): GroupWelcomeMessagePresenter {
        return GroupWelcomeMessagePresenter("欢迎 ${message.user_info?.nick_name} 入场")
    }

    /**
     * Runs synchronously, so it is only called inside map on the io scheduler; it returns null
     * when the response is missing or unsuccessful.
     */
    private fun fetchArticlePayDialog(article: GroupArticleBaseInfo?): ArticlePayDialogInfo? {
        val request = BuyArticleBoxRequest(article)
        val response = NetworkClient.getInstance().execute(request, ArticlePayDialogInfo::class.java)
        return if (response != null && response.isSucceed) response.get() else null
    }

    /**
     * Same synchronous pattern as fetchArticlePayDialog, using a GroupDetail request.
     */
    private fun fetchGroup(groupId: String?): GroupModel? {
        val request = GroupDetail(groupId)
        val response = NetworkClient.getInstance().execute(request, GroupModel::class.java)
        return if (response != null && response.isSucceed) response.get() else null
    }

    /**
     * Same synchronous pattern, using an IsBuyArticleRequest and parsing a GroupArticleTitleModel.
     */
    private fun fetchArticleInfo(articleId: String?): GroupArticleTitleModel? {
        val request = IsBuyArticleRequest(articleId)
        val response = NetworkClient.getInstance().execute(request, GroupArticleTitleModel::class.java)
        return if (response != null && response.isSucceed) response.get() else null
    }

    /**
     * Sends the same request as fetchMessagesObservable but returns the list directly for the
     * paging chain in setMuted.
     */
    private fun fetchCurrentPage(pageIndex: Int): List<GroupChatMessageModel>? {
        val history = GroupMessageHistory(groupId, pageIndex)
        val response = NetworkClient.getInstance().execute(history, GroupMessageHistory.responseType())
        return if (response != null && response.isSucceed) response.get() else null
    }

    /**
     * Sends a GroupWelcomeMessage for the group only when the user is logged in, and ignores the
     * outcome.
     */
    fun checkUserStatus() {
        if (!UserLoginManager.getInstanceHolder().isLoggedIn()) {
            return
        }
        val request = GroupWelcomeMessage(groupId)
        NetworkClient.getInstance().send(request, SilentCallback())
    }

    /**
     * Posts a view record for the group. Once the call returns without throwing, the recorder
     * stops recording and flushes, whatever the response says; errors leave the recorder as it is.
     */
    fun recordGroupView() {
        Observable.just("").map { ignored ->
            val request = GroupAddViewRecord(groupId)
            NetworkClient.getInstance().execute(request, BaseResponse::class.java)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ignoredResponse ->
                GroupViewRecordHelper.getRecorder().setRecording(false)
                GroupViewRecordHelper.getRecorder().flush()
            }, { error ->
            })
    }

    /**
     * Unwraps both Holders for zip in source order: first is the shielding list, second the
     * silence list.
     */
    private fun combineTwo(
        first: Holder<List<UserBaseInfoModel>?>,
        second: Holder<List<UserBaseInfoModel>?>
    ): Pair<List<UserBaseInfoModel>?, List<UserBaseInfoModel>?> {
        return Pair(first.value, second.value)
    }

    /**
     * Order here is messages, shielding list, silence list, then live config, which is the order
     * showChatData receives.
     */
    private fun combineFour(
        messages: Holder<List<GroupChatMessageModel>?>,
        memberList: Holder<List<UserBaseInfoModel>?>,
        members: Holder<List<UserBaseInfoModel>?>,
        liveConfig: Holder<GroupLiveConfigModel?>
    ): Tuple4<List<GroupChatMessageModel>?, List<UserBaseInfoModel>?, List<UserBaseInfoModel>?, GroupLiveConfigModel?> {
        return Tuple4(messages.value, memberList.value, members.value, liveConfig.value)
    }

    /**
     * Unwraps both Holders for zip in source order: gift config, then reward config.
     */
    private fun combineGiftConfig(
        giftResult: Holder<GiftConfigResponse?>,
        rewardResult: Holder<RewardConfigModel?>
    ): Pair<GiftConfigResponse?, RewardConfigModel?> {
        return Pair(giftResult.value, rewardResult.value)
    }

    /**
     * Unwraps both Holders for zip in source order: root response, then article list.
     */
    private fun combineRootAndArticles(
        rootResult: Holder<GroupInMatchRootResponse?>,
        articleResult: Holder<List<ChatArticleMessageModel>?>
    ): Pair<GroupInMatchRootResponse?, List<ChatArticleMessageModel>?> {
        return Pair(rootResult.value, articleResult.value)
    }

    /**
     * Ignores both outcomes; checkUserStatus uses it for the welcome request.
     */
    private class SilentCallback : BusinessResponseCallback<BaseResponse>() {
        override fun onSuccess(response: BaseResponse?) {
            // no-op
        }

        override fun onError(exception: Exception?, error: BusinessRequestException?) {
            // no-op
        }
    }

    /**
     * Used by deleteMessage: success is silent, and an error shows the server message or the
     * generic text.
     */
    private class ErrorToastCallback : BusinessResponseCallback<BaseResponse>() {
        override fun onSuccess(response: BaseResponse?) {
            // no-op
        }

        override fun onError(exception: Exception?, error: BusinessRequestException?) {
            val msg = error?.msg
            if (msg.isNullOrEmpty()) {
                ArenaToast.toast(R.string.common_network_error)
            } else {
                ArenaToast.toast(msg)
            }
        }
    }

    /**
     * Behaves the same as SilentCallback; onRewardSent uses it.
     */
    private class DiscardCallback : BusinessResponseCallback<BaseResponse>() {
        override fun onSuccess(response: BaseResponse?) {
            // no-op
        }

        override fun onError(exception: Exception?, error: BusinessRequestException?) {
            // no-op
        }
    }

    // The names GroupChatFragment calls these by.
    fun setGroupModel(model: GroupModel?) = onGroupLoaded(model)
    /**
     * onlyRefresh reaches showGroupInfo as its isOwner argument.
     */
    fun loadGroupInfo(onlyRefresh: Boolean = true) = setFollowed(onlyRefresh)
    /**
     * firstLoad triggers checkUserStatus, and masterOnly keeps only gm messages.
     */
    fun loadMessages(firstLoad: Boolean, masterOnly: Boolean) = setPermissions(firstLoad, masterOnly)
    /**
     * masterOnly filters the older page the same way it does in loadMessages.
     */
    fun loadOlderMessages(masterOnly: Boolean) = setMuted(masterOnly)
    fun loadGiftConfig() = loadMoreMessages()
    fun loadInMatchArticles() = onChatClosed()
    fun reloadUserInfo(refresh: Boolean) = setFollowed(refresh)
    fun setUserList(users: List<UserBaseInfoModel>?) = onUsersLoaded(users)
    /**
     * last is treated as the previous row when the time gap is computed.
     */
    fun addChatMessage(last: Any?, model: GroupChatMessageModel) = onSendFailed(last, model)
    fun addGiftMessage(model: GroupChatMessageModel) = onMessageSent(model)
    fun addRewardMessage(model: GroupChatMessageModel) = onMessageReceived(model)
    /**
     * last is reused for its text when it is already a welcome row.
     */
    fun onWelcomeMessage(last: Any?, model: GroupChatMessageModel) = onMessageSending(last, model)
    fun syncMessages(masterOnly: Boolean) = onLiveStateChanged(masterOnly)
    fun onMessagesReplaced() = loadChatHistory()
    fun requestArticlePay(article: GroupArticleBaseInfo?, isBought: Boolean) = onArticleInfo(article, isBought)
    fun buyArticle(articleId: String?) = onArticleSelected(articleId)
    /**
     * Forwards the value as the message id of a GroupMessageImage request.
     */
    fun sendImage(image: String?) = deleteMessage(image)
    /**
     * This one-argument overload is separate from sendReward(rewardId, action); it sends the
     * RewardPayRequest.
     */
    fun sendReward(amount: String?) = sendMessage(amount)
    fun stopLive(streamId: String?) = onRewardSent(streamId)
    fun onPageResume() = recordGroupView()

    /** Silences ("silence") or shields (any other action) a user of the room; [cancelUserAction] lifts it. */
    fun applyUserAction(uid: String?, action: String?) =
        if (action == "silence") sendReward(uid, "add") else sendGift(uid, "add")
    /**
     * Any action other than exactly silence, including null, takes the shielding path;
     * applyUserAction uses the same test.
     */
    fun cancelUserAction(uid: String?, action: String?) =
        if (action == "silence") sendReward(uid, "remove") else sendGift(uid, "remove")
}

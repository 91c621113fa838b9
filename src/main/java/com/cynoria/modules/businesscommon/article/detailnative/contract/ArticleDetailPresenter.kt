/*
 * Drives a native article detail screen by loading remote data on IO threads and handing item
 * presenters and state updates to an attached ArticleDetailView on the main thread.
 * loadArticleDetail zips four parallel fetches (detail, bottom update ad, reward config, reward
 * list), and buildItems turns them into one ordered item list, split by whether the article is
 * pay-locked. Like and collect toggles return a predicted state at once, store it in the fields
 * only on success, and roll the view back on failure. Comments are paged, reward payment runs as
 * order, then query, then avatar refresh, and two counter requests report business codes to the
 * view. attachView must come before loadData, because every result handler drops its result while
 * view is null.
 */
package com.cynoria.modules.businesscommon.article.detailnative.contract

import android.os.Build
import android.text.Html
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.resources.ColorUtils
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.placeholder.CommonTitleItemPresenter
import com.cynoria.modules.businesscommon.ads.AdActionListener
import com.cynoria.modules.businesscommon.ads.AdActionListener2
import com.cynoria.modules.businesscommon.ads.ArticleDetailBottomRequest
import com.cynoria.modules.businesscommon.ads.CommonAdPresenter
import com.cynoria.modules.businesscommon.ads.CommonAdsManager
import com.cynoria.modules.businesscommon.ads.UpdateAdPresenter
import com.cynoria.modules.businesscommon.ads.UpdateAdResponse
import com.cynoria.modules.businesscommon.article.comments.ArticleCommentDetailActivity
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentsListResp
import com.cynoria.modules.businesscommon.article.comments.model.CommentListBuilder
import com.cynoria.modules.businesscommon.article.comments.model.FirstFloorCommentRequest
import com.cynoria.modules.businesscommon.article.comments.view.ArticleCommentListener
import com.cynoria.modules.businesscommon.article.comments.view.ArticleCommentPresenter
import com.cynoria.modules.businesscommon.article.comments.view.ArticleInnerCommentListener
import com.cynoria.modules.businesscommon.article.comments.view.ArticleInnerCommentMorePresenter
import com.cynoria.modules.businesscommon.article.comments.view.ArticleInnerCommentPresenter
import com.cynoria.modules.businesscommon.article.detailnative.contentvhs.ImagePartPresenter
import com.cynoria.modules.businesscommon.article.detailnative.contentvhs.MatchPartPresenter
import com.cynoria.modules.businesscommon.article.detailnative.contentvhs.SmallVipLockPresenter
import com.cynoria.modules.businesscommon.article.detailnative.contentvhs.TextPartPresenter
import com.cynoria.modules.businesscommon.article.detailnative.contentvhs.VideoPartPresenter
import com.cynoria.modules.businesscommon.article.detailnative.contentvhs.VipLockPresenter
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleDetailRequest
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleDetailResp
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticlePayRequest
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleReduceNumRequest
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigItem
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigRequest
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigResponse
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConsumeRequest
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardListRequest
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardListResponse
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleUsableNumRequest
import com.cynoria.modules.businesscommon.article.detailnative.model.GenArticleRewardOrderResponse
import com.cynoria.modules.businesscommon.article.detailnative.model.PayOrderResponse
import com.cynoria.modules.businesscommon.article.detailnative.page.ArticleDetailBasePresenter
import com.cynoria.modules.businesscommon.article.detailnative.page.ArticleDetailView
import com.cynoria.modules.businesscommon.article.detailnative.vhs.ArticleAuthorPresenter
import com.cynoria.modules.businesscommon.article.detailnative.vhs.ArticleBallCirclePresenter
import com.cynoria.modules.businesscommon.article.detailnative.vhs.ArticleBottomInfoPresenter
import com.cynoria.modules.businesscommon.article.detailnative.vhs.ArticleRelevantUserPresenter
import com.cynoria.modules.businesscommon.article.detailnative.vhs.ArticleRewardConfigListener
import com.cynoria.modules.businesscommon.article.detailnative.vhs.ArticleRewardConfigPresenter
import com.cynoria.modules.businesscommon.article.detailnative.vhs.ArticleRewardUserIconPresenter
import com.cynoria.modules.businesscommon.article.detailnative.vhs.ArticleTitlePresenter
import com.cynoria.modules.businesscommon.article.model.ArticleCollectNumRequest
import com.cynoria.modules.businesscommon.article.model.ArticleCommonStateResp
import com.cynoria.modules.businesscommon.article.model.ArticleFollowStateRequest
import com.cynoria.modules.businesscommon.article.model.ArticleLikeNumRequest
import com.cynoria.modules.businesscommon.article.model.ArticlePredictMatchModel
import com.cynoria.modules.businesscommon.article.model.ArticleThumbRequest
import com.cynoria.modules.businesscommon.article.model.ArticleUncollectRequest
import com.cynoria.modules.businesscommon.article.model.ArticleUnlikeRequest
import com.cynoria.modules.businesscommon.article.model.CollectArticleRequest
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.businesscommon.model.CommonImageModel
import com.cynoria.modules.businesscommon.model.CommonUserModel
import com.cynoria.modules.businesscommon.model.Holder
import com.cynoria.modules.businesscommon.model.Tuple5
import com.cynoria.modules.global.scorenotice.ScoreNoticeManager
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BaseResponse
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function4
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Collections

import kotlin.math.max
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor callbacks are passed into the item presenters built in buildItems:
 * followCallback to the author item, smallUnlockClick and bigUnlockClick to the two lock items,
 * and rewardListener to the reward config item; userId is read only when querying a pay order.
 */
class ArticleDetailPresenter(private val articleId: String?,
                             private val userId: String?,
                             private val rewardListener: ArticleRewardConfigListener?,
                             private val smallUnlockClick: () -> Unit,
                             private val bigUnlockClick: () -> Unit,
                             private val followCallback: (Int) -> Unit) : ArticleDetailBasePresenter {

    /**
     * Null until attachView and again after onDestroy; main-thread handlers return early or use
     * safe calls on it, so responses that arrive after destroy are ignored.
     */
    private var view: ArticleDetailView? = null
    /**
     * Set from the Triple returned by buildItems in showArticleDetail, so getAuthor returns null
     * until the first detail result has been shown.
     */
    private var authorItem: ArticleAuthorPresenter? = null
    /**
     * Created only in the unlocked branch of buildItems; updateRewardAvatars reorders its avatars
     * after a paid reward and does nothing while it is null.
     */
    private var rewardAvatarItem: ArticleRewardUserIconPresenter? = null
    /**
     * Like state last confirmed by the server, written only by applyCommonStates and by the
     * success callback of toggleLike; toggleLike derives its predicted next state from these two
     * fields.
     */
    private var liked: Boolean = false
    private var likeNum: Int = 0
    /**
     * Collect state with the same rules as the like fields: written by applyCommonStates and by
     * the success callback of toggleCollect only.
     */
    private var collected: Boolean = false
    private var collectNum: Int = 0

    /**
     * Non-null only when the article was shown unlocked with at least one video; pauseVideo and
     * resumeVideo forward to it.
     */
    private var videoItem: VideoPartPresenter? = null

    /**
     * Last comment page loaded successfully; load-more asks for commentPage + 1, and the value
     * changes only in showComments, so a failed load-more retries the same page.
     */
    private var commentPage = 1
    /**
     * Cleared when a page comes back empty or a refresh fails, and passed to the view with every
     * comment result.
     */
    private var hasMoreComments = true

    /**
     * Handed to CommentListBuilder in fetchComments, so every first-floor comment item it builds
     * reports clicks back to this presenter.
     */
    private val commentCallback = object : ArticleCommentListener() {
        override fun onItemClick(item: ArticleCommentPresenter?) {
            // A plain item click opens the comment detail without input focus.
            openCommentDetail(item?.itemData, false)
        }

        override fun onLongClick(item: ArticleCommentPresenter?) {
            onCommentChanged(item?.itemData)
        }

        // Focus is requested only when the comment has no replies: replyCount 0 opens the detail
        // with focus true, and replyCount 3 opens it with focus false.
        override fun onReplyClick(item: ArticleCommentPresenter?, replyCount: Int) {
            onCommentItemClick(item?.itemData, replyCount <= 0)
        }

    }


    /**
     * Listener for nested replies, also handed to CommentListBuilder; the "more" row opens the
     * parent comment detail unfocused, and a long press shows options.
     */
    private val innerCommentCallback = object : ArticleInnerCommentListener() {
        override fun onMoreClick(item: ArticleInnerCommentMorePresenter?) {
            openCommentDetail(item?.itemData, false)
        }

        override fun onLongClick(item: ArticleInnerCommentPresenter?) {
            onCommentChanged(item?.itemData)
        }

    }

    /**
     * Sends the reward consume request on an IO thread and keeps the response only if isSucceed.
     * The value is wrapped in Holder because a map step in RxJava 2 may not return null.
     */
    override fun createRewardOrder(item: ArticleRewardConfigItem?) {
        Observable.just("")
            .map {
                Holder(NetworkClient.getInstance().syncRequest(ArticleRewardConsumeRequest(articleId, item?.price, "1"),
                    GenArticleRewardOrderResponse::class.java)?.takeIf { it.isSucceed }?.get())
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ holder ->
                if (view != null) {
                    // A non-empty trade number continues to the pay query; a null or empty one
                    // ends the flow, and the loading indicator is dismissed.
                    val tradeNo = holder.value?.tradeNo
                    if (!tradeNo.isNullOrEmpty()) {
                        checkPayOrder(tradeNo, item?.walletJumpUrl)
                    } else {
                        view?.dismissLoading()
                    }
                }
            }, {
                view?.dismissLoading()
            })
    }


    /**
     * Queries the order once on IO, then on the main thread hands the result to handlePayResult,
     * or hands a thrown error to handlePayError. The wallet URL is passed along only for the
     * recharge guide.
     */
    private fun checkPayOrder(tradeNo: String, url: String?) {
        Observable.just("")
            .map {
                queryPayOrder(tradeNo)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (view != null) {
                    handlePayResult(url, it)
                }
            }, {
                if (view != null) {
                    handlePayError(it)
                }
            })
    }

    /**
     * Run after a reward succeeds: fetches page 1 of the reward list on IO, then calls
     * updateRewardAvatars on the main thread.
     */
    private fun loadRewardAvatars() {
        Observable.just("")
            .map { fetchRewardList() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateRewardAvatars(it)
            }
    }

    /**
     * Has no effect unless the unlocked detail contained a video.
     */
    override fun pauseVideo() {
        videoItem?.notifyPause()
    }

    override fun resumeVideo() {
        videoItem?.notifyResume()
    }

    /**
     * Passes this presenter to NetworkClient.cancel, the same object set as tag on the like,
     * collect, usable-num and reduce-num requests, then clears view so later handlers return
     * early.
     */
    override fun onDestroy() {
        videoItem = null
        NetworkClient.getInstance().cancel(this)
        this.view = null
    }

    /**
     * Null until showArticleDetail has stored the author item from a non-null detail.
     */
    override fun getAuthor(): CommonUserModel? {
        return authorItem?.itemData
    }

    override fun refreshCommonStates() {
        loadCommonStates()
    }

    /**
     * The detail list and the like/collect states load on independent streams, so their results
     * may arrive in either order.
     */
    override fun loadData() {
        loadArticleDetail()
        loadCommonStates()
    }

    /**
     * Each of the four sources subscribes on its own IO worker, so the requests run concurrently
     * and zip emits a single Tuple5 once all four have produced a value. Fetch failures become
     * null values inside the tuple; only a thrown exception sends the whole zip to
     * showDetailError, even when only the ad or reward source threw.
     */
    private fun loadArticleDetail() {
        Observable.zip(fetchArticleDetailData(),
            fetchUpdateAdData(),
            fetchRewardConfigData(),
            fetchRewardListData(),
            Function4 { detail: Pair<ArticleDetailResp?, String?>,
                        updateAd: Holder<UpdateAdResponse?>,
                        rewardConfig: Holder<ArticleRewardConfigResponse?>,
                        rewardList: Holder<ArticleRewardListResponse?> ->
                Tuple5(detail.first, detail.second, updateAd.value, rewardConfig.value, rewardList.value)
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (view != null) {
                    // The cast restores the element types that the Function4 above placed into the
                    // Tuple5.
                    @Suppress("UNCHECKED_CAST")
                    showArticleDetail(it as Tuple5<ArticleDetailResp?, String?, UpdateAdResponse?, ArticleRewardConfigResponse?, ArticleRewardListResponse?>)
                }
            }, {
                if (view != null) {
                    showDetailError(it)
                }
            })
    }


    /**
     * subscribeOn here, rather than only on the zip, is what puts each source on a separate IO
     * worker.
     */
    private fun createDetailSource() = Observable.just("")
        .map {
            fetchArticleDetail()
        }
        .subscribeOn(Schedulers.io())

    /**
     * First is the detail, which is null unless the response succeeded; second is the business
     * error message, shown when no list can be built.
     */
    private fun fetchArticleDetailData(): Observable<Pair<ArticleDetailResp?, String?>> {
        return createDetailSource()
    }

    /**
     * Holds null when the ad request did not succeed.
     */
    private fun fetchUpdateAdData(): Observable<Holder<UpdateAdResponse?>> {
        return createUpdateAdSource()
    }

    private fun createUpdateAdSource() = Observable.just("")
        .map {
            fetchUpdateAd()
        }
        .subscribeOn(Schedulers.io())

    /**
     * Holds null when the reward config request did not succeed.
     */
    private fun fetchRewardConfigData(): Observable<Holder<ArticleRewardConfigResponse?>> {
        return createRewardConfigSource()
    }

    private fun createRewardConfigSource() = Observable.just("")
        .map {
            fetchRewardConfig()
        }
        .subscribeOn(Schedulers.io())

    /**
     * Holds null when the reward list request did not succeed.
     */
    private fun fetchRewardListData(): Observable<Holder<ArticleRewardListResponse?>> {
        return createRewardListSource()
    }

    private fun createRewardListSource() = Observable.just("")
        .map {
            fetchRewardList()
        }
        .subscribeOn(Schedulers.io())

    /**
     * Always reloads from page 1 and replaces the comment list in the view.
     */
    override fun refreshComments() {
        loadComments(true)
    }

    override fun loadMoreComments() {
        loadComments(false)
    }

    /**
     * Returns null without sending anything when requireLogin reports that login is needed.
     * Otherwise it returns the predicted state for the caller to show at once, while liked and
     * likeNum change only on success. Example: liked false and likeNum 5 returns (true, 6);
     * unliking at 0 stays 0 because of max. On error the view is restored to the old values.
     */
    override fun toggleLike(): Pair<Boolean, Int>? {
        if (UserLoginManager.instance.requireLogin()) return null
        val oldStatus = liked
        val oldNum = likeNum
        val newStatus = !oldStatus
        val num = if (newStatus) oldNum + 1 else max(0, oldNum - 1)
        // A null articleId is sent as an empty string.
        val request = if (newStatus) ArticleThumbRequest(articleId
            ?: "") else ArticleUnlikeRequest(articleId ?: "")
        request.tag = this
        NetworkClient.getInstance()
            .request(request, object : BusinessResponseCallback<Any?>() {
                override fun onSuccess(t: Any?) {
                    liked = newStatus
                    likeNum = num
                    // Restarts ScoreNoticeManager polling after each successful like or unlike.
                    ScoreNoticeManager.instance.restartPolling()
                }

                override fun onError(exception: Exception?, body: BusinessRequestException?) {
                    view?.updateLikeState(oldStatus,
                        oldNum,
                        true)
                    ArenaToast.toast("点赞失败")
                }
            })
        return Pair(newStatus, num)
    }

    /**
     * Same pattern as toggleLike: null when login is required, a predicted pair otherwise, and
     * fields written only on success. Example: collected true with collectNum 1 returns (false,
     * 0).
     */
    override fun toggleCollect(): Pair<Boolean, Int>? {
        if (UserLoginManager.instance.requireLogin()) return null
        val oldStatus = collected
        val oldNum = collectNum
        val newStatus = !oldStatus
        val num = if (newStatus) oldNum + 1 else max(0, oldNum - 1)
        val id = articleId ?: ""
        val request = if (newStatus) CollectArticleRequest(id) else ArticleUncollectRequest(id)
        // The tag lets onDestroy cancel this request through NetworkClient.cancel(this).
        request.tag = this
        NetworkClient.getInstance()
            .request(request, object : BusinessResponseCallback<Any?>() {
                override fun onSuccess(t: Any?) {
                    collected = newStatus
                    collectNum = num
                    ScoreNoticeManager.instance.restartPolling()
                }

                override fun onError(exception: Exception?, body: BusinessRequestException?) {
                    view?.updateCollectState(oldStatus,
                        oldNum,
                        true)
                    ArenaToast.toast("收藏失败")
                }
            })
        return Pair(newStatus, num)
    }

    /**
     * Sends ArticleUsableNumRequest on IO and passes the raw response to onArticleActionResult,
     * which reports only the business error's code and msg; a thrown error reports (null, null).
     */
    override fun submitArticleAction() {
        ArticleUsableNumRequest(articleId).apply {
            tag = this@ArticleDetailPresenter
        }.let { req ->
            Observable.just("")
                .map { fetchArticleAction(req) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onArticleActionResult(it) }, { onArticleActionError(it) })
        }
    }

    /**
     * Sends ArticleReduceNumRequest on IO; onArticleOperationResult reports code 0 when the result
     * parsed with code 0, and the business code and msg otherwise.
     */
    override fun requestArticleOperation() {
        ArticleReduceNumRequest(articleId).apply {
            tag = this@ArticleDetailPresenter
        }.let { req ->
            Observable.just("")
                .map { sendArticleOperation(req) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onArticleOperationResult(it) }, { onArticleOperationError(it) })
        }
    }

    /**
     * Picks the page: a refresh asks for 1, and load-more with commentPage 2 asks for 3. The page
     * number is passed to showComments so it is stored only once the load succeeds.
     */
    private fun loadComments(refresh: Boolean) {
        val page = if (refresh) 1 else commentPage + 1
        val req = FirstFloorCommentRequest(articleId, page)
        Observable.just("")
            .map {
                fetchComments(req)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                showComments(refresh, page, it)
            }, {
                showCommentsError(refresh, it)
            })
    }

    /**
     * Runs the three state requests one after another on a single IO worker; either the whole
     * Triple or the error reaches the main thread.
     */
    private fun loadCommonStates() {
        Flowable.just("")
            .map {
                fetchCommonStates()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onCommonStatesLoaded(it) }, { onCommonStatesError(it) })
    }

    /**
     * Returns silently when there is no view, host fragment or activity, which happens after
     * destroy or before the fragment is attached.
     */
    private fun openCommentDetail(comment: ArticleCommentModel?, focus: Boolean) {
        val activity = view?.getHostFragment()?.activity ?: return
        ArticleCommentDetailActivity.start(activity, articleId, comment?.commentId, comment, focus)
    }

    private fun notifyCommentChanged(comment: ArticleCommentModel?) {
        view?.showCommentOptions(comment)
    }

    /**
     * Because buildItems puts the author item first whenever the detail is non-null, the list is
     * empty only when the detail was missing. That case clears the list and reports failure with
     * the server message.
     */
    private fun showArticleDetail(result: Tuple5<ArticleDetailResp?, String?, UpdateAdResponse?, ArticleRewardConfigResponse?, ArticleRewardListResponse?>) {
        val view = view ?: return
        val msg = result.second
        val data: Triple<MutableList<Any>, ArticleAuthorPresenter, VideoPartPresenter?>? =
            buildItems(result.first, result.third, result.fourth, result.fifth)
        authorItem = data?.second
        if (data?.first?.isNotEmpty() == true) {
            view.setList(data.first)
            view.showAuthor(authorItem, result.first)
            // The video item is taken only from a successfully shown detail, so pause and resume
            // reach the video now on screen.
            videoItem = data.third
            view.onDetailLoaded(true, null)
        } else {
            view.setList(null)
            view.onDetailLoaded(false, msg)
        }
    }

    /**
     * Reports failure with no message, unlike an empty detail, which carries the server's msg.
     */
    private fun showDetailError(error: Throwable) {
        val view = view ?: return
        view.setList(null)
        view.onDetailLoaded(false, null)
    }

    /**
     * A null list is treated as empty. The end of the comments is detected only by an empty page:
     * if page 4 returns 0 items, hasMoreComments becomes false and commentPage still moves to 4.
     */
    private fun showComments(refresh: Boolean, page: Int, holder: Holder<MutableList<Any>?>) {
        val comments = holder.value ?: Collections.emptyList()
        commentPage = page
        hasMoreComments = comments.isNotEmpty()
        if (refresh) {
            view?.onCommentsRefreshed(true,
                comments,
                hasMoreComments)
        } else {
            view?.onCommentsLoadedMore(true,
                comments,
                hasMoreComments)
        }
    }

    /**
     * A failed refresh shows an empty list and stops paging. A failed load-more passes a null
     * list, keeps hasMoreComments, and leaves commentPage unchanged.
     */
    private fun showCommentsError(refresh: Boolean, error: Throwable) {
        if (refresh) {
            hasMoreComments = false
            view?.onCommentsRefreshed(false,
                Collections.emptyList(),
                hasMoreComments)
        } else {
            view?.onCommentsLoadedMore(false,
                null,
                hasMoreComments)
        }
    }

    private fun onCommentChanged(comment: ArticleCommentModel?) {
        notifyCommentChanged(comment)
    }

    private fun onCommentItemClick(comment: ArticleCommentModel?, focus: Boolean) {
        openCommentDetail(comment, focus)
    }

    private fun onCommonStatesLoaded(states: Triple<ArticleCommonStateResp?, ArticleCommonStateResp?, ArticleCommonStateResp?>?) {
        applyCommonStates(true, states?.first, states?.second, states?.third)
    }

    private fun onCommonStatesError(error: Throwable) {
        applyCommonStates(false, null, null, null)
    }

    /**
     * Missing states reset to unselected with a count of 0, so a failed load shows the like and
     * collect controls as off with zero counts.
     */
    private fun applyCommonStates(success: Boolean,
                                  collectState: ArticleCommonStateResp?,
                                  likeState: ArticleCommonStateResp?,
                                  followState: ArticleCommonStateResp?
    ) {
        collected = collectState?.isSelectState ?: false
        collectNum = collectState?.num ?: 0
        view?.updateCollectState(collected, collectNum)
        liked = likeState?.isSelectState ?: false
        likeNum = likeState?.num ?: 0
        view?.updateLikeState(liked, likeNum)
    }

    /**
     * A response without a BusinessRequestException, including a null response, reports (null,
     * null).
     */
    private fun onArticleActionResult(holder: Holder<com.yanzhenjie.nohttp.rest.Response<BaseResponse>?>) {
        val view = view ?: return
        val code = (holder.value?.exception as? BusinessRequestException)?.code
        val msg = (holder.value?.exception as? BusinessRequestException)?.msg
        view.onUsableNumResult(code, msg)
    }

    private fun onArticleActionError(error: Throwable) {
        val view = view ?: return
        view.onUsableNumResult(null, null)
    }

    private fun onArticleOperationResult(holder: Holder<com.yanzhenjie.nohttp.rest.Response<BaseResponse>?>) {
        val view = view ?: return
        // A parseResult.code of 0 is reported as code 0 with an empty message; any other result passes on the
        // business error's code and msg, which may be null.
        if (holder.value?.parseResult?.code == 0) {
            view.onReduceNumResult(0, "")
        } else {
            val code = (holder.value?.exception as? BusinessRequestException)?.code
            val msg = (holder.value?.exception as? BusinessRequestException)?.msg
            view.onReduceNumResult(code, msg)
        }
    }

    private fun onArticleOperationError(error: Throwable) {
    }

    /**
     * Returns null only for a null detail. Otherwise the list always starts with author, title,
     * the optional top banner ad, and one match item per match group. A locked article then gets a
     * single lock item and returns a null video. An unlocked one gets video, content, reward,
     * avatar, ball circle, bottom ad, related users and bottom info, in that order.
     */
    fun buildItems(detail: ArticleDetailResp?,
                   updateAd: UpdateAdResponse?,
                   rewardConfig: ArticleRewardConfigResponse?,
                   rewardList: ArticleRewardListResponse?): Triple<MutableList<Any>, ArticleAuthorPresenter, VideoPartPresenter?>? {
        detail ?: return null
        val items = mutableListOf<Any>()
        val author = ArticleAuthorPresenter(detail.author, followCallback)
        items.add(author)
        items.add(ArticleTitlePresenter(detail))
        detail.posterHeadBanner?.let {
            // No banner item is added when CommonAdPresenter.create yields null; the listener's
            // callbacks do nothing.
            CommonAdPresenter.create(it, "article_detail_top", "345:50")?.apply {
                listener = object : AdActionListener {
                    override fun onAdClick() {

                    }

                    override fun onAdClose(item: CommonAdPresenter?) {

                    }
                }
            }?.let { items.add(it) }
        }

        //--------------------------价格处理-------------------------
        val payInfo = detail.payInfo
        // Locking is decided by payInfo being present and lockStyle not equal to "0"; a null
        // lockStyle with payInfo present therefore counts as locked.
        val lockStyle = payInfo?.lockStyle
        // 预测相关，按比赛分组
        val modelMap = mutableListOf<MutableList<ArticlePredictMatchModel>?>()
        detail.matchInfo?.forEach { match ->
            if (modelMap.isEmpty()) {
                modelMap.add(mutableListOf(match))
            } else {
                var support = false
                for (i in 0..modelMap.size - 1) {
                    val predictList = modelMap[i]
                    if (predictList?.getOrNull(0)?.baseInfo?.matchId ==
                        match.baseInfo?.matchId) {
                        support = true
                        break
                    }
                }
                // A new group is created only when no existing group has the id, so group ids are
                // distinct and exactly one group receives the match here.
                if (support) {
                    for (i in 0..modelMap.size - 1) {
                        val predictList = modelMap[i]
                        if (predictList?.getOrNull(0)?.baseInfo?.matchId ==
                            match.baseInfo?.matchId) {
                            modelMap[i]?.add(match)
                        }
                    }
                } else {
                    modelMap.add(mutableListOf(match))
                }
            }
        }

        for (i in 0..modelMap.size - 1) {
            // The third argument tells each match item whether the article is locked.
            modelMap[i]?.let { MatchPartPresenter(detail, it, payInfo != null && lockStyle != "0") }?.also {
                items.add(it)
            }
        }
        //--------------------------------------------------------------
        // 付费锁
        if (payInfo != null && lockStyle != "0") {
            // lockStyle "2" gets the small lock with smallUnlockClick; any other non-"0" value,
            // including null, gets the large lock with bigUnlockClick.
            if (lockStyle == "2") {
                items.add(SmallVipLockPresenter(payInfo, smallUnlockClick))
            } else {
                items.add(VipLockPresenter(payInfo, bigUnlockClick))
            }
        } else {
            // Only the first entry of videoInfo is shown.
            val video = detail.videoInfo?.getOrNull(0)
            var videoItem: VideoPartPresenter? = null
            if (video != null) {
                videoItem = VideoPartPresenter(detail, video)
                items.add(videoItem)
            }
            // 开始处理复杂的富文本
            buildContentItems(detail)?.let {
                if (it.isNotEmpty()) {
                    if (detail.isPredictArticle) {
                        CommonTitleItemPresenter("方向理由").apply {
                            leftMargin = DpiUtil.dp2px(16f)
                            topMargin = DpiUtil.dp2px(15f)
                            // Bottom margin reuses the 15dp top margin value in pixels.
                            bottomMargin = topMargin
                            textSize = 18f
                            textColor = ColorUtils.getColorInt(R.color.c_222222)
                            isBold = true
                        }.let {
                            items.add(it)
                        }
                    }
                    items.addAll(it)
                }
            }
            // 打赏配置
            rewardConfig?.let { r ->
                r.list?.let {
                    if (it.isNotEmpty()) {
                        ArticleRewardConfigPresenter(r).apply {
                            listener = rewardListener
                        }.also {
                            items.add(it)
                        }
                    }
                }
            }
            // 打赏用户数据
            val avatarUrls = mutableListOf<String?>()
            rewardList?.list?.forEach {
                avatarUrls.add(it.user?.avatar?.url)
            }
            rewardAvatarItem = ArticleRewardUserIconPresenter(articleId, avatarUrls)
            items.add(rewardAvatarItem!!)
            // 球圈(如果有的话)----------------------------------
            detail.ballCircleList?.getOrNull(0)?.let { ballCircleItem ->
                ArticleBallCirclePresenter(ballCircleItem).also {
                    items.add(it)
                }
            }
            // 底部广告
            if (CommonAdsManager.instance.isNotShown("article_detail_bottom_update",
                    updateAd?.id) && updateAd != null) {
                UpdateAdPresenter(updateAd).apply {
                    listener = object : AdActionListener2 {
                        override fun onAdClick() {
                            MetaAdTracker.trackAdClick("海外专家文章底部广告位",
                                updateAd.jumpUrl,
                                updateAd.describe,
                                updateAd.id)
                        }

                        override fun onAdClose() {

                        }
                    }
                }.also { items.add(it) }
            }
            //-----------------------------------------------------
            // 相关用户推荐
            detail.relevantUser?.takeIf {
                it.isNotEmpty()
            }?.let {
                items.add(CommonTitleItemPresenter.create("相关用户").apply {
                    textSize = 18f
                })
                it.forEach { user ->
                    ArticleRelevantUserPresenter(user).also {
                        items.add(it)
                    }
                }
            }
            // Bottom info is always the last item of an unlocked article.
            ArticleBottomInfoPresenter(detail).also {
                items.add(it)
            }
            return Triple(items, author, videoItem)
        }
        return Triple(items, author, null)
    }

    /**
     * The content is a JSON array of arrays of objects, flattened in order, so
     * [[{text}],[{img},{text}]] yields three objects. Null is returned for blank content or when
     * no objects were found; a list with no recognised items comes back empty.
     */
    private fun buildContentItems(detail: ArticleDetailResp): MutableList<Any>? {
        // 内容处理(复杂的富文本)
        val contentItems = mutableListOf<Any>()
        if (detail.content.isNullOrBlank()) return null
        val itemzz = mutableListOf<JSONObject>()
        JSONArray(detail.content).let {
            for (i in 0..it.length() - 1) {
                it.getJSONArray(i).let { json ->
                    for (i in 0..json.length() - 1) {
                        itemzz.add(json.getJSONObject(i))
                    }
                }
            }
        }
        if (itemzz.isNotEmpty()) {
            val gson = GsonBuilder().create()
            // 处理内容数据
            for (i in 0..itemzz.size - 1) {
                // Objects lacking either "style" or "data" are skipped, and styles other than
                // "text" and "img" add nothing.
                itemzz[i].takeIf { it.has("style") && it.has("data") }?.let { item ->
                    item.getString("style").let { style ->
                        if (style == "text") {
                            parseTextItem(item)?.let {
                                contentItems.add(it)
                            }
                        } else if (style == "img") {
                            parseImageItem(gson, item)?.let {
                                contentItems.add(it)
                            }
                        } else {
                        }
                    }
                }
            }
            return contentItems
        }
        return null
    }

    /**
     * "data" must be a JSON object; if getJSONObject throws JSONException the image is skipped
     * with null.
     */
    private fun parseImageItem(gson: Gson, item: JSONObject): ImagePartPresenter? {
        return try {
            ImagePartPresenter(gson.fromJson(item.getJSONObject("data").toString(), CommonImageModel::class.java))
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * Removes every "<b><br></b>" and turns each newline into <br> so Html keeps the line breaks:
     * "a\nb" becomes "a<br>b". Empty data, or a JSONException from a missing key, returns null. On
     * API 24 and later the compact HTML mode is used.
     */
    private fun parseTextItem(item: JSONObject): TextPartPresenter? {
        try {
            item.getString("data").also {
                var data = it ?: ""
                if (data.isNotEmpty()) {
                    data = data.replace("<b><br></b>", "").replace("\n", "<br>")
                }
                if (data.isNotEmpty()) {
                    val spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Html.fromHtml(data,
                            Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        Html.fromHtml(data)
                    }
                    // This return exits parseTextItem directly from inside the also block.
                    return TextPartPresenter(spanned)
                }
            }
        } catch (e: JSONException) {
        }
        return null
    }

    /**
     * Must run before loadData; results that arrive while view is null are dropped, not queued.
     */
    override fun attachView(view: ArticleDetailView) {
        this.view = view
    }


    /**
     * Dismisses loading first on every path. A business exception shows its msg, and code 5500
     * additionally calls showRechargeGuide with the wallet URL taken from the reward config item.
     */
    private fun handlePayResult(url: String?, holder: Holder<com.yanzhenjie.nohttp.rest.Response<PayOrderResponse>?>) {
        val view = view ?: return
        view.dismissLoading()
        val response = holder.value
        // A reward counts as paid only when the query response's parseResult.code is 0; any other
        // non-exception result ends without a message.
        if (response?.parseResult?.code == 0) {
            ArenaToast.toast("打赏成功")
            loadRewardAvatars()
        } else if (response != null && response.exception is BusinessRequestException) {
            val exception = response.exception as BusinessRequestException
            ArenaToast.toast(exception.msg)
            if (exception.code == 5500) {
                this.view?.showRechargeGuide(url)
            }
        }
    }

    /**
     * Moves the current user's avatar to the front: [u1, me, u2] becomes [me, u1, u2], and an
     * avatar not yet in the list is inserted at index 0. The insert happens even when the user has
     * no avatar URL, in which case that null or empty value is placed at index 0.
     */
    private fun updateRewardAvatars(holder: Holder<ArticleRewardListResponse?>) {
        if (view == null) return
        @Suppress("UNCHECKED_CAST")
        val avatars = (rewardAvatarItem?.itemData as ArrayList<String?>?)?.takeIf { it.isNotEmpty() }
            ?: ArrayList()
        // 把当前用户的头像放到第一位
        val avatarUrl = UserLoginManager.instance.userInfo?.avatar?.url
        if (!avatarUrl.isNullOrEmpty() && avatars.contains(avatarUrl)) {
            avatars.remove(avatarUrl)
        }
        avatars.add(0, avatarUrl)
        rewardAvatarItem?.updateAvatars(avatars)
    }

    /**
     * Three blocking requests on the caller's IO thread, in the order collect, like, follow; each
     * response's body is taken without an isSucceed check.
     */
    private fun fetchCommonStates(): Triple<ArticleCommonStateResp?, ArticleCommonStateResp?, ArticleCommonStateResp?> {
        val collectResponse = NetworkClient.getInstance()
            .syncRequest(ArticleCollectNumRequest(articleId ?: ""),
                ArticleCommonStateResp::class.java)
        val likeResponse = NetworkClient.getInstance()
            .syncRequest(ArticleLikeNumRequest(articleId ?: ""),
                ArticleCommonStateResp::class.java)
        val followResponse = NetworkClient.getInstance()
            .syncRequest(ArticleFollowStateRequest(articleId ?: ""),
                ArticleCommonStateResp::class.java)
        return Triple(collectResponse?.get(), likeResponse?.get(), followResponse?.get())
    }

    /**
     * The ad body is kept only when the response isSucceed; otherwise the Holder is empty.
     */
    private fun fetchUpdateAd(): Holder<UpdateAdResponse?> {
        val response = NetworkClient.getInstance()
            .syncRequest(ArticleDetailBottomRequest(articleId),
                UpdateAdResponse::class.java)
        val holder = Holder<UpdateAdResponse?>(if (response.isSucceed) response.get() else null)
        return holder
    }

    /**
     * The error message is read even when the response succeeded, and is null unless the exception
     * is a BusinessRequestException.
     */
    private fun fetchArticleDetail(): Pair<ArticleDetailResp?, String?> {
        val response = NetworkClient.getInstance().syncRequest(ArticleDetailRequest(articleId),
            ArticleDetailResp::class.java)
        val errMsg = (response?.exception as? BusinessRequestException)?.msg
        return Pair(response?.takeIf { it.isSucceed }?.get(), errMsg)
    }

    /**
     * Config request for this article with the same "1" argument that createRewardOrder sends with
     * ArticleRewardConsumeRequest.
     */
    private fun fetchRewardConfig(): Holder<ArticleRewardConfigResponse?> {
        return Holder(NetworkClient.getInstance()
            .syncRequest(ArticleRewardConfigRequest(articleId, "1"),
                ArticleRewardConfigResponse::class.java)
            ?.takeIf { it.isSucceed }
            ?.get())
    }

    /**
     * Always asks for page 1 of the reward list, both for the first load and for the refresh after
     * a reward.
     */
    private fun fetchRewardList(): Holder<ArticleRewardListResponse?> {
        return Holder(NetworkClient.getInstance()
            .syncRequest(ArticleRewardListRequest(articleId, 1,
            "1"), ArticleRewardListResponse::class.java)
            ?.takeIf { it.isSucceed }
            ?.get())

    }

    /**
     * An unsuccessful response passes null to CommentListBuilder, which also receives both
     * listeners so built items report clicks to this presenter.
     */
    private fun fetchComments(req: FirstFloorCommentRequest): Holder<MutableList<Any>?> {
        val response = NetworkClient.getInstance()
            .syncRequest(req, ArticleCommentsListResp::class.java)?.takeIf { it.isSucceed }
            ?.get()
        return Holder(CommentListBuilder(commentCallback,
            innerCommentCallback).buildCommentItems(response))
    }

    /**
     * The raw response is wrapped without an isSucceed check so handlePayResult can read both
     * parseResult and exception.
     */
    private fun queryPayOrder(tradeNo: String): Holder<com.yanzhenjie.nohttp.rest.Response<PayOrderResponse>?> {
        val payOrderReq = ArticlePayRequest(tradeNo, userId, "")
        val response = NetworkClient.getInstance()
            .syncRequest(payOrderReq, PayOrderResponse::class.java)
        return Holder(response)
    }

    /**
     * A thrown query error only dismisses loading, with no message.
     */
    private fun handlePayError(e: Throwable?) {
        val view = view ?: return
        view.dismissLoading()
    }

    /**
     * Returns the raw response so onArticleActionResult can read the business exception.
     */
    private fun fetchArticleAction(req: ArticleUsableNumRequest): Holder<com.yanzhenjie.nohttp.rest.Response<BaseResponse>?> {
        val response = NetworkClient.getInstance()
            .syncRequest(req, BaseResponse::class.java)
        return Holder(response)
    }

    /**
     * Returns the raw response so onArticleOperationResult can read parseResult and the exception.
     */
    private fun sendArticleOperation(req: ArticleReduceNumRequest): Holder<com.yanzhenjie.nohttp.rest.Response<BaseResponse>?> {
        val response = NetworkClient.getInstance().syncRequest(req, BaseResponse::class.java)
        return Holder(response)
    }
}

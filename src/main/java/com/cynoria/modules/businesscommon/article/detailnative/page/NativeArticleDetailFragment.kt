/*
 * Drives the native article detail screen: it resolves the article id, builds an
 * ArticleDetailPresenter and fills a two-part list of article content and comments through the
 * ArticleDetailView callbacks. Likes, collects, rewards, unlocks, sharing and commenting each go
 * through the presenter or the network client. The view methods then refresh the bottom bar, the
 * top author strip and the dialogs. Writing a comment needs a login and a bound phone number, so
 * the comment button may first run a one-key login or bind flow. The comment editor opens only
 * once that flow succeeds. The presenter is attached before loading and is released in
 * onDestroyView, after which every presenter?. call does nothing.
 */
package com.cynoria.modules.businesscommon.article.detailnative.page

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.jiguang.verifysdk.api.JVerificationInterface
import com.airbnb.lottie.LottieAnimationView
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.common.util.DateUtils
import com.cynoria.common.util.MathUtil
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.ktex.isLight
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.pop.BottomSelectPopwindow
import com.cynoria.core.view.rv.PostScrollRecyclerView
import com.cynoria.core.view.rv.groupadapter.ChildAdapter
import com.cynoria.core.view.rv.groupadapter.GroupAdapter
import com.cynoria.core.view.rv.setDefault
import com.cynoria.core.view.simplecallback.SimpleAnimatorLisenter
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.settings.TextFormatter
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.businesscommon.article.action.ShareHelper
import com.cynoria.modules.businesscommon.article.comments.ArticleCommentUtil
import com.cynoria.modules.businesscommon.article.comments.model.AddCommentRequest
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentModel
import com.cynoria.modules.businesscommon.article.comments.model.ArticleCommentUserModel
import com.cynoria.modules.businesscommon.article.comments.view.ArticleCommentPresenter
import com.cynoria.modules.businesscommon.article.detailnative.contract.ArticleDetailPresenter
import com.cynoria.modules.businesscommon.article.detailnative.contract.NativeArticleCommentsAdapter
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleDetailResp
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigItem
import com.cynoria.modules.businesscommon.article.detailnative.model.ArticleRewardConfigResponse
import com.cynoria.modules.businesscommon.article.detailnative.vhs.ArticleAuthorItemData
import com.cynoria.modules.businesscommon.article.detailnative.vhs.ArticleRewardConfigListener
import com.cynoria.modules.businesscommon.article.view.ArticleRewardDialog
import com.cynoria.modules.businesscommon.article.view.ArticleRewardSelectListener
import com.cynoria.modules.businesscommon.event.ItemEventTracker
import com.cynoria.modules.businesscommon.input.CommonInputCacheModel
import com.cynoria.modules.businesscommon.input.EmojiManager
import com.cynoria.modules.main.service.notification.NotificationDialogManager
import com.cynoria.modules.mine.business.login.LoginResultCallback
import com.cynoria.modules.mine.business.login.LoginTokenHandler
import com.cynoria.modules.mine.business.login.OneKeyLoginManager
import com.cynoria.modules.mine.business.login.extra.UserExtraInfoManager
import com.cynoria.modules.mine.business.login.model.BindOneKeySaveRequest
import com.cynoria.modules.mine.business.login.model.OneKeyLoginRequest
import com.cynoria.modules.mine.business.login.model.UserBaseInfoModel
import com.cynoria.modules.mine.business.login.model.UserTokenModel
import com.cynoria.modules.mine.business.setting.userinfo.MineBindMobileActivity
import com.cynoria.modules.mine.service.LoginStateListener
import com.cynoria.modules.mine.service.UserLoginManager
import com.cynoria.modules.platform.share.model.CustomShareRequest
import com.cynoria.modules.platform.share.model.ShareHelper2
import com.cynoria.modules.platform.share.view.ShareRecListenScreenPop
import com.cynoria.modules.mine.vip.router.ArticleVipNavigator as VipPayRouter
import com.cynoria.modules.user.profile.UserProfileNavigator as UserPageRouter
import com.cynoria.modules.share.util.ScreenshotMonitor as ScreenShotMonitor
import com.cynoria.network.client.NetworkClient
import com.cynoria.network.response.BusinessRequestException
import com.cynoria.network.response.BusinessResponseCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import com.mylhyl.circledialog.BaseCircleDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable

class NativeArticleDetailFragment : BaseEventFragment(), ArticleDetailView {

    /**
     * Filled from the intent extra of the same key; its article_id query parameter takes priority
     * over the articleId extra when choosing currentArticleId.
     */
    @BindIntentParam(key = "article_url")
    private var articleUrl: String? = null

    @BindIntentParam(key = "source")
    private var source: String? = null

    /**
     * When true, the first successful detail load opens the comment editor; it is then set to
     * false so later reloads do not reopen it.
     */
    @BindIntentParam(key = "to_comment")
    private var toComment: Boolean? = null

    @BindIntentParam(key = "article_id")
    private var articleId: String? = null

    /**
     * Holds the token-save subscription started by bindUserToken; it is disposed in onDestroy.
     */
    private var disposable: Disposable? = null

    /**
     * Article id used for requests, tracking, sharing and the comment draft; it is resolved once
     * in initAfterCreate and may stay null if neither source supplies one.
     */
    private var currentArticleId: String? = null

    /**
     * Set in initAfterCreate and cleared in onDestroyView, so callbacks arriving after the view is
     * destroyed reach no presenter.
     */
    private var presenter: ArticleDetailPresenterContract? = null

    /**
     * Combines childAdapter (article content) and commentsAdapter (comments), added in that order,
     * into the single adapter of the content list.
     */
    private var groupAdapter: GroupAdapter? = null

    private var childAdapter: ChildAdapter? = null

    private var commentsAdapter: NativeArticleCommentsAdapter? = null

    private var shareHelper: ShareHelper? = null

    /**
     * Author row reported by onAuthorLoaded; the scroll listener looks up its list position to
     * decide whether the top author strip is shown.
     */
    private var topAuthorItem: ArticleAuthorItemData? = null

    private var commentMenuPopup: PopupWindow? = null

    private var authFrameAnimator: ValueAnimator? = null

    /**
     * Three states: null means no scroll state has been recorded yet, so the first call to
     * setAuthFrameVisible only records it and does not animate.
     */
    private var authFrameShown: Boolean? = null

    /**
     * Unsent comment draft returned by the editor; it is passed back in when the editor is
     * reopened and cleared once a comment is sent or the result carries no draft.
     */
    private var inputCache: CommonInputCacheModel? = null

    private var collectAnimator: ValueAnimator? = null

    private var likeAnimator: ValueAnimator? = null

    /**
     * Share preview popup shown after a screenshot; showSharePreview checks it so that only one is
     * showing at a time.
     */
    private var sharePopup: PopupWindow? = null

    private var shareDisposable: Disposable? = null

    /**
     * Message code that hideHandler reacts to; resetHideTimer posts only this code.
     */
    private val messageWhat = 10

    /**
     * Delay before the share button switches icons: 20 s in debug builds, 300 s otherwise.
     */
    private val hideDelayMillis = if (BuildInfoState.isDebug()) 20_000L else 300_000L

    // Switches the top share button back to the WeChat icon once the delay has passed
    @SuppressLint("HandlerLeak")
    private val hideHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Any other message code is ignored, so only the posts from resetHideTimer change the
            // icon.
            if (msg.what == messageWhat) {
                refreshShareIcon(false)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.common_article_n_detail_activity
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // Uri.getQueryParameter throws for URIs that are not hierarchical, so the catch turns such
        // a URL into a null id instead of a crash.
        val urlId = try {
            articleUrl?.let { Uri.parse(it).getQueryParameter("article_id") }
        } catch (e: Exception) {
            null
        }
        // An empty query value counts as missing. For example, article_id=42 in the URL gives
        // "42", while article_id= or no parameter at all falls back to the articleId extra.
        currentArticleId = urlId?.takeIf { it.isNotEmpty() } ?: articleId
        // Tracking params get an empty string when no id was found, never null.
        putEventParam("article_id", currentArticleId ?: "")
        initImmersionBar()
        initToolViews()
        initCommentsButton()
        initCommentList()
        toggleLoading(true)
        // Arguments in order: article id, source, reward-config listener, unlock action, VIP-pay
        // action, and a callback taking an isForce flag.
        presenter = ArticleDetailPresenter(
            currentArticleId,
            source,
            object : ArticleRewardConfigListener {
                override fun onConfigSelected(response: ArticleRewardConfigResponse?) {
                    if (isUnSafeState()) {
                        return
                    }
                    // A null response and an empty list are both dropped here, so the reward
                    // dialog only opens when there is at least one option.
                    if (response?.list.isNullOrEmpty()) {
                        return
                    }
                    val dialog = ArticleRewardDialog(
                        requireActivity(),
                        response,
                        ArticleRewardCallback(this@NativeArticleDetailFragment)
                    )
                    if (!dialog.isShowing) {
                        dialog.show()
                    }
                }
            },
            {
                // Unlock action: the float loading dialog stays up until onRequestFinished or
                // onPayError dismisses it.
                showLoadingFloatDialog()
                presenter?.requestUnlock()
            },
            {
                // VIP-pay action: opens the same pay page as the purchase dialog, carrying the
                // current article id.
                VipPayRouter.openVipPay(
                    context,
                    "4",
                    "1",
                    "article_detail",
                    currentArticleId
                )
            },
            { isForce: Int ->
                if (isForce == 1) {
                    // The notification dialog is only created when isForce is 1 and the host is a
                    // BaseActivity in a safe state; other values do nothing.
                    val baseActivity = activity as? BaseActivity
                    if (baseActivity != null && baseActivity.isSafeState()) {
                        NotificationDialogManager.createDialog(activity as BaseActivity)?.show()
                    }
                }
            }
        )
        // The view must be attached before loadData so that the load results have somewhere to go.
        presenter?.attachView(this)
        presenter?.loadData()
        // Registered after the first load; each later VIP payment success event reloads the whole
        // article.
        observeVipPaySuccess()
        // Both observers are bound to this fragment, and the screenshot monitor is stopped again
        // in onDestroyView.
        initLoginObservers()
    }

    private fun observeVipPaySuccess() {
        // The observer is tied to this fragment's lifecycle, so events after destruction do not
        // trigger a reload.
        LiveEventBus.get<Any>("vip_pay_success").observe(this) {
            presenter?.loadData()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pushes the top frame below the status bar and makes the status bar white. Dark status
        // text is used when the context reports a light theme, and keyboardEnable lets the layout
        // react to the soft keyboard.
        ImmersionBar.with(this)
            .titleBarMarginTop(view?.findViewById<View>(R.id.articleDetailTopFrame))
            .statusBarColor(R.color.c_white)
            .statusBarDarkFont(
                requireContext().isLight(),
                0.2f
            )
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun immersionBarEnabled(): Boolean {
        return true
    }

    override fun getEventPageId(): String {
        return "page_article_detail"
    }

    override fun getEventPageName(): String {
        return "文章页"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK reaches commentActivityResult; every other result
        // is ignored here.
        onCommentActivityResultWrapper(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Stops a token save still in progress, so its result callbacks never run against a
        // destroyed fragment.
        DisposableHelper.dispose(disposable)
        // Cancels network requests tagged with this fragment, such as the AddCommentRequest sent
        // after posting.
        NetworkClient.getInstance().cancel(this)
        commentsAdapter?.clearDataList()
        childAdapter?.clearDataList()
        // Drops the pending icon-switch message, so the handler never touches the view after
        // destruction.
        hideHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The share helper and presenter belong to the view's lifetime and are released here,
        // before the fragment itself is destroyed in onDestroy.
        shareHelper?.release()
        shareHelper = null
        presenter?.onDestroy()
        presenter = null
        ScreenShotMonitor.getInstance().stop()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPagePause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onPageResume()
    }

    override fun asFragment(): Fragment {
        getSelf()
        return this
    }

    fun getSelf(): NativeArticleDetailFragment {
        return this
    }

    private fun toggleLoading(visible: Boolean) {
        if (visible) {
            showLoading()
        } else {
            dismissLoading()
        }
    }

    private fun initCommentsButton() {
        // Checks login first, then phone binding, and only then opens the editor. The two login
        // flows open the editor themselves once they succeed.
        requireView().findViewById<View>(R.id.articleCommentsBt).setIntervalClickListener {
            ItemEventTracker.trackCommentClick(currentArticleId)
            val manager = UserLoginManager.getInstance()
            if (!manager.isLogin()) {
                // One-key login is used only when the verification SDK reports it is available;
                // otherwise the regular login page opens.
                if (JVerificationInterface.checkVerifyEnable(activity)) {
                    showLoadingFloatDialog()
                    OneKeyLoginManager.getInstance().startOneKeyLogin(
                        requireActivity(),
                        true,
                        OneKeyLoginCallback(this)
                    )
                } else {
                    // The click ends here without opening the editor; the login state listener
                    // reloads the page after a login.
                    manager.toLogin(false)
                }
                return@setIntervalClickListener
            }
            // Only an explicit false blocks the editor, so any other result counts as bound and
            // the editor opens.
            if (manager.isBindMobile() == false) {
                if (JVerificationInterface.checkVerifyEnable(activity)) {
                    showLoadingFloatDialog()
                    OneKeyLoginManager.getInstance().startOneKeyLogin(
                        requireActivity(),
                        false,
                        MobileBindLoginCallback(this)
                    )
                } else {
                    activity?.let { activity ->
                        ArenaToast.toast("请先绑定手机号")
                        MineBindMobileActivity.start(activity)
                    }
                }
                return@setIntervalClickListener
            }
            // Reached only by a logged-in user whose phone binding did not return false.
            openCommentEditor()
        }
    }

    private fun initLoginObservers() {
        val activity = activity ?: return
        // Any login change, in or out, reloads the article and the user's own state, so like and
        // collect states match the new account.
        UserLoginManager.getInstance()
            .addLoginStateListener(this, object : LoginStateListener {
                override fun onLoginStateChanged(isLogin: Boolean) {
                    presenter?.loadData()
                    presenter?.loadUserState()
                }
            })
        // Each screenshot taken while the screen is showing opens the share preview popup.
        ScreenShotMonitor.getInstance().start(activity) {
            showSharePreview()
        }
    }

    private fun initCommentList() {
        childAdapter = ChildAdapter()
        commentsAdapter = NativeArticleCommentsAdapter()
        // Article content items come first and comments after them, so comment positions in the
        // group adapter are offset by the content item count.
        groupAdapter = GroupAdapter().apply {
            addChildAdapter(childAdapter!!)
            addChildAdapter(commentsAdapter!!)
        }
        requireView().findViewById<RecyclerView>(R.id.contentList).setDefault()
        requireView().findViewById<PostScrollRecyclerView>(R.id.contentList).layoutManager =
            LinearLayoutManager(requireView().findViewById<PostScrollRecyclerView>(R.id.contentList).context)
        requireView().findViewById<PostScrollRecyclerView>(R.id.contentList).setAdapter(groupAdapter)
        // Pulling up loads the next comment page; onMoreCommentsLoaded closes the loading footer.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            presenter?.loadMoreComments()
        }
        requireView().findViewById<PostScrollRecyclerView>(R.id.contentList)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val layoutManager =
                        recyclerView.layoutManager as? LinearLayoutManager ?: return
                    // Does nothing until the author item is known and present in the adapter,
                    // because indexOfItem gives a negative value for a missing item.
                    val index = groupAdapter?.indexOfItem(topAuthorItem)?.takeIf { it >= 0 } ?: return
                    // The strip is hidden only while the author row is the first visible item. For
                    // example, with the author at index 4, first visible 4 hides it and first
                    // visible 7 shows it.
                    setAuthFrameVisible(index != layoutManager.findFirstVisibleItemPosition())
                }
            })
    }

    private fun initToolViews() {
        requireView().findViewById<ImageView>(R.id.articleDetailBack).setOnClickListener {
            activity?.finish()
        }
        requireView().findViewById<View>(R.id.topAuthFrame).setIntervalClickListener {
            // The click is ignored while the strip is hidden, so the invisible area does not open
            // the author's page.
            if (it.visibility == View.VISIBLE && topAuthorItem != null) {
                UserPageRouter.openUserPage(it.context, topAuthorItem?.itemData?.id)
            }
        }
        // The helper needs the host activity before toShare is called, so setActivity runs right
        // after it is created.
        shareHelper = ShareHelper(true, true, true)
        shareHelper?.setActivity(activity)
        requireView().findViewById<View>(R.id.articleTopShareBt).setIntervalClickListener {
            refreshShareIcon(true)
            // currentArticleId is forced non-null here, so tapping share with no resolved id
            // throws.
            shareHelper?.toShare(
                "article_detail",
                mutableMapOf("article_id" to currentArticleId!!),
                articleUrl,
                currentArticleId
            )
            ItemEventTracker.trackShareClick(currentArticleId)
        }
        // Starts the one-time countdown after which hideHandler switches the share button to its
        // second icon.
        resetHideTimer()
        requireView().findViewById<View>(R.id.articleCollectFrame).setIntervalClickListener {
            updateCollectAnimation(
                view?.findViewById(R.id.collectView),
                view?.findViewById(R.id.collectAnim)
            )
        }
        requireView().findViewById<View>(R.id.articleLikeFrame).setIntervalClickListener {
            onLikeClicked()
        }
        // The bottom bar starts hidden; onAuthorLoaded shows it only when the article has no pay
        // info or its lockStyle is "0".
        requireView().findViewById<ConstraintLayout>(R.id.articleDetailBottomFrame).visibility =
            View.GONE
    }

    private fun resetHideTimer() {
        // Clears any earlier pending message first, so at most one switch is ever queued.
        hideHandler.removeCallbacksAndMessages(null)
        hideHandler.sendEmptyMessageDelayed(messageWhat, hideDelayMillis)
    }

    private fun refreshShareIcon(isOpen: Boolean) {
        // Does nothing once the view is gone, which can happen when the delayed message arrives
        // late.
        val button = view?.findViewById<ImageView>(R.id.articleTopShareBt) ?: return
        if (isOpen) {
            button.setImageResource(R.drawable.common_icon_menu)
            button.setPadding(0, 0, 0, 0)
            return
        }
        // The second icon gets 12 dp of padding on every side, while the menu icon above gets
        // none, so the two icons differ in size.
        button.setImageResource(R.mipmap.common_article_icon_wechat)
        DpiUtil.dp2px(12f).also { padding ->
            button.setPadding(padding, padding, padding, padding)
        }
    }

    private fun setAuthFrameVisible(visible: Boolean) {
        // No animation runs when the requested state is already shown, which keeps every scroll
        // event from restarting the animation.
        if (authFrameShown == visible) {
            authFrameShown = visible
            return
        }
        // The first call only records the state. The frame already sits hidden and shifted down
        // from onAuthorLoaded, so there is nothing to animate.
        authFrameShown ?: run {
            authFrameShown = visible
            return
        }
        // Cancelling the running animator before starting the new one keeps two animations from
        // fighting over translation and alpha.
        authFrameAnimator?.cancel()
        authFrameShown = visible
        val animator = ValueAnimator()
        // Progress 1 means shifted down by the frame's height and fully transparent. Showing runs
        // 1 to 0, sliding up and fading in; hiding runs 0 to 1.
        if (visible) {
            animator.setFloatValues(1f, 0f)
        } else {
            animator.setFloatValues(0f, 1f)
        }
        animator.addUpdateListener {
            updateAuthFrameAnimation(it)
        }
        animator.addListener(object : SimpleAnimatorLisenter() {
            // After a hide the frame is made INVISIBLE rather than GONE, so it keeps its place in
            // the layout.
            override fun onAnimationEnd(animation: Animator?) {
                val frame = view?.findViewById<LinearLayout>(R.id.topAuthFrame) ?: return
                if (visible) frame.visibility = View.VISIBLE else frame.visibility =
                    View.INVISIBLE
            }

            // The frame is made visible at the start in both directions, so the fade-out of a hide
            // can be seen.
            override fun onAnimationStart(animation: Animator?) {
                val frame = view?.findViewById<LinearLayout>(R.id.topAuthFrame) ?: return
                frame.visibility = View.VISIBLE
            }
        })
        authFrameAnimator = animator
        animator.start()
    }

    private fun openCommentEditor() {
        // Request code 100 must match the check in onCommentActivityResultWrapper. A saved draft
        // is reused with the current article id set on it; otherwise a new empty model is used.
        ArticleCommentUtil.openCommentInput(this, 100, (inputCache ?: CommonInputCacheModel()).apply {
            setArticleId(currentArticleId)
        })
    }

    private fun showSharePreview() {
        val popup = sharePopup
        // Returns early while a preview is still showing, so repeated screenshots do not stack
        // popups.
        if (popup != null && popup.isShowing) {
            return
        }
        val customShareRequest =
            CustomShareRequest("article_detail", mutableMapOf("article_id" to currentArticleId!!))
        // Drops any share request still pending before starting a new one, so only the latest
        // result can open a popup.
        DisposableHelper.dispose(shareDisposable)
        // Share data is fetched on the io scheduler and the popup is built on the main thread.
        // Failures go to ignoreError and show nothing.
        shareDisposable = ShareHelper2.observeShareResponse(customShareRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ holder ->
                if (isSafeState()) {
                    val activity = activity
                    if (activity != null) {
                        val sharePopup = ShareRecListenScreenPop(
                            activity,
                            holder.value?.sharePreview
                        )
                        // Anchored to the root view at offset 0,0 with gravity 0.
                        sharePopup.showAtLocation(view?.findViewById<View>(R.id.rootView), 0, 0, 0)
                        this.sharePopup = sharePopup
                    }
                }
            }, { throwable ->
                ignoreError(throwable)
            })
    }

    private fun ignoreError(throwable: Throwable) {
    }

    private fun commentActivityResult(data: Intent?) {
        // Returns early when the content list is gone, that is, when the view has already been
        // destroyed.
        view?.findViewById<PostScrollRecyclerView>(R.id.contentList) ?: return
        val adapter = groupAdapter ?: return
        val commentAdapter = commentsAdapter ?: return
        // A result without a draft clears the cached draft, so the next editor starts empty.
        val commentCache =
            data?.getSerializableExtra("result_comment") as? CommonInputCacheModel ?: run {
                inputCache = null
                return
            }
        // An unsent draft is kept so that reopening the editor restores the typed text.
        if (!commentCache.toSend) {
            inputCache = commentCache
            return
        }

        val comment = ArticleCommentModel()
        val manager = UserLoginManager.getInstance()
        val userInfo = manager.getUserBaseInfo()
        val commentUser = ArticleCommentUserModel().apply {
            avatar = userInfo?.avatar
            nickName = userInfo?.nickName
            role = userInfo?.role
            level = userInfo?.level
        }
        val authorId = presenter?.getAuthor()?.id
        // The local comment is marked as the author's (1) when the current user is the article's
        // author; otherwise it is marked 0.
        comment.isAuthor = if (manager.isCurrentUser(authorId)) 1 else 0
        comment.author = commentUser
        comment.comment = commentCache.tempContent
        comment.createTime = DateUtils.currentTimeSeconds()
        val commentItem = ArticleCommentPresenter(comment)
        // The comment is built locally from the cached user profile and shown at once, before the
        // server confirms the post.
        commentItem.setLocalComment(true)
        commentItem.setCommentContent(EmojiManager.toSpannable(commentCache.tempContent))
        // The comment goes to the top of the comment section, position 0 of the comments adapter.
        commentAdapter.insert(0, commentItem)
        // The scroll waits 150 ms so the insert has been laid out. The position is looked up again
        // at that point and the scroll is skipped if the item is no longer in the group adapter.
        requireView().findViewById<PostScrollRecyclerView>(R.id.contentList).postDelayed({
            val index = adapter.indexOfItem(commentAdapter.getItem(0))
            if (index >= 0) {
                view?.findViewById<PostScrollRecyclerView>(R.id.contentList)?.startSmoothScroll(index)
            }
        }, 150)
        val request = AddCommentRequest(currentArticleId, commentCache.tempContent)
        // Tagging with this fragment lets onDestroy cancel the request. On failure only a toast
        // appears; the local comment stays in the list.
        request.setTag(this)
        NetworkClient.getInstance().send(
            request,
            object : BusinessResponseCallback<Any>() {
                override fun onError(error: Exception?, exception: BusinessRequestException?) {
                    ArenaToast.toast("发布失败")
                }

                override fun onSuccess(data: Any?) {
                    ArenaToast.toast(R.string.common_article_comment_publish_toast)
                }
            }
        )
        // The draft is cleared after sending, so the next editor starts empty.
        inputCache = null
    }

    private fun updateAuthFrameAnimation(animation: ValueAnimator) {
        val frame = view?.findViewById<LinearLayout>(R.id.topAuthFrame) ?: return
        // animatedValue runs between 0 and 1 here. For example, at 0.25 a frame 40 px tall sits 10
        // px down with alpha 0.75.
        val progress = animation.animatedValue as Float
        // The clamp keeps alpha inside 0 to 1.
        frame.translationY = frame.measuredHeight * progress
        frame.alpha = MathUtil.clamp(1 - progress, 0f, 1f)
    }

    private fun updateCollectAnimation(collectView: View?, animView: LottieAnimationView?) {
        if (collectView == null || animView == null) {
            return
        }
        // With the Android Animator, cancel also runs onAnimationEnd, which puts the static icon
        // back before the new state is applied.
        collectAnimator?.cancel()
        // toggleCollect gives the new (collected, count) pair. Without a presenter nothing
        // changes.
        val state = presenter?.toggleCollect() ?: return
        val collected = state.first
        // Updates the icon and count through showCollectState with fromUser false, so the
        // animation about to start is not cancelled.
        onCollectToggled(state.first, state.second)
        // Removing a collect shows the static icon immediately, with no animation, and is tracked
        // as "0".
        if (!collected) {
            ItemEventTracker.trackCollect(currentArticleId, "0")
            collectView.visibility = View.VISIBLE
            animView.visibility = View.GONE
            return
        }
        collectView.visibility = View.INVISIBLE
        animView.visibility = View.VISIBLE
        ItemEventTracker.trackCollect(currentArticleId, "1")
        // A 500 ms animator drives the Lottie progress. The static icon is hidden while it plays
        // and restored at the end or on cancel.
        val animator = ValueAnimator()
        animator.setFloatValues(0f, 1f)
        animator.duration = 500
        animator.addListener(object : SimpleAnimatorLisenter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                collectView.visibility = View.VISIBLE
                animView.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                collectView.visibility = View.GONE
                animView.visibility = View.VISIBLE
            }
        })
        animator.addUpdateListener {
            updateCollectProgress(animView, it)
        }
        animator.start()
        collectAnimator = animator
    }

    /** A tap's new collect state and count go to the bottom bar (the animation is left running). */
    private fun onCollectToggled(collected: Boolean, collectNum: Int) = showCollectState(collected, collectNum, false)

    /** A tap's new like state and count go to the bottom bar (the animation is left running). */
    private fun onLikeToggled(liked: Boolean, likeNum: Int) = showLikeState(liked, likeNum, false)

    /**
     * Works the same way as updateCollectAnimation, using toggleLike, the like views and like
     * tracking.
     */
    private fun updateLikeAnimation(likeView: View?, animView: LottieAnimationView?) {
        if (likeView == null || animView == null) {
            return
        }
        likeAnimator?.cancel()
        val state = presenter?.toggleLike() ?: return
        val liked = state.first
        onLikeToggled(state.first, state.second)
        if (!liked) {
            likeView.visibility = View.VISIBLE
            animView.visibility = View.GONE
            ItemEventTracker.trackLike(currentArticleId, "0")
            return
        }
        likeView.visibility = View.INVISIBLE
        animView.visibility = View.VISIBLE
        ItemEventTracker.trackLike(currentArticleId, "1")
        val animator = ValueAnimator()
        animator.setFloatValues(0f, 1f)
        animator.duration = 500
        animator.addListener(object : SimpleAnimatorLisenter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                likeView.visibility = View.VISIBLE
                animView.visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                likeView.visibility = View.GONE
                animView.visibility = View.VISIBLE
            }
        })
        animator.addUpdateListener {
            updateLikeProgress(animView, it)
        }
        animator.start()
        likeAnimator = animator
    }

    private fun updateLikeProgress(
        animView: LottieAnimationView,
        animation: ValueAnimator
    ) {
        // animatedFraction runs 0 to 1 over the 500 ms and maps straight onto the Lottie progress.
        animView.progress = animation.animatedFraction
    }

    private fun updateCollectProgress(
        animView: LottieAnimationView,
        animation: ValueAnimator
    ) {
        animView.progress = animation.animatedFraction
    }

    private fun onLikeClicked() {
        updateLikeAnimation(
            view?.findViewById(R.id.actionLike),
            view?.findViewById(R.id.likeAnim)
        )
    }

    override fun onRequestStarted(type: Int?) {
    }

    override fun onRewardSent(errno: Int?, errmsg: String?) {
        // errno 0 and 6203 both reload the article; any other value, null included, shows the
        // server message as a toast.
        if (errno == 0 || errno == 6203) {
            presenter?.loadData()
        } else {
            ArenaToast.toast(errmsg)
        }
    }

    override fun showArticleContent(data: List<Any>?, pageTitle: String?) {
        // The article body replaces the whole content section; the title is recorded for event
        // tracking.
        childAdapter?.setDataList(data)
        putEventParam("title", pageTitle ?: "")
    }

    override fun onDetailLoaded(success: Boolean, errmsg: String?) {
        toggleLoading(false)
        // Without a message the generic error view is shown; with a message the empty view shows
        // that message.
        if (!success) {
            if (errmsg.isNullOrEmpty()) {
                showError()
            } else {
                showEmpty(errmsg)
            }
        } else if (toComment == true) {
            // The flag is cleared before posting, so a reload after login or payment does not open
            // the editor again.
            toComment = false
            // The editor opens 50 ms later, posted on the content list, and only if that list
            // still exists.
            view?.findViewById<PostScrollRecyclerView>(R.id.contentList)?.postDelayed({
                openCommentEditor()
            }, 50)
        }
    }

    override fun showLikeState(isLike: Boolean, likeNum: Int, fromUser: Boolean) {
        if (isUnSafeState()) {
            return
        }
        // A count of 0 or less hides the number instead of showing 0.
        if (likeNum > 0) {
            requireView().findViewById<TextView>(R.id.articleTopLikeNum).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.articleTopLikeNum).text =
                TextFormatter.formatCount(likeNum)
        } else {
            requireView().findViewById<TextView>(R.id.articleTopLikeNum).visibility =
                View.GONE
        }
        if (isLike) {
            requireView().findViewById<ImageView>(R.id.actionLike).setImageResource(R.drawable.common_icon_liked)
        } else {
            requireView().findViewById<ImageView>(R.id.actionLike).setImageResource(R.drawable.common_icon_unlike)
        }
        // When the state comes from the presenter and not from a tap, any running like animation
        // is cancelled and the static icon is forced visible.
        if (fromUser) {
            likeAnimator?.cancel()
            requireView().findViewById<ImageView>(R.id.actionLike).visibility =
                View.VISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.likeAnim).visibility =
                View.GONE
        }
    }

    override fun showCollectState(isCollect: Boolean, collectNum: Int, fromUser: Boolean) {
        if (isUnSafeState()) {
            return
        }
        // Follows the same rules as showLikeState: the count is hidden at 0 or less, and a
        // presenter-driven update cancels the animation.
        if (collectNum > 0) {
            requireView().findViewById<TextView>(R.id.collectNum).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.collectNum).text =
                TextFormatter.formatCount(collectNum)
        } else {
            requireView().findViewById<TextView>(R.id.collectNum).visibility =
                View.GONE
        }
        if (isCollect) {
            requireView().findViewById<ImageView>(R.id.collectView).setImageResource(R.drawable.common_icon_collected)
        } else {
            requireView().findViewById<ImageView>(R.id.collectView).setImageResource(R.drawable.common_icon_uncollect)
        }
        if (fromUser) {
            collectAnimator?.cancel()
            requireView().findViewById<ImageView>(R.id.collectView).visibility =
                View.VISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.collectAnim).visibility =
                View.GONE
        }
    }

    override fun onCommentsLoaded(success: Boolean, data: List<Any>?, hasMore: Boolean) {
        if (success) {
            commentsAdapter?.setDataList(data)
        }
        // Load-more is enabled even when the first page failed, so the user can pull up to try
        // again.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setEnableLoadMore(true)
        // Closes the footer after 300 ms. Success is passed through, and a result with no more
        // pages is marked as having no more data.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(
            300,
            success,
            !hasMore
        )
    }

    override fun onMoreCommentsLoaded(success: Boolean, data: List<Any>?, hasMore: Boolean) {
        // The data is appended whether or not the load succeeded; success only affects the footer.
        commentsAdapter?.appendList(data)
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore(
            300,
            success,
            !hasMore
        )
    }

    override fun onPayError(errno: Int?, errmsg: String?) {
        if (isUnSafeState()) {
            return
        }
        dismissLoadingFloatDialog()
        // A null errno only closes the loading dialog and shows nothing else.
        if (errno == null) {
            return
        }
        // 6201 asks for confirmation before paying, 6202 offers the VIP purchase page, and every
        // other code shows the server message.
        when (errno) {
            6201 -> showConfirmDialog(errmsg)
            6202 -> showPurchaseDialog(errmsg)
            else -> ArenaToast.toast(errmsg)
        }
    }

    override fun onRequestFinished() {
        dismissLoadingFloatDialog()
    }

    private fun showConfirmDialog(message: String?) {
        if (isUnSafeState()) {
            return
        }
        val builder = com.mylhyl.circledialog.CircleDialog.Builder()
        builder.setWidth(0.7f)
        builder.configText {
            it.text = message
            it.textSize = 14
            it.textColor = Color.parseColor("#333333")
        }
        builder.configNegative { it.textColor = Color.parseColor("#ff2f86f6") }
        builder.configPositive { it.textColor = Color.parseColor("#ff2f86f6") }
        builder.setNegative("取消", null)
        // Confirming calls presenter.confirmPay; the cancel button just closes the dialog.
        builder.setPositive("确定") {
            presenter?.confirmPay()
        }
        val dialog: BaseCircleDialog = builder.create()
        dialog.show(activity?.supportFragmentManager)
    }

    private fun showPurchaseDialog(message: String?) {
        if (isUnSafeState()) {
            return
        }
        val builder = com.mylhyl.circledialog.CircleDialog.Builder()
        builder.setWidth(0.7f)
        builder.configText {
            it.text = message
            it.textSize = 14
            it.textColor = Color.parseColor("#333333")
        }
        builder.configNegative { it.textColor = Color.parseColor("#ff2f86f6") }
        builder.configPositive { it.textColor = Color.parseColor("#ff2f86f6") }
        builder.setNegative("取消", null)
        // The purchase button opens the same VIP pay page as the presenter's pay action, carrying
        // the current article id.
        builder.setPositive("购买") {
            VipPayRouter.openVipPay(
                context,
                "4",
                "1",
                "article_detail",
                currentArticleId
            )
        }
        val dialog: BaseCircleDialog = builder.create()
        dialog.show(activity?.supportFragmentManager)
    }

    /**
     * The token comes from one-key login. With usePhoneLogin it logs the user in through
     * OneKeyLoginRequest and then saves the token; otherwise it binds the phone to the logged-in
     * account through sendAuth.
     */
    private fun requestBind(token: String, usePhoneLogin: Boolean) {
        (activity as BaseActivity).showFloatLoadingDialog()
        if (usePhoneLogin) {
            // On success the token goes to bindUserToken, which closes the float loading dialog
            // once the token is saved.
            NetworkClient.getInstance().send(
                OneKeyLoginRequest(token, null, null),
                object : BusinessResponseCallback<UserTokenModel>() {
                    override fun onError(error: Exception?, exception: BusinessRequestException?) {
                        if (isUnSafeState()) {
                            return
                        }
                        (activity as BaseActivity).dismissFloatLoadingDialog()
                        ArenaToast.toast(exception?.msg)
                    }

                    override fun onSuccess(data: UserTokenModel?) {
                        bindUserToken(data)
                    }
                }
            )
            return
        }

        val bindRequest = BindOneKeySaveRequest(token)
        // Sent with sendAuth because binding needs the logged-in session, unlike the login request
        // above.
        NetworkClient.getInstance().sendAuth(
            bindRequest,
            object : BusinessResponseCallback<UserBaseInfoModel>() {
                override fun onError(error: Exception?, exception: BusinessRequestException?) {
                    if (isUnSafeState()) {
                        return
                    }
                    (activity as BaseActivity).dismissFloatLoadingDialog()
                    ArenaToast.toast(exception?.msg)
                }

                override fun onSuccess(data: UserBaseInfoModel?) {
                    if (isUnSafeState()) {
                        return
                    }
                    (activity as BaseActivity).dismissFloatLoadingDialog()
                    // The stored profile is updated before the editor opens, so the new binding
                    // state is seen by the next check.
                    UserLoginManager.getInstance().updateUserInfo(data)
                    openCommentEditor()
                    ArenaToast.toast("绑定成功")
                }
            }
        )
    }

    private fun bindUserToken(userToken: UserTokenModel?) {
        // The token is saved on the io scheduler because saveToken runs inside map. Its Pair
        // result is handled on the main thread by onTokenResult.
        disposable = Observable.just("")
            .map { LoginTokenHandler.saveToken(userToken) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                onTokenResult(result)
            }, { error ->
                onTokenError(error)
            })
    }

    /**
     * 100 matches the request code passed to openCommentInput.
     */
    private fun onCommentActivityResultWrapper(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            commentActivityResult(data)
        }
    }

    private fun onTokenError(error: Throwable) {
        if (isUnSafeState()) {
            return
        }
        (activity as BaseActivity).dismissFloatLoadingDialog()
        ArenaToast.toast("操作失败")
    }

    /**
     * Each outcome closes the float loading dialog opened in requestBind, unless the fragment is
     * no longer in a safe state.
     */
    private fun onTokenResult(result: Pair<*, *>) {
        if (isUnSafeState()) {
            return
        }
        (activity as BaseActivity).dismissFloatLoadingDialog()
        // A null first value counts as a failed save; the token is cleared so no half-finished
        // login remains.
        if (result.first == null) {
            ArenaToast.toast("操作失败")
            UserLoginManager.getInstance().setToken(null)
            return
        }
        // Extra user info is fetched and the editor opened only after a successful save.
        UserExtraInfoManager.getInstance().fetchExtraInfo()
        openCommentEditor()
        ArenaToast.toast("操作成功")
    }

    override fun openScheme(url: String?) {
        activity?.let {
            // Nothing happens when the fragment has no activity.
            SchemeRouter.route(it, url)
        }
    }

    /**
     * Fills the top author strip and decides whether comments load. Item data without an author
     * returns early, and topAuthorItem then stays unset, so the scroll listener never shows the
     * strip.
     */
    override fun onAuthorLoaded(item: ArticleAuthorItemData?, detail: ArticleDetailResp?) {
        val author = item?.itemData ?: return
        topAuthorItem = item
        // The strip starts in the hidden position that setAuthFrameVisible uses, shifted down by
        // its measured height.
        requireView().findViewById<LinearLayout>(R.id.topAuthFrame).visibility =
            View.INVISIBLE
        requireView().findViewById<LinearLayout>(R.id.topAuthFrame).translationY =
            requireView().findViewById<LinearLayout>(R.id.topAuthFrame).measuredHeight.toFloat()
        requireView().findViewById<WebImageView>(R.id.topAuthAvatar)
            .loadAvatar(author.avatar?.simgUrl)
        requireView().findViewById<TextView>(R.id.topAuthName).text = author.nickName
        // Without detail, the bottom bar stays hidden and comments are never requested.
        if (detail == null) {
            return
        }
        // With no pay info the bottom bar is shown and comments load.
        if (detail.payInfo == null) {
            requireView().findViewById<ConstraintLayout>(R.id.articleDetailBottomFrame).visibility =
                View.VISIBLE
            presenter?.loadComments()
            return
        }
        // With pay info, only lockStyle "0" shows the bar and loads comments; any other value
        // leaves both off.
        if (detail.payInfo?.lockStyle == "0") {
            requireView().findViewById<ConstraintLayout>(R.id.articleDetailBottomFrame).visibility =
                View.VISIBLE
            presenter?.loadComments()
        }
    }

    override fun showCommentMenu(comment: ArticleCommentModel?) {
        commentMenuPopup?.dismiss()
        // The menu is shown anchored to the fragment's root view, and only when both the menu and
        // the view exist.
        val popup: BottomSelectPopwindow? = ArticleCommentUtil.createCommentMenu(activity, comment)
        val view = view
        if (popup != null && view != null) {
            popup.show(view)
        }
    }

    /**
     * Called with the option picked in the reward dialog. The float loading dialog it opens is
     * closed by onRequestFinished or onPayError in this class.
     */
    internal class ArticleRewardCallback(private val fragment: NativeArticleDetailFragment) : ArticleRewardSelectListener {
        override fun onRewardSelected(item: ArticleRewardConfigItem?) {
            fragment.showLoadingFloatDialog()
            fragment.presenter?.sendReward(item)
        }
    }

    /**
     * Used when the user is not logged in. A non-empty message is used as the one-key token for a
     * phone login; an empty one falls back to the regular login page.
     */
    internal class OneKeyLoginCallback(private val fragment: NativeArticleDetailFragment) : LoginResultCallback {
        override fun onMessage(message: String?) {
            fragment.dismissLoadingFloatDialog()
            // Every outcome first closes the loading dialog opened before the one-key flow
            // started.
            if (message.isNullOrEmpty()) {
                UserLoginManager.getInstance().toLogin(false)
            } else {
                fragment.requestBind(message, true)
            }
        }

        override fun onResultCode(code: Int?) {
            fragment.dismissLoadingFloatDialog()
        }
    }

    /**
     * Used when the user is logged in but has no phone bound. A non-empty message binds that
     * number; an empty one sends the user to the manual bind page with a toast.
     */
    internal class MobileBindLoginCallback(private val fragment: NativeArticleDetailFragment) : LoginResultCallback {
        override fun onMessage(message: String?) {
            fragment.dismissLoadingFloatDialog()
            if (message.isNullOrEmpty()) {
                fragment.activity?.let { activity ->
                    ArenaToast.toast("请先绑定手机号")
                    MineBindMobileActivity.start(activity)
                }
            } else {
                fragment.requestBind(message, false)
            }
        }

        override fun onResultCode(code: Int?) {
            fragment.dismissLoadingFloatDialog()
        }
    }
}

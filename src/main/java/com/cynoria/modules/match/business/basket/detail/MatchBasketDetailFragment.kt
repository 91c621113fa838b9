/*
 * Runs a basketball match detail screen: a collapsible header with teams, score, background image
 * and an optional web animation, above a tab bar whose pages are child fragments. When the view is
 * created it binds a presenter for the match id and starts loading. Presenter callbacks then fill
 * the header, build the tabs once, and load the animation URL. Tabs and pager stay locked from the
 * load request until the detail response unlocks them. Each app bar offset change recomputes a
 * collapse progress from 0 to 1, which scales the header, fades its texts and animation frame, and
 * shows or delays hiding the collect frame.
 */
package com.cynoria.modules.match.business.basket.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.common.util.FloatUtils
import com.cynoria.common.util.StringUtils
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.float_.toast.ArenaToast
import com.cynoria.core.global.BuildInfoState
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.disposal.DisposableHelper
import com.cynoria.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.cynoria.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.image.loadTeamAvatarCached
import com.cynoria.modules.businessbase.webkit.ArenaWebView
import com.cynoria.modules.businessbase.webkit.WebLoadListener2
import com.cynoria.modules.home.view.BlockableTabLayout
import com.cynoria.modules.home.view.BlockableViewPager
import com.cynoria.modules.main.service.model.CommonTabModel
import com.cynoria.modules.main.service.model.CommonTabResponse
import com.cynoria.modules.match.business.basket.detail.contract.BasketDetailPresenter
import com.cynoria.modules.match.business.basket.detail.contract.BasketDetailView
import com.cynoria.modules.match.business.basket.detail.model.MatchBasketBaseInfo
import com.cynoria.modules.match.business.basket.detail.model.MatchBasketDetailLiveResp
import com.cynoria.modules.match.business.basket.detail.model.MatchDetailStateNumResp
import com.cynoria.modules.match.business.basket.detail.page.BasketDetailPageDataFragment
import com.cynoria.modules.match.business.basket.detail.page.BasketDetailPageLiveFragment
import com.cynoria.modules.match.business.matchcommon.detail.page.article.MatchPageArticleFragment
import com.cynoria.modules.match.business.matchcommon.detail.page.chat.MatchChatFragment
import com.cynoria.modules.match.business.matchcommon.detail.page.web.PageMatchWebFragment
import com.cynoria.modules.match.business.matchcommon.detail.page.zs.MatchDetailPageOddBasketFragment
import com.cynoria.modules.match.business.soccer.detail.model.MatchBgResponse
import com.cynoria.modules.match.business.soccer.detail.model.MatchSoccerDetailLiveResp
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * Acts as the BasketDetailView for its presenter, and as a view-pager parent so child pages can be
 * started and stopped through getChildPageAt.
 */
class MatchBasketDetailFragment : BaseEventParentViewPagerFragment(), BasketDetailView {

    /**
     * Bound from the intent extra "match_id". When it is null or empty, initAfterCreate shows the
     * error state and never asks the presenter for data.
     */
    @BindIntentParam(key = "match_id")
    private var matchId: String? = null

    /**
     * Preferred tab key from the intent. In setupTabs it overrides the default tab named by the
     * tab response.
     */
    @BindIntentParam(key = "tab_index")
    private var tabIndex: String? = null

    /**
     * Created once per view and destroyed and nulled in onDestroyView, so a recreated view binds a
     * fresh presenter.
     */
    private var presenter: BasketDetailPresenter? = null

    /**
     * Set only by the web animation load listener. While it is true, showToast ignores new
     * animation URLs; a load error sets it back to false so a later URL is loaded again.
     */
    private var animLoaded = false
    /**
     * Records that the animation frame should be on screen. The back button clears it; the
     * change-animation button, or a successful load during play, sets it. updateHeadAnim only
     * brings the frame back while it is true.
     */
    private var animShowing = false
    /**
     * Latest header info stored by bindHead. It is handed to child pages in setupTabs, so each
     * page gets whatever value is held at the moment the tabs are built.
     */
    private var baseInfo: MatchBasketBaseInfo? = null

    /**
     * Tab models in page order, assigned in setupTabs.
     */
    private var tabModels: MutableList<CommonTabModel>? = null
    /**
     * The delayed collect-frame hide only goes ahead while this is 0.
     */
    private var verticalOffset = 0f

    /**
     * Formats the match start time in the header subtitle to minute precision, using the default
     * locale and time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /**
     * Holds pending collect-frame hide timers. They are disposed when the header starts collapsing
     * and again in onDestroy.
     */
    private val disposables = CompositeDisposable()
    /**
     * Guard that makes setupTabs build the tabs once per view. onDestroyView resets it so a
     * recreated view builds them again.
     */
    private var firstLoad = true
    /**
     * Index of the page that was last started; -1 means no page has been started yet.
     */
    private var currentTabIndex = -1

    override fun immersionBarEnabled() = true

    /**
     * Uses the basketStatusBar view as the title bar, so it only takes effect once the fragment
     * view exists, which is why initAfterCreate calls it.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(view?.findViewById<View>(R.id.basketStatusBar))
            .statusBarColor(R.color.c_black)
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    override fun getLayoutId() = R.layout.match_basket_detail_fragment

    /**
     * Order matters here: event params and the presenter must be set up before loadData, because
     * loadData immediately asks the presenter to refresh.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        putEventParam("sport_id", "2")
        putEventParam("match_id", matchId ?: "")

        // The null check keeps an existing presenter if this runs again before onDestroyView has
        // cleared it.
        if (presenter == null) {
            presenter = MatchBasketDetailPresenterImpl(matchId).also {
                it.bindView(this)
            }
        }

        // Same behaviour as onBackPressed: an open animation frame is closed first and the info
        // frame shown again; only otherwise does the activity finish.
        requireView().findViewById<View>(R.id.matchDetailBack).setIntervalClickListener {
            if (requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).isVisible) {
                animShowing = false
                requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).isInvisible = true
                requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame).isVisible = true
            } else {
                activity?.finish()
            }
        }

        // Any app bar offset change recomputes every header transform from the bar's current
        // bottom, so the offset values passed to the listener are not needed.
        requireView().findViewById<AppBarLayout>(R.id.matchDetailBarLayout)
            .addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
                updateHeadAnim()
            })

        // Without a match id there is nothing to request, so loading and its tab lock are skipped.
        if (matchId.isNullOrEmpty()) {
            showError()
        } else {
            loadData()
        }

        // Tapping the header info, or touching the web animation, brings back the collect frame
        // after the expanded-header timer has hidden it.
        requireView().findViewById<View>(R.id.headInfoFrame).setIntervalClickListener {
            if (requireView().findViewById<FrameLayout>(R.id.articleBasketCollectFrame).isInvisible) {
                requireView().findViewById<FrameLayout>(R.id.articleBasketCollectFrame).isVisible = true
            }
        }

        requireView().findViewById<ArenaWebView>(R.id.basketDetailHeadAnim).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (requireView().findViewById<FrameLayout>(R.id.articleBasketCollectFrame).isInvisible) {
                    requireView().findViewById<FrameLayout>(R.id.articleBasketCollectFrame).isVisible = true
                }
            }
            // Returning false leaves the touch unconsumed, so the web animation still receives its
            // own gestures.
            false
        }
    }

    /**
     * Shows the loading dialog, asks the presenter to refresh and stop polling, then locks tabs,
     * paging and pull-to-refresh until showSoccerDetail unlocks them.
     */
    private fun loadData() {
        showLoadingFloatDialog()
        presenter?.refreshData()
        presenter?.stopPolling()
        lockTabsAndPages(true)
    }

    /**
     * Pull-to-refresh is switched off only when disableRefresh is true. onTabSelected switches it
     * back on for pages other than chat.
     */
    private fun lockTabsAndPages(disableRefresh: Boolean = true) {
        if (disableRefresh) {
            requireView().findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).setEnableRefresh(false)
        }
        requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout).setCanClick(false)
        requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).setCanScroll(false)
    }

    /**
     * Returns null before the view is created or after it is destroyed.
     */
    override fun getViewPager(): BlockableViewPager? {
        return view?.findViewById(R.id.matchDetailMainPages)
    }

    override fun onBackPressed() {
        if (requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).isVisible) {
            animShowing = false
            requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).isInvisible = true
            requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame).isVisible = true
        } else {
            activity?.finish()
        }
    }

    override fun showProgress(show: Boolean) {
        if (isViewUncreated()) return
    }

    /**
     * A null state is treated as not selected, so the icon shows the unfocused image.
     */
    override fun showStateAndBg(state: MatchDetailStateNumResp?, bg: MatchBgResponse?) {
        updateCollectIcon(state?.isSelectState() ?: false)
        loadHeadBg(bg)
    }

    private fun updateCollectIcon(selected: Boolean) {
        if (isUnSafeState()) return
        val collectIcon = view?.findViewById<ImageView>(R.id.matchDetailCollect)
        collectIcon?.setImageResource(if (selected) R.mipmap.match_detail_focused else R.mipmap.match_detail_focus)
    }

    /**
     * The same default image is used as placeholder and as error image, so a missing or failed
     * background both leave the default in place.
     */
    private fun loadHeadBg(bg: MatchBgResponse?) {
        Glide.with(this)
            .load(bg?.imgUrl?.url)
            .apply(RequestOptions
                .errorOf(R.mipmap.match_basket_detail_head_not_ing)
                .placeholder(R.mipmap.match_basket_detail_head_not_ing))
            .into(requireView().findViewById<ImageView>(R.id.matchHeadBg))
    }

    /**
     * Only the header is bound here. A null response, or one without match info, leaves the header
     * as it was.
     */
    override fun showBasketLive(live: MatchBasketDetailLiveResp?) {
        if (isViewUncreated()) return
        live?.mMatchBasketInfo?.let { bindHead(it) }
    }

    /**
     * Dismisses the loading dialog first in every case. A null main response shows the activity's
     * error state and keeps tabs and paging locked; otherwise the tabs are built and unlocked.
     * Pull-to-refresh comes back through onTabSelected.
     */
    override fun showSoccerDetail(main: MatchSoccerDetailLiveResp?, tab: CommonTabResponse?) {
        if (isViewUncreated()) return
        dismissLoadingFloatDialog()
        if (main == null) {
            val activity = activity as? BaseActivity
            activity?.showBaseActError()
            return
        }
        setupTabs(tab)
        requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout).setCanClick(true)
        requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).setCanScroll(true)
    }

    /**
     * The message is passed straight to the scheme router as a route, and empty messages are
     * ignored.
     */
    override fun showErrorMessage(msg: String?) {
        if (msg.isNullOrEmpty()) return
        SchemeRouter.route(context!!, msg!!)
    }

    /**
     * The argument is treated as an animation URL. A non-http value hides the change-animation
     * button. An http value starts loading only while animLoaded is false; the frame stays
     * invisible until the load listener decides. Text zoom is fixed at 100 so the system font size
     * does not scale the page.
     */
    override fun showToast(tips: String?) {
        if (isViewUncreated()) return
        if (!StringUtils.isHttpUrl(tips)) {
            requireView().findViewById<TextView>(R.id.tvBasketChangeAnim).isVisible = false
        } else if (!animLoaded) {
            requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).isInvisible = true
            requireView().findViewById<ArenaWebView>(R.id.basketDetailHeadAnim)
                .settings.textZoom = 100
            requireView().findViewById<ArenaWebView>(R.id.basketDetailHeadAnim)
                .setLoadListener(object : WebLoadListener2 {
                    // Clearing animLoaded lets a later showToast call try the URL again.
                    override fun onLoadError() {
                        if (isUnSafeState()) return
                        animLoaded = false
                        ArenaToast.toast("动画加载异常～")
                    }

                    // The frame is shown only if the match is playing at the moment the load
                    // finishes. The cover over the web view then fades out over 300 ms.
                    override fun onLoadSuccess() {
                        if (isUnSafeState()) return
                        animLoaded = true
                        if (baseInfo?.isPlaying() == true) {
                            animShowing = true
                            requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).isVisible = true
                        } else {
                            requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).isInvisible = true
                        }
                        requireView().findViewById<ArenaWebView>(R.id.basketDetailHeadAnim).alpha = 1f
                        requireView().findViewById<View>(R.id.basketDetailHeadAnimCover)
                            .animate()
                            .alpha(0f)
                            .setDuration(300)
                            .start()
                    }
                })
            if (tips == null) return
            requireView().findViewById<ArenaWebView>(R.id.basketDetailHeadAnim).loadUrl(tips)
        }
    }

    /**
     * Stores the info for later use by the animation listener and the tabs, then fills every
     * header text, avatar and click target. It runs on each live response, so the click listeners
     * are replaced each time.
     */
    private fun bindHead(base: MatchBasketBaseInfo) {
        baseInfo = base
        val state = base.checkState()
        val reverse = (base.tournament?.needReverse() == true)

        requireView().findViewById<TextView>(R.id.basketHeadTitle).text = base.tournament?.cnAlias
        val tid = base.tournament?.tournamentId
        val t1 = base.homeInfo?.teamId
        val t1c = base.homeInfo?.cnAlias
        val t2 = base.awayInfo?.teamId
        val t2c = base.awayInfo?.cnAlias
        val startTime = base.genStartTime()
        val timeStr = if (startTime != null) dateFormat.format(startTime) else ""
        // Falls back from the generated substate text to the state's display string, and then to
        // an empty string.
        val substateStr = base.genSubstateStr() ?: (state?.showStr ?: "")
        requireView().findViewById<TextView>(R.id.basketHeadSubtitle).text = "$timeStr  $substateStr"

        // The home label carries a fixed prefix, so it stays marked on whichever side the reverse
        // flag puts it.
        val homeName = "(主)${base.homeInfo?.cnAlias.orEmpty()}"
        val homeUrl = base.homeInfo?.logo?.url
        val homeId = base.homeInfo?.teamId
        val awayName = base.awayInfo?.cnAlias
        val awayUrl = base.awayInfo?.logo?.url
        val awayId = base.awayInfo?.teamId

        // Home and away swap sides when the tournament asks for a reversed display
        val rightTeamId = if (reverse) homeId else awayId
        val leftTeamId = if (reverse) awayId else homeId
        val leftName = if (reverse) awayName else homeName
        val rightName = if (reverse) homeName else awayName
        val leftUrl = if (reverse) awayUrl else homeUrl
        val rightUrl = if (reverse) homeUrl else awayUrl
        // Example with reverse true, team1 "88" and team2 "90": left becomes "90" and right "88",
        // giving "90  :  88" in the score view and "90:88" in the collapsed title.
        val leftScore = if (reverse) base.normalScore?.team2 else base.normalScore?.team1
        val rightScore = if (reverse) base.normalScore?.team1 else base.normalScore?.team2

        // Both scores must be non-empty. If either one is missing, both views show "VS".
        if (!TextUtils.isEmpty(leftScore) && !TextUtils.isEmpty(rightScore)) {
            requireView().findViewById<TextView>(R.id.tvBasketScoreView).text = "$leftScore  :  $rightScore"
            requireView().findViewById<TextView>(R.id.headTitleVs).text = "$leftScore:$rightScore"
        } else {
            requireView().findViewById<TextView>(R.id.tvBasketScoreView).text = "VS"
            requireView().findViewById<TextView>(R.id.headTitleVs).text = "VS"
        }

        requireView().findViewById<TextView>(R.id.headTitleHostName).text = leftName
        requireView().findViewById<TextView>(R.id.headTitleGuestName).text = rightName

        // Swaps the header info for the animation frame and marks it as showing, so collapsing and
        // re-expanding restores it.
        requireView().findViewById<View>(R.id.tvBasketChangeAnim).setIntervalClickListener {
            animShowing = true
            requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame).isInvisible = true
            requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).isVisible = true
        }

        requireView().findViewById<TextView>(R.id.tvBasketLeftName).text = leftName
        requireView().findViewById<WebImageView>(R.id.iconBasketLeft).loadTeamAvatarCached(leftUrl)
        // Each side's avatar and name request live data for the team shown on that side. When
        // reversed, the left side uses the away team id.
        requireView().findViewById<WebImageView>(R.id.iconBasketLeft).setIntervalClickListener {
            presenter?.loadLiveData(leftTeamId)
        }
        requireView().findViewById<View>(R.id.tvBasketLeftName).setIntervalClickListener {
            presenter?.loadLiveData(leftTeamId)
        }

        requireView().findViewById<TextView>(R.id.tvBasketRightName).text = rightName
        requireView().findViewById<WebImageView>(R.id.iconBasketRight).loadTeamAvatarCached(rightUrl)
        requireView().findViewById<WebImageView>(R.id.iconBasketRight).setIntervalClickListener {
            presenter?.loadLiveData(rightTeamId)
        }
        requireView().findViewById<View>(R.id.tvBasketRightName).setIntervalClickListener {
            presenter?.loadLiveData(rightTeamId)
        }

        requireView().findViewById<View>(R.id.matchDetailCollect).setIntervalClickListener {

        }
    }

    /**
     * Runs only once per fragment view; later detail responses leave the existing tabs and
     * pages as they are.
     */
    private fun setupTabs(tab: CommonTabResponse?) {
        if (!firstLoad) return
        firstLoad = false

        // The intent tab wins over the response default. For example, with tabIndex "chat" and
        // keys [article, data, chat], selectIndex becomes 2. If no key matches, the first page is
        // used. If several keys match, the last one wins because the loop keeps scanning.
        val defaultTab = tabIndex ?: tab?.tab
        val items = tab?.list.orEmpty()
        val fragments = mutableListOf<Fragment>()
        var selectIndex: Int? = null

        val resultTabs = mutableListOf<CommonTabModel>()
        for (i in items.indices) {
            val model = items[i]
            if (defaultTab != null && defaultTab == model.tab) {
                selectIndex = i
            }
            // Each known tab key gets a native page. Unknown keys fall back to a web page that
            // loads the model's jumpUrl.
            val fragment = when (model.tab) {
                "article" -> MatchPageArticleFragment().also { it.setTabInfo(model, matchId, "2", baseInfo) }
                "data" -> BasketDetailPageDataFragment().also { it.setTabInfo(model, matchId, "2", baseInfo) }
                "chat" -> MatchChatFragment().also { it.setChatParams(model, matchId, "basketball", baseInfo) }
                "live" -> BasketDetailPageLiveFragment().also { it.setTabInfo(model, matchId, "2", baseInfo) }
                "odds" -> MatchDetailPageOddBasketFragment().also { it.bindMatchInfo(model, matchId, "2", baseInfo) }
                "new_data" -> {
                    // "new_data" gets the native data page only for the two listed build channels;
                    // every other channel gets the web page.
                    if (BuildInfoState.CHANNEL_NAME == "huawei_meta" || BuildInfoState.CHANNEL_NAME == "oppo_meta") {
                        BasketDetailPageDataFragment().also { it.setTabInfo(model, matchId, "2", baseInfo) }
                    } else {
                        PageMatchWebFragment().also { it.setTabInfo(model, model.jumpUrl, matchId, "2") }
                    }
                }
                else -> PageMatchWebFragment().also { it.setTabInfo(model, model.jumpUrl, matchId, "2") }
            }
            fragments.add(fragment)
            resultTabs.add(model)
        }
        tabModels = resultTabs

        // Adds one empty tab per fragment before the tab layout is linked to the pager.
        addTabs(requireView().findViewById(R.id.matchDataTabLayout), fragments.size)

        requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages)
            .adapter = NoDestroyFragmentPageAdapter(childFragmentManager, fragments)
        // Keeps up to ten pages on each side of the current one attached, so switching tabs does
        // not rebuild child pages.
        requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).offscreenPageLimit = 10

        requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout)
            .setupWithViewPager(requireView().findViewById(R.id.matchDetailMainPages), false)

        // Selects the page without animation and then starts it through onTabSelected. With an
        // empty list, no page is started and currentTabIndex stays -1.
        if (fragments.size > 0) {
            val selected = selectIndex ?: 0
            requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).setCurrentItem(selected, false)
            onTabSelected(selected)
        }
    }

    /**
     * A do-while loop that adds exactly count tabs. For count 3, i runs 1, 2, 3 and breaks after
     * the third; a count of 0 or less adds none.
     */
    private fun addTabs(tabLayout: TabLayout?, count: Int) {
        if (tabLayout == null) return
        var i = 0
        if (count > 0) {
            while (true) {
                i++
                val newTab = tabLayout.newTab()
                tabLayout.addTab(newTab)
                if (i >= count) break
            }
        }
    }

    /**
     * progress = (barHeight - bar.bottom) / scrollRange, clamped to 0..1. Example: bar 600px, tabs
     * 120, minHeight 200, 12dp = 36: scrollRange = 600 - 120 - 200 + 36 = 316, and a bottom of 442
     * gives (600 - 442) / 316 = 0.5.
     */
    private fun updateHeadAnim() {
        val dp12 = DpiUtil.dp2px(12f)
        val barHeight = requireView().findViewById<AppBarLayout>(R.id.matchDetailBarLayout).measuredHeight.toFloat()
        val minHeight = requireView().findViewById<ConstraintLayout>(R.id.headContentFrame).minHeight.toFloat()
        val adjustHeight = minHeight - dp12
        val scrollRange = barHeight - requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout)
            .measuredHeight - minHeight + dp12
        val progress = FloatUtils.clamp01((barHeight - requireView().findViewById<AppBarLayout>(R.id.matchDetailBarLayout).bottom) / scrollRange)

        val animWidth = requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame).measuredWidth.toFloat()
        val iconBottom = requireView().findViewById<WebImageView>(R.id.iconBasketRight).bottom.toFloat()
        // Pivot at the horizontal centre and half the icon height, so the frame shrinks around the
        // avatars.
        requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame).pivotX = animWidth / 2f
        requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame).pivotY = iconBottom / 2f
        // scale shrinks the icons toward 24dp. Example: iconBottom 240 and 24dp = 72 give scale
        // 0.3, so at progress 0.5 scaleValue = 0.5 × (0.3 - 1) + 1 = 0.65. Before layout
        // iconBottom is 0, scale becomes infinite and progress 0 gives NaN, which goes through
        // nanToOne before use.
        val scale = DpiUtil.dp2px(24f) / iconBottom
        val scaleValue = progress * (scale - 1f) + 1f
        requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame).scaleY = FloatUtils.nanToOne(scaleValue)
        requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame).scaleX = FloatUtils.nanToOne(scaleValue)
        // Moves the frame down toward the collapsed title row in proportion to progress, reaching
        // the full offset at progress 1.
        val translateY = (scrollRange + adjustHeight / 2f - iconBottom / 2f -
                requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame).top) * progress
        requireView().findViewById<ConstraintLayout>(R.id.headAnimFrame).translationY = translateY
        requireView().findViewById<TextView>(R.id.basketHeadTitle).alpha = 1f - progress
        requireView().findViewById<TextView>(R.id.basketHeadSubtitle).alpha = 1f - progress
        requireView().findViewById<TextView>(R.id.tvBasketLeftName).alpha = 1f - progress
        requireView().findViewById<TextView>(R.id.tvBasketRightName).alpha = 1f - progress
        onCollapseProgress(progress)

        // The frame fades over the first 30% of collapse. For example, progress 0.15 gives alpha
        // 0.5. Past that point it is hidden with alpha reset to 1, so it comes back opaque. When
        // shouldRetryLoad is false, the frame is always hidden.
        if (requireView().findViewById<ArenaWebView>(R.id.basketDetailHeadAnim).shouldRetryLoad()) {
            if (progress <= 0.3f) {
                if (animShowing) {
                    requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).isVisible = true
                    requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).alpha = 1f - progress / 0.3f
                }
            } else if (animShowing) {
                requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).isInvisible = true
                requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).alpha = 1f
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.matchAnimFrame).isInvisible = true
        }

        // Info alpha falls linearly and drops to 0 from progress 0.8. For example, 0.4 gives 0.6.
        // The title row stays transparent below 0.5 and then takes alpha equal to progress, so it
        // appears at half opacity.
        val infoAlpha = 1f - if (progress >= 0.8f) 1f else progress
        requireView().findViewById<ConstraintLayout>(R.id.headInfoFrame).alpha = infoAlpha
        val titleAlpha = if (progress >= 0.5f) progress else 0f
        requireView().findViewById<ConstraintLayout>(R.id.headTitleFrame).alpha = titleAlpha
    }

    /**
     * A fully expanded header schedules the collect frame to hide. Any collapse cancels pending
     * hides and shows the frame at once. Each call at exactly 0 adds another timer.
     */
    private fun onCollapseProgress(progress: Float) {
        if (progress == 0f) {
            scheduleHideCollectFrame()
        } else {
            DisposableHelper.instance.dispose(disposables)
            requireView().findViewById<FrameLayout>(R.id.articleBasketCollectFrame).isVisible = true
        }
    }

    // Hides the collect frame on the main thread after a 3 second delay
    private fun scheduleHideCollectFrame() {
        val hideTask = Observable.timer(3, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The hide is skipped if the fragment is no longer in a usable state or the offset
                // has left 0 by the time the timer fires.
                if (isUnSafeState()) return@subscribe
                if (verticalOffset != 0f) return@subscribe
                requireView().findViewById<FrameLayout>(R.id.articleBasketCollectFrame).isInvisible = true
            }
        disposables.add(hideTask)
    }

    /**
     * Stops the previously started page before starting the new one, so at most one child page is
     * started by this method at a time.
     */
    private fun onTabSelected(index: Int) {
        if (currentTabIndex >= 0) {
            getChildPageAt(currentTabIndex)?.onPageStopped(true)
        }
        currentTabIndex = index
        getChildPageAt(index)?.onPageStarted(true)

        val context = requireView().findViewById<BlockableTabLayout>(R.id.matchDataTabLayout).context
        val count = if (tabModels.isNullOrEmpty()) 0 else tabModels!!.size

        val adapter = requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).adapter as NoDestroyFragmentPageAdapter
        val currentFragment = adapter.getItem(requireView().findViewById<BlockableViewPager>(R.id.matchDetailMainPages).currentItem)

        // The chat page gets a fixed app bar and no pull-to-refresh. Every other page can collapse
        // the header and refresh.
        if (currentFragment is MatchChatFragment) {
            setScrollEnabled(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).setEnableRefresh(false)
        } else {
            setScrollEnabled(true)
            requireView().findViewById<SmartRefreshLayout>(R.id.matchDetailRefreshLayout).setEnableRefresh(true)
        }
    }

    /**
     * Changes the scroll flags of the app bar's first child. When enabling, the params are
     * assigned back to the child so the new flags take effect: the header scrolls until collapsed
     * to its minimum height.
     */
    fun setScrollEnabled(enabled: Boolean) {
        val appBarLayout = requireView().findViewById<AppBarLayout>(R.id.matchDetailBarLayout)
        val firstChild = appBarLayout.getChildAt(0)
        val params = firstChild.layoutParams as AppBarLayout.LayoutParams
        if (enabled) {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
            firstChild.layoutParams = params
        } else {
            params.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
        }
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * The web animation is destroyed before super while the view is still reachable. The presenter
     * is released, and firstLoad is reset so a recreated view builds its tabs again.
     */
    override fun onDestroyView() {
        view?.findViewById<ArenaWebView>(R.id.basketDetailHeadAnim)?.destroy()
        super.onDestroyView()
        presenter?.onDestroy()
        presenter = null
        firstLoad = true
    }

    /**
     * Cancels any hide timer still pending, since its callback reads the view.
     */
    override fun onDestroy() {
        DisposableHelper.instance.dispose(disposables)
        super.onDestroy()
    }

    /**
     * Page name reported with this page's analytics events.
     */
    override fun getEventPageName() = "page_match_detail"

    override fun getEventPageId() = "比赛详情页"
}

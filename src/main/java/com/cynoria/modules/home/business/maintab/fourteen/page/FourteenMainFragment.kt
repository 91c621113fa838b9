/*
 * Shows an activity page with a user summary, a prize-pool line, rule and ad images, a scrolling
 * notice marquee, and per-issue award lists that the user can step through. On creation the layout
 * is sized to the screen, views and listeners are wired, and a MainTabPresenter is attached and
 * asked for ads and page data. The presenter's data comes back through showAdsAndTips and
 * showIssueData. showIssueData ends with setIssueList, which picks the current issue and binds it
 * through bindIssueInfo. bindIssueInfo fills the single shared awardAdapter from buildAwardList
 * for whichever tab is selected. The issueList, currentIndex and currentTab fields hold the
 * selection across refreshes, issue switches and tab changes.
 */
package com.cynoria.modules.home.business.maintab.fourteen.page

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ScreenUtils
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.article.action.ShareHelper
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.view.image.loadAvatar
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenBaseModel
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenIssueAwardUserListInfo
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenIssueInfo
import com.cynoria.modules.home.business.maintab.fourteen.model.FourteenPrizeModel
import com.cynoria.modules.home.business.maintab.fourteen.views.IssueHintDialog
import com.cynoria.modules.home.business.maintab.presenter.MainTabPresenter
import com.cynoria.modules.home.business.maintab.fourteen.vhs.AwardThingsRulePresenter
import com.cynoria.modules.home.business.maintab.fourteen.vhs.AwardUserPresenter
import com.cynoria.modules.home.business.maintab.fourteen.vhs.EmptyAwardPresenter
import com.cynoria.modules.home.business.maintab.fourteen.vhs.EmptyHolderPresenter
import com.cynoria.modules.home.business.maintab.fourteen.vhs.MoreAwardUserPresenter
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.main.service.update.HintDialogQueue
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.sunfusheng.marqueeview.MarqueeView
import com.bumptech.glide.Glide

/**
 * Implements FourteenPageView so the attached presenter has a target for its results. Every view
 * is looked up through requireView(), so these methods must only run while the fragment's view
 * exists.
 */
class FourteenMainFragment : BaseFragment(), FourteenPageView {

    /**
     * Created and attached in initAfterCreate and released in onDestroy. It stays null before
     * creation, so the calls in onResume and the share callback do nothing until then.
     */
    private var presenter: MainTabPresenter? = null

    /**
     * Holds the last non-null issue list passed to setIssueList. currentIndex points into it, and
     * the left and right arrows step through it.
     */
    private var issueList: List<FourteenIssueInfo>? = null

    /**
     * Built in initViewData from the host activity. Hint dialogs from each showIssueData call are
     * enqueued on it and then started.
     */
    private var hintDialogQueue: HintDialogQueue? = null

    /**
     * The selected award tab, where 0 is the cash list and any other value is the other list. It
     * is kept when the issue changes, so bindIssueInfo reselects the same tab for the newly shown
     * issue.
     */
    private var currentTab: Int = 0

    /**
     * One adapter serves every issue and tab. Each bind or tab change replaces its whole data list
     * through setDataList.
     */
    private val awardAdapter = CommonRenderAdapter()

    /**
     * -1 means no issue has been chosen yet. In that state getOrNull(-2) and getOrNull(0) decide
     * which arrows work, so the right arrow can still move to index 0.
     */
    private var currentIndex: Int = -1

    override fun getLayoutId(): Int = R.layout.fourteen_main_fragment_layout

    /**
     * The layout is sized before any data arrives, and the views and listeners are wired before
     * the presenter is attached. This order means presenter callbacks find an adapter and
     * listeners already in place.
     */
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        initImmersionBar()
        adjustLayoutSizes()
        initViewData()

        presenter = MainTabPresenter().also { it.attachView(this) }
        presenter?.requestAds()
        presenter?.requestFourteen(true)

        // The loading state is cleared only in showIssueData, and only when the issue list it
        // receives has entries.
        showLoading()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The status bar is made transparent and a placeholder view stands in for its height.
        // adjustLayoutSizes also pushes the back button down by the status bar height.
        ImmersionBar.with(this)
            .statusBarView(view?.findViewById<View>(R.id.fourteenStatusBar))
            .transparentStatusBar()
            .keyboardEnable(true)
            .navigationBarWithKitkatEnable(true)
            .init()
    }

    private fun initViewData() {
        // activity!! throws if the fragment is not attached. That cannot happen here, because this
        // runs from initAfterCreate.
        hintDialogQueue = HintDialogQueue(activity!!)

        requireView().findViewById<View>(R.id.fourteenHomeBackView).setIntervalClickListener {
            activity?.finish()
        }

        // The observer updates the logged-in and logged-out blocks on each change of login state.
        // The direct check below sets the same visibility at once, so the initial layout does not
        // depend on when the observer first reports.
        UserLoginManager.getInstance().bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(isLoggedIn: Boolean) {
                super.onLoginStateChanged(isLoggedIn)
                if (isLoggedIn) {
                    requireView().findViewById<ConstraintLayout>(R.id.fourteenMainMyLayout).visibility = View.VISIBLE
                    requireView().findViewById<ConstraintLayout>(R.id.fourteenMainMyOutLoginLayout).visibility = View.GONE
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.fourteenMainMyLayout).visibility = View.GONE
                    requireView().findViewById<ConstraintLayout>(R.id.fourteenMainMyOutLoginLayout).visibility = View.VISIBLE
                }
            }
        })
        if (UserLoginManager.getInstance().isLoggedIn()) {
            requireView().findViewById<ConstraintLayout>(R.id.fourteenMainMyLayout).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.fourteenMainMyOutLoginLayout).visibility = View.GONE
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.fourteenMainMyLayout).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.fourteenMainMyOutLoginLayout).visibility = View.VISIBLE
        }

        requireView().findViewById<View>(R.id.fourteenMainLoginButton).setIntervalClickListener {
            UserLoginManager.getInstance().requireLogin(true)
        }

        // Observed with the fragment as lifecycle owner. Each share-success event on this key
        // triggers a data refresh through onShareSuccess.
        LiveEventBus.get("sfc14_share_success_key", Any::class.java).observe(this) {
            onShareSuccess(it)
        }

        // The award list gets a vertical manager, no decorations and no default item animation
        // before the shared adapter is attached.
        requireView().findViewById<RecyclerView>(R.id.fourteenAwardList).layoutManager =
            LinearLayoutManager(context)
        clearAllDecoration(requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fourteenAwardList))
        clearDefaultAnim(requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fourteenAwardList))
        requireView().findViewById<RecyclerView>(R.id.fourteenAwardList).adapter = awardAdapter


        // shareHelper is declared at the bottom of the class, but Kotlin runs property
        // initializers at construction time. It is therefore already built when this runs.
        shareHelper.setActivity(this@FourteenMainFragment.activity)
        requireView().findViewById<View>(R.id.fourteenBottomShareLayout).setIntervalClickListener {
            shareHelper.toShare("sfc14", mutableMapOf(), null, null)
        }

        // The arrow moves only when a neighbour exists in issueList. If the list is null or the
        // index is at an edge, nothing is rebound, but the icons are still refreshed.
        requireView().findViewById<View>(R.id.fourteenSwitchIssueLeftIcon).setIntervalClickListener {
            if (issueList?.getOrNull(currentIndex - 1) != null) {
                currentIndex--
                bindIssueInfo(issueList?.get(currentIndex))
            }
            updateSwitchIcons()
        }
        requireView().findViewById<View>(R.id.fourteenSwitchIssueRightIcon).setIntervalClickListener {
            if (issueList?.getOrNull(currentIndex + 1) != null) {
                currentIndex++
                bindIssueInfo(issueList?.get(currentIndex))
            }
            updateSwitchIcons()
        }
    }

    /**
     * The event payload is ignored. Any share success only refreshes the page data with the same
     * false argument that onResume uses.
     */
    private fun onShareSuccess(p: Any?) {
        presenter?.requestFourteen(false)
    }

    /**
     * Binds one issue's header, tab labels and award list, and does nothing for null. The tab
     * listener is replaced on every bind and closes over this info. Switching tabs later therefore
     * rebuilds rows from the issue shown at that moment.
     */
    private fun bindIssueInfo(info: FourteenIssueInfo?) {
        if (info == null) return
        requireView().findViewById<TextView>(R.id.fourteen_issue_title_view).text = info.periodText
        requireView().findViewById<TextView>(R.id.fourteen_issue_status).text = info.stateText

        // The extra award line is hidden when topText is null or empty, and is shown with that
        // text otherwise.
        if (info.topText.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.fourteen_issue_ext_award_view).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.fourteen_issue_ext_award_view).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.fourteen_issue_ext_award_view).text = info.topText
        }

        requireView().findViewById<SegmentTabLayout>(R.id.fourteen_issue_switch_view)
            .setTabData(arrayOf(info.firstTabName, info.otherTabName))
        requireView().findViewById<SegmentTabLayout>(R.id.fourteen_issue_switch_view)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    currentTab = position
                    if (position == 0) {
                        awardAdapter.setDataList(buildAwardList(info.cashList, true, info.state))
                    } else {
                        awardAdapter.setDataList(buildAwardList(info.otherList, false, info.state))
                    }
                }

                override fun onTabReselect(position: Int) {

                }
            })
        // Restores the remembered tab. The list is then set explicitly below, so the rows match
        // currentTab whether or not setCurrentTab fires the select callback.
        requireView().findViewById<SegmentTabLayout>(R.id.fourteen_issue_switch_view)
            .setCurrentTab(currentTab)

        awardAdapter.setDataList(
            if (currentTab == 0) buildAwardList(info.cashList, true, info.state) else buildAwardList(
                info.otherList,
                false,
                info.state
            )
        )
    }

    /**
     * Builds the rows for one award list and, as a side effect, shows or hides the notice text
     * above it. The first flag and the state string are passed through to each AwardUserPresenter.
     * For example, three users with bonusRequire set and no moreJumpUrl give [user, user,
     * user(last), rule, 15dp spacer]. The same input with a moreJumpUrl gives [user, user,
     * user(last), rule, more].
     */
    private fun buildAwardList(info: FourteenIssueAwardUserListInfo?, b: Boolean?, s: String?): List<Any> {
        val arr = mutableListOf<Any>()

        // The notice view is updated even when the list turns out empty, so it always reflects the
        // list being shown.
        if (info?.noticeText.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.fourteenIssueAwardGet).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.fourteenIssueAwardGet).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.fourteenIssueAwardGet).text = info?.noticeText
        }

        // A null info, a null list or an empty list each yields a single empty-state row, and no
        // rule or more row is added.
        if (info?.list.isNullOrEmpty()) {
            arr.add(EmptyAwardPresenter())
            return arr
        }

        // The last user row is flagged by comparing its index with size - 1. For a three-user list
        // only index 2 gets true.
        info!!.list!!.forEachIndexed { index, fourteenIssueAwardUser ->
            arr.add(AwardUserPresenter(fourteenIssueAwardUser, b, s, index == info.list!!.size - 1))
        }

        if (info.bonusRequire != null) {
            arr.add(AwardThingsRulePresenter(info.bonusRequire!!))
            // The 15dp spacer follows the rule row only when no "more" row will come after it.
            if (info.moreJumpUrl.isNullOrEmpty()) {
                arr.add(EmptyHolderPresenter(DpiUtil.dp2px(15f)))
            }
        }
        if (!info.moreJumpUrl.isNullOrEmpty()) {
            arr.add(MoreAwardUserPresenter(info.moreJumpUrl))
        }
        return arr
    }

    /**
     * A null list is ignored and the previous issueList and selection stay as they are. Every
     * issue with isCurrent == 1 is bound in turn, so when several match, the last one stays
     * selected. If none match, currentIndex keeps its earlier value and no issue is rebound.
     */
    private fun setIssueList(issues: List<FourteenIssueInfo>?) {
        if (issues == null) return
        this.issueList = issues
        if (issues.isNotEmpty()) {
            issues.forEachIndexed { index, fourteenIssueInfo ->
                if (fourteenIssueInfo.isCurrent == 1) {
                    currentIndex = index
                    bindIssueInfo(fourteenIssueInfo)
                }
            }
        }
        updateSwitchIcons()
    }

    /**
     * Each arrow shows its enabled image only when a neighbour exists at currentIndex ± 1. Both
     * arrows show disabled while issueList is null.
     */
    private fun updateSwitchIcons() {
        if (issueList?.getOrNull(currentIndex - 1) != null) {
            requireView().findViewById<ImageView>(R.id.fourteenSwitchIssueLeftIcon)
                .setImageResource(R.mipmap.fourteen_switch_issue_left)
        } else {
            requireView().findViewById<ImageView>(R.id.fourteenSwitchIssueLeftIcon)
                .setImageResource(R.mipmap.fourteen_switch_issue_unable_left)
        }
        if (issueList?.getOrNull(currentIndex + 1) != null) {
            requireView().findViewById<ImageView>(R.id.fourteenSwitchIssueRightIcon)
                .setImageResource(R.mipmap.fourteen_switch_issue_right)
        } else {
            requireView().findViewById<ImageView>(R.id.fourteenSwitchIssueRightIcon)
                .setImageResource(R.mipmap.fourteen_switch_issue_unable_right)
        }
    }


    /**
     * 根据屏幕尺寸调整布局大小
     */
    private fun adjustLayoutSizes() {
        // Integer arithmetic truncates. With a 1080 px screen and a 108 px margin, the height is
        // (1080 − 108) × 372 / 1020 = 354 px.
        val topAdImgLayoutParams =
            requireView().findViewById<ImageView>(R.id.fourteenTopImg).layoutParams as LinearLayout.LayoutParams
        // 高宽比 372/1020
        topAdImgLayoutParams.height = ((ScreenUtils.getScreenWidth() - DpiUtil.dp2px(36f)) * 372) / 1020
        requireView().findViewById<ImageView>(R.id.fourteenTopImg).layoutParams = topAdImgLayoutParams

        val topBgImgLayoutParams =
            requireView().findViewById<ImageView>(R.id.fourteenMainTopBg).layoutParams as ConstraintLayout.LayoutParams
        // 高宽比 1116/1125
        topBgImgLayoutParams.height = (ScreenUtils.getScreenWidth() * 1116) / 1125
        requireView().findViewById<ImageView>(R.id.fourteenMainTopBg).layoutParams = topBgImgLayoutParams


        val topHomeBackViewLayoutParams =
            requireView().findViewById<ImageView>(R.id.fourteenHomeBackView).layoutParams as ConstraintLayout.LayoutParams
        // The status bar is transparent, so the back button is offset by the status bar height to
        // sit below it.
        topHomeBackViewLayoutParams.topMargin = ImmersionBar.getStatusBarHeight(this)
        requireView().findViewById<ImageView>(R.id.fourteenHomeBackView).layoutParams =
            topHomeBackViewLayoutParams


        val topRuleImgLayoutParams =
            requireView().findViewById<ImageView>(R.id.fourteenRuleImage).layoutParams as LinearLayout.LayoutParams
        // 高宽比 540/1029
        topRuleImgLayoutParams.height = ((ScreenUtils.getScreenWidth() - DpiUtil.dp2px(32f)) * 540) / 1029
        requireView().findViewById<ImageView>(R.id.fourteenRuleImage).layoutParams = topRuleImgLayoutParams
    }


    /**
     * Loads the top ad image from the ads response. An empty or null tip list makes the notice row
     * INVISIBLE, which keeps its space, rather than GONE.
     */
    override fun showAdsAndTips(resp: CommonAdsResp?, list: List<String>?) {
        Glide.with(this).load(resp?.obitanImgUrl()).into(requireView().findViewById<ImageView>(R.id.fourteenTopImg))
        if (list == null || list.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.fourteenPrizeNoticeLayout).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.fourteenPrizeNoticeLayout).visibility = View.VISIBLE
            requireView().findViewById<MarqueeView>(R.id.fourteenHomeMarquee).startWithList(list)
        }
    }

    /**
     * The presenter is released here. The field itself is not cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes each time the page returns to the foreground, passing false, whereas the first
        // request in initAfterCreate passes true.
        presenter?.requestFourteen(false)
    }

    override fun onStart() {
        super.onStart()
        // Marquee flipping is tied to onStart and onStop, so it runs only while the fragment is
        // started.
        requireView().findViewById<MarqueeView>(R.id.fourteenHomeMarquee).startFlipping()
    }

    override fun onStop() {
        super.onStop()
        requireView().findViewById<MarqueeView>(R.id.fourteenHomeMarquee).stopFlipping()
    }

    /**
     * Receives the page model, a list of hint models and the issue list. A null model shows the
     * error state and leaves every view as it was.
     */
    override fun showIssueData(
        model: FourteenBaseModel?,
        list: List<FourteenPrizeModel>?,
        list1: List<FourteenIssueInfo>?
    ) {
        if (model == null) {
            showImmediateError()
            return
        }
        if (!list1.isNullOrEmpty()) {
            dismissLoading()
        }

        // The avatar, name and UID are only filled while logged in. When logged out they keep
        // earlier values, but their block is hidden by the login observer.
        val isLogin = UserLoginManager.getInstance().isLoggedIn()
        if (isLogin) {
            loadAvatar(requireView().findViewById<WebImageView>(R.id.fourteenMainIcon), model.userInfo?.userBaseInfo?.avatar?.url)
            requireView().findViewById<TextView>(R.id.fourteenMainName).text =
                model.userInfo?.userBaseInfo?.nickName
            requireView().findViewById<TextView>(R.id.fourteenMainUid).text =
                "UID:" + model.userInfo?.userFakeName
            // Click listeners in this method are only set when their link is non-empty. A refresh
            // with an empty link therefore leaves any earlier listener in place.
            if (!model.userInfo?.predictJumpUrl.isNullOrEmpty()) {
                requireView().findViewById<View>(R.id.fourteenMainIcon).setIntervalClickListener {
                    SchemeRouter.route(context!!, model.userInfo?.predictJumpUrl)
                }
            }
        }


        if (!model.vbeanJumpUrl.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.fourteenMainGainMoreVButton).setIntervalClickListener {
                SchemeRouter.route(context!!, model.vbeanJumpUrl)
            }
        }

        if (!model.prizeJumpUrl.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.fourteenMainGetMoneyButton).setIntervalClickListener {
                SchemeRouter.route(context!!, model.prizeJumpUrl)
            }
        }


        if (!model.betJumpUrl.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.fourteenBetLayout).setIntervalClickListener {
                SchemeRouter.route(activity!!, model.betJumpUrl)
            }
        }


        // The prefix is three characters, so a length of exactly 3 means the value rendered as
        // empty, and "0" is shown instead. The span starts at index 3. For "V豆:12", characters 3
        // to 5 ("12") are colored red.
        var uidStr = "V豆:" + (model.userInfo?.vbean ?: "0")
        if (uidStr.length == 3) {
            uidStr = "V豆:0"
        }
        if (uidStr.length > 3) {
            val ssb = SpannableString(uidStr)
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#e2282d"))
            ssb.setSpan(foregroundColorSpan, 3, uidStr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            requireView().findViewById<TextView>(R.id.fourteenMainUserVCoin).text = ssb
        }

        // Same pattern as the V豆 line: the three-character prefix stays uncolored and only the
        // amount after index 3 is red.
        var jiangStr = "奖励:" + (model.userInfo?.currentCashAmount ?: "0")
        if (jiangStr.length == 3) {
            jiangStr = "奖励:0"
        }
        if (jiangStr.length > 3) {
            val ssb = SpannableString(jiangStr)
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#e2282d"))
            ssb.setSpan(foregroundColorSpan, 3, jiangStr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            requireView().findViewById<TextView>(R.id.fourteenMainUserJiang).text = ssb
        }


        val current1 = model.sfcInfo?.cashBeforeText
        val current2 = model.sfcInfo?.cashAmount
        // The line is only rebuilt when both parts are present. The color span starts at
        // current1.length, so a four-character prefix with amount "500" colors characters 4 to 7.
        if (!current1.isNullOrEmpty() && !current2.isNullOrEmpty()) {
            val currentAllStr = "${current1}${current2}"
            val ssb = SpannableString(currentAllStr)
            val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#e2282d"))
            ssb.setSpan(foregroundColorSpan, current1.length, currentAllStr.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            requireView().findViewById<TextView>(R.id.fourteenCurrentAwardText).text = ssb
        }

        requireView().findViewById<TextView>(R.id.fourteenCurrentAwardEnd)
            .text = "截止至${model.sfcInfo?.period}期"

        if (!model.assignRuleJumpUrl.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.fourteenCheckAwardDescView).setIntervalClickListener {
                SchemeRouter.route(activity!!, model.assignRuleJumpUrl)
            }
        }


        val androidTips = model.androidTips
        // All three tip fields must be present before the rule image height is taken from the
        // server ratio. For example, width 750, height 300 and a 984 px usable width give 984 ×
        // 300 / 750 = 393 px after truncation.
        if (androidTips != null && androidTips.width != null && androidTips.height != null && androidTips.url != null) {
            val topRuleImgLayoutParams =
                requireView().findViewById<ImageView>(R.id.fourteenRuleImage).layoutParams as LinearLayout.LayoutParams
            // 按下发图片的宽高比计算高度
            topRuleImgLayoutParams.height =
                ((ScreenUtils.getScreenWidth() - DpiUtil.dp2px(32f)) * androidTips.height!!) / androidTips.width!!
            requireView().findViewById<ImageView>(R.id.fourteenRuleImage).layoutParams = topRuleImgLayoutParams

            Glide.with(context!!).load(androidTips.url)
                .into(requireView().findViewById<ImageView>(R.id.fourteenRuleImage))
        }

        if (!model.activityJumpUrl.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.fourteenMainRuleButton).setIntervalClickListener {
                SchemeRouter.route(activity!!, model.activityJumpUrl)
            }
        }


        val activityDesc = model.activityDesc

        // These labels are assigned even when activityDesc is null, which clears them.
        requireView().findViewById<TextView>(R.id.fourteenBottomShareText).text = activityDesc?.shareText
        requireView().findViewById<TextView>(R.id.fourteenBottomDescTitle).text = activityDesc?.buttonText
        requireView().findViewById<TextView>(R.id.fourteenActivityDescBetText).text = activityDesc?.leftTimeText
        requireView().findViewById<TextView>(R.id.fourteenBottomDescContent).text = activityDesc?.betText
        // A missing or malformed color string makes parseColor throw. runCatching turns that into
        // null, so the text color simply stays unchanged.
        runCatching { Color.parseColor(activityDesc?.betColor) }.getOrNull()?.let {
            requireView().findViewById<TextView>(R.id.fourteenBottomDescContent).setTextColor(it)
        }

        // An ended activity gets a grey background and an empty click listener, which replaces any
        // listener set by an earlier refresh.
        if (activityDesc?.isEnd == 1) {
            requireView().findViewById<ConstraintLayout>(R.id.fourteenBottomDescLayout)
                .setBackgroundColor(ColorUtils.getColor(R.color.c_939393))
            // 活动已结束，点击不做处理
            requireView().findViewById<View>(R.id.fourteenBottomDescLayout).setIntervalClickListener {
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.fourteenBottomDescLayout)
                .setBackgroundColor(ColorUtils.getColor(R.color.c_BC090E))
            if (!activityDesc?.betJumpUrl.isNullOrEmpty()) {
                requireView().findViewById<View>(R.id.fourteenBottomDescLayout).setIntervalClickListener {
                    SchemeRouter.route(activity!!, model.activityDesc?.betJumpUrl)
                }
            }
        }


        // The scroll view's bottom padding is 56dp without a bonus block and 82dp with one.
        val bonusPadding: Int
        val bonusDesc = model.bonusDesc
        if (bonusDesc == null || bonusDesc.prizeText.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.fourteenMainBonusLayout).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.fourteenBonusLimitView).visibility = View.GONE
            bonusPadding = DpiUtil.dp2px(56f)
        } else {
            requireView().findViewById<LinearLayout>(R.id.fourteenMainBonusLayout).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.fourteenBonusLimitView).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.fourteenBonusPrizeView).text = bonusDesc.prizeText
            requireView().findViewById<TextView>(R.id.fourteenBonusRankView).text = bonusDesc.betText
            requireView().findViewById<TextView>(R.id.fourteenBonusBetView).text = bonusDesc.rankText
            if (bonusDesc.limitText.isNullOrEmpty()) {
                requireView().findViewById<TextView>(R.id.fourteenBonusLimitView).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.fourteenBonusLimitView).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.fourteenBonusLimitView).text = bonusDesc.limitText
            }
            bonusPadding = DpiUtil.dp2px(82f)
        }
        requireView().findViewById<NestedScrollView>(R.id.fourteenBottomScrollView)
            .setPadding(0, 0, 0, bonusPadding)

        // Each hint's stored status is read with its id as key, defaulting to 0. Only hints whose
        // value is 0 get a dialog, and the queue is started once after all of them are enqueued.
        if (!list.isNullOrEmpty()) {
            list.forEach { hintModel ->
                val shownStatus =
                    MainSpManager.SpManagerHolder.getInstance().getSpUtil().getNormalType(hintModel.id, Int::class.java, 0)
                // 只有记录为0的提示才加入弹窗队列
                if (shownStatus != null && shownStatus == 0) {
                    val dialog = IssueHintDialog(context!!, hintModel)
                    hintDialogQueue?.enqueue(dialog)
                }
            }
            hintDialogQueue?.start()
        }

        // The issue list is applied last, so the selected issue and its award rows are bound after
        // the rest of the page.
        setIssueList(list1)
    }

    override fun immersionBarEnabled(): Boolean = true

    /**
     * ShareHelper is built with three false flags. initViewData gives it the host activity before
     * the share button can be clicked.
     */
    private val shareHelper = ShareHelper(false, false, false)

}

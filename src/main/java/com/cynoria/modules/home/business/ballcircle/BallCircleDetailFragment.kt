/*
 * Runs the ball circle detail screen: a collapsing header with the circle's info, two paged tab
 * lists, pull-to-refresh and a publish progress view. initAfterCreate creates the presenter,
 * offsets the toolbar for the transparent status bar, wires toolbar, pages, refresh and publish
 * entry in that order, then loads everything. The presenter answers through showBallCircleInfo and
 * setRefreshEnabled, and the tab fragments through onRefreshRequested and onRefreshFinished. While
 * data loads, tab clicks and page swipes are turned off, and they are turned back on when the
 * presenter or a tab reports completion. A login change only sets a flag, and onResume acts on it
 * by expanding the header and reloading.
 */
package com.cynoria.modules.home.business.ballcircle

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.cynoria.core.component.activity.BaseActivity
import com.cynoria.core.component.intentparam.BindIntentParam
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.simplecallback.SimpleOnPageChangeListener
import com.cynoria.common.util.FloatUtils
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.component.fragment.NoDestroyFragmentPageAdapter
import com.cynoria.modules.businessbase.event.BaseEventParentViewPagerFragment
import com.cynoria.modules.businessbase.view.image.loadImage
import com.cynoria.modules.businesscommon.article.publish.util.publishmanager.PublishProgressView
import com.cynoria.modules.businesscommon.ballcircle.model.BallCircleInfoModel
import com.cynoria.modules.home.business.ballcircle.pages.BallDetailTabFragment
import com.cynoria.modules.home.business.ballcircle.pages.BallDetailTabRefreshCallback
import com.cynoria.modules.home.business.ballcircle.pages.ILoadMoreListener
import com.cynoria.modules.home.view.BlockableTabLayout
import com.cynoria.modules.home.view.BlockableViewPager
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import kotlinx.android.synthetic.main.ball_circle_detail_fragment.*

class BallCircleDetailFragment : BaseEventParentViewPagerFragment(), BallCircleDetailView,
    BallDetailTabRefreshCallback {

    // Filled from the launching intent; may be null, in which case the presenter and event params
    // get an empty string while the tab fragments get the raw value.
    @BindIntentParam(key = "ball_circle_id")
    private var ballCircleId: String? = null
    // Released and set to null in onDestroyView, so every new view creation builds a fresh
    // presenter.
    private var presenter: BallCircleDetailPresenter? = null
    // Tab fragments outlive the view: created only while null and handed again to a new adapter
    // when the view is recreated.
    private var allTabFragment: BallDetailTabFragment? = null
    private var essenceTabFragment: BallDetailTabFragment? = null
    // Set by the login observer and cleared by onResume, so one login change triggers one reload.
    private var needsRefresh = false
    private var publishManager: PublishProgressView? = null
    // Page last started by updateTabTitles; -1 until the first call, so no page is stopped then.
    private var currentTabIndex = -1

    override fun immersionBarEnabled(): Boolean = true

    override fun getLayoutId(): Int = R.layout.ball_circle_detail_fragment

    override fun getEventPageName(): String = "球圈详情页"

    override fun genContentView(inflater: LayoutInflater, group: ViewGroup?): Nothing? = null

    override fun getEventPageId(): String = "page_ball_circle_detail"

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        val currentBallCircleId = ballCircleId.orEmpty()
        putEventParam("ball_circle_id", currentBallCircleId)
        initImmersionBar()
        if (presenter == null) {
            presenter = BallCirclePresenter(currentBallCircleId).apply { bindView(this@BallCircleDetailFragment) }
        }
        // The 56dp toolbar plus the status bar is the head's minimum height, which is the height
        // the app bar collapses down to.
        val statusHeight = ImmersionBar.getStatusBarHeight(this)
        ballCircleToolbarFrame.setPadding(0, statusHeight, 0, 0)
        ballCircleDetailHead.minimumHeight = DpiUtil.dp2px(56f) + statusHeight
        initToolbar(contentView, savedInstanceState)
        initPages(contentView, savedInstanceState)
        initRefresh(contentView, savedInstanceState)
        initPublishEntry(contentView, savedInstanceState)
        UserLoginManager.getInstanceHolder().bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                needsRefresh = true
            }
        })
        // Runs after all listeners are wired so presenter and tab callbacks find the views ready.
        reloadAllData()
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).transparentStatusBar().init()
    }

    // A tab starting its own refresh turns off pull-to-refresh, tab clicks and swiping until
    // onRefreshFinished.
    override fun onRefreshRequested() {
        setInteractionLocked(true)
    }

    override fun onRefreshFinished() {
        // Callbacks can arrive after the view is destroyed; returning early keeps synthetic view
        // lookups from running then.
        if (isViewUncreated()) return
        unlockInteraction()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDestroy()
        presenter = null
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            needsRefresh = false
            ballCircleBarLayout?.setExpanded(true)
            // The lambda checks the view again because the fragment can lose its view during the
            // 200 ms delay.
            refreshLayout.postDelayed({ if (!isViewUncreated()) reloadAllData() }, 200)
        }
    }

    override fun showBallCircleInfo(model: BallCircleInfoModel?) {
        if (isViewUncreated()) return
        // A null model shows the host activity's empty state only when the host is a BaseActivity.
        if (model == null) {
            (activity as? BaseActivity)?.showBaseActEmpty()
        }
        bcDetailHeadName.text = "#${model?.name}"
        bcDetailHeadViewCounts.text = model?.genCounts()
        bcDetailHeadFeature.text = model?.featureDes
        bcDetailHeadBg.loadImage(model?.image?.url)
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        if (isViewUncreated()) return
        // Ends the pull-to-refresh animation with enabled as its success flag, then re-enables
        // refresh, tabs and swiping.
        refreshLayout.finishRefresh(enabled)
        unlockInteraction()
    }

    override fun getViewPager(): ViewPager? = ballCircleMainPages

    private fun initToolbar(contentView: View, savedInstanceState: Bundle?) {
        ballCircleBack.setIntervalClickListener {
            activity?.finish()
        }
        // Every app bar offset change recomputes the whole header animation from current
        // measurements.
        ballCircleBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, _ ->
            updateHeaderAnimation()
        })
    }

    private fun initPages(contentView: View, savedInstanceState: Bundle?) {
        // setupWithViewPager below repopulates the tabs from the two-page adapter.
        addTabs(ballCircleMainTabList)
        if (allTabFragment == null) {
            allTabFragment = BallDetailTabFragment().apply {
                tabType = 1
                ballCircleId = this@BallCircleDetailFragment.ballCircleId
                refreshListener = this@BallCircleDetailFragment
            }
        }
        if (essenceTabFragment == null) {
            essenceTabFragment = BallDetailTabFragment().apply {
                tabType = 2
                ballCircleId = this@BallCircleDetailFragment.ballCircleId
                refreshListener = this@BallCircleDetailFragment
            }
        }
        // Both pages stay in memory (no-destroy adapter, offscreen limit 2), so each keeps its
        // list and its dataLoaded state.
        ballCircleMainPages.adapter = NoDestroyFragmentPageAdapter(childFragmentManager, arrayListOf(allTabFragment!!, essenceTabFragment!!))
        ballCircleMainPages.setOffscreenPageLimit(2)
        ballCircleMainPages.addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateTabTitles(position, true)
            }
        })
        // Called with autoRefresh false; titles are then styled by hand with fromUser false so no
        // earlier page is stopped.
        ballCircleMainTabList.setupWithViewPager(ballCircleMainPages, false)
        ballCircleMainPages.setCurrentItem(0)
        updateTabTitles(0, false)
    }

    private fun initRefresh(contentView: View, savedInstanceState: Bundle?) {
        refreshLayout.setOnRefreshListener {
            // A pull is ignored until both tabs have loaded once.
            if (!areTabsReady()) return@setOnRefreshListener
            presenter?.refreshData()
            // Unlike reloadAllData, only the visible page is reloaded together with the header.
            refreshCurrentPage()
            setInteractionLocked(false)
        }
    }

    private fun initPublishEntry(contentView: View, savedInstanceState: Bundle?) {
        publishManager = PublishProgressView().apply {
            bind(this@BallCircleDetailFragment, contentView, ImmersionBar.getStatusBarHeight(this@BallCircleDetailFragment) + DpiUtil.dp2px(20f))
        }
    }

    // Fades the head texts and moves and shrinks the title into the toolbar as the app bar collapses.
    private fun updateHeaderAnimation() {
        val titleBottom = DpiUtil.dp2px(12f).toFloat()
        val scrollHeight = ballCircleBarLayout.measuredHeight.toFloat()
        val headHeight = ballCircleDetailHead.minimumHeight.toFloat()
        // Collapse distance over which progress runs from 0 to 1. At 1 px per dp, bar 400, tab
        // list 44, head minimum 80: maxScroll = 400 - (44 - 12) - 80 = 288.
        val maxScroll = scrollHeight - (ballCircleMainTabList.measuredHeight - titleBottom) - headHeight
        // bottom equals the full height when expanded, so progress is 0 there; with the numbers
        // above, bottom 256 gives 144 / 288 = 0.5.
        val progress = FloatUtils.clamp01((scrollHeight - ballCircleBarLayout.bottom) / maxScroll)
        // At progress 0.5 both texts are half transparent, the title moves 12.5dp right and scales
        // to 0.85.
        bcDetailHeadViewCounts.alpha = 1 - progress
        bcDetailHeadFeature.alpha = 1 - progress
        bcDetailHeadName.translationX = DpiUtil.dp2px(25f) * progress
        val titleStart = bcDetailHeadName.top
        // Target top of the title: centred in a 44dp band just above the tab list, raised a
        // further 2dp.
        val titleEnd = scrollHeight - ballCircleMainTabList.measuredHeight - DpiUtil.dp2px(44f) / 2 -
                bcDetailHeadName.measuredHeight / 2 - DpiUtil.dp2px(2f)
        bcDetailHeadName.translationY = (titleEnd - titleStart) * progress
        bcDetailHeadName.pivotY = bcDetailHeadName.measuredHeight / 2f
        bcDetailHeadName.scaleY = FloatUtils.nanToOne(1 - progress * 0.3f)
        // Pivot at the left middle so the shrinking title stays aligned to its start edge.
        bcDetailHeadName.pivotX = 0f
        bcDetailHeadName.scaleX = bcDetailHeadName.scaleY
    }

    private fun addTabs(tabLayout: TabLayout?) {
        tabLayout ?: return
        repeat(3) {
            tabLayout.addTab(tabLayout.newTab())
        }
    }

    private fun refreshCurrentPage() {
        val adapter = ballCircleMainPages.adapter as? FragmentPagerAdapter
        // Only a page implementing ILoadMoreListener is reloaded; other pages are left alone.
        val fragment = adapter?.getItem(ballCircleMainPages.currentItem)
        (fragment as? ILoadMoreListener)?.onLoadMore()
    }

    private fun updateTabTitles(position: Int, fromUser: Boolean) {
        // On a user page change the previous page is stopped before the new one is started; the
        // first call only starts.
        if (currentTabIndex >= 0 && fromUser) {
            getChildPageAt(currentTabIndex)?.onPageStopped(true)
        }
        currentTabIndex = position
        getChildPageAt(position)?.onPageStarted(true)
        val context = ballCircleMainTabList.context
        // Selected title is 16dp with its indicator shown, the other 14dp with the indicator gone;
        // both use the same colour.
        updateTabItem(context, "全部", ballCircleMainTabList?.getTabAt(0), position == 0)
        updateTabItem(context, "精华", ballCircleMainTabList?.getTabAt(1), position == 1)
    }

    private fun updateTabItem(context: Context, title: String, tab: TabLayout.Tab?, selected: Boolean) {
        tab ?: return
        // The custom view is inflated once per tab and restyled on later calls.
        if (tab.customView == null) {
            tab.setCustomView(R.layout.common_tab_layout_item)
        }
        tab.customView?.findViewById<TextView>(R.id.commonTabLayoutTitle)?.also {
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (selected) 16f else 14f)
            it.setTextColor(ContextCompat.getColor(context, R.color.c_222222))
            it.text = title
        }
        tab.customView?.findViewById<View>(R.id.commonTabLayoutIndicator)?.also {
            it.visibility = if (selected) View.VISIBLE else View.GONE
        }
    }

    private fun areTabsReady(): Boolean {
        // A missing fragment counts as not ready, so both tabs must have reported dataLoaded.
        return allTabFragment?.dataLoaded == true && essenceTabFragment?.dataLoaded == true
    }

    // Reloads header and both tabs regardless of which page is shown.
    private fun reloadAllData() {
        presenter?.refreshData()
        allTabFragment?.onLoadMore()
        essenceTabFragment?.onLoadMore()
        setInteractionLocked(false)
    }

    // true also disables pull-to-refresh; both values turn off tab clicks and swiping, which only
    // unlockInteraction turns back on.
    private fun setInteractionLocked(locked: Boolean) {
        if (locked) {
            refreshLayout.setEnableRefresh(false)
        }
        ballCircleMainTabList.setCanClick(false)
        ballCircleMainPages.setCanScroll(false)
    }

    private fun unlockInteraction() {
        refreshLayout.setEnableRefresh(true)
        ballCircleMainTabList.setCanClick(true)
        ballCircleMainPages.setCanScroll(true)
    }
}

/*
 * Drives a home screen with a banner, a row of hit matches, a switchable expert wall, a
 * line-filter row and a paged article feed, all filled through the HomeView callbacks after
 * HomePresenter is attached. Every request goes through presenter.loadData with the fragment's
 * shared paging and filter state (requestType, page, sportType, lotteryMode, hasMore, filterType,
 * filterKey), so that state must be set before each call. Pull-to-refresh, tab switches, filter
 * taps and login changes reset paging and ask for a fresh first page. showHeaderData then replaces
 * the feed and, for requestType 1 only, rebuilds the header sections. Scrolling near the end or
 * pulling up increments page, and showList either appends the result or turns an empty first load
 * into an empty-state item.
 */
package com.cynoria.modules.home.business.maintab.tabv.page.home

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshAdapter
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.core.view.rv.setPreLoadMoreHandler
import com.cynoria.imageloader.WebImageView
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businessbase.vhs.empty.CommonEmptyReloadPresenter
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.image.loadImage
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.cynoria.modules.discovery.business.model.ProfessorWallUserModel
import com.cynoria.modules.home.business.maintab.tabv.page.expert.VExpertRankActivity
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeFilterResponse
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeHotMatchModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.model.VHomeSportModel
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeLineFilterPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeMatchPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeProfessorItemPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeSwitchItemPresenter
import com.cynoria.modules.home.business.maintab.tabv.tools.VHomeProfessorRecDecoration
import com.cynoria.modules.mine.business.login.UserLoginActivity
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.stx.xhb.androidx.XBanner
import kotlinx.android.synthetic.main.v_home_fragment_layout.*
import java.util.Collections

/**
 * Acts as the HomeView for HomePresenter: initViews attaches the presenter, onDestroy releases it,
 * and the showSports, showHeaderData and showList overrides are the view callbacks.
 */
class VHomeFragment : BaseEventFragment(), HomeView {

    /**
     * Article feed adapter: showHeaderData replaces its contents, and showList either appends to
     * it or replaces it with a single empty-state item.
     */
    private var feedAdapter: BaseSelfRefreshAdapter? = null

    /**
     * Unlike the other adapters, this one is created with the fragment, so renderHotMatches uses
     * it without a null check.
     */
    private var matchAdapter: BaseSelfRefreshAdapter =CommonSelfRefreshAdapter()

    /**
     * Holds the users of the selected expert wall, laid out four per row.
     */
    private var professorAdapter: BaseSelfRefreshAdapter? = null

    /**
     * Holds one switch tab per expert wall and is rebuilt on every renderExpertWall outside
     * lottery mode.
     */
    private var switchAdapter: BaseSelfRefreshAdapter? = null

    /**
     * Holds one HomeLineFilterPresenter per entry of the filter response.
     */
    private var filterAdapter: BaseSelfRefreshAdapter? = null

    /**
     * Null until initViews attaches it; every loadData call goes through ?.let, so a null
     * presenter sends no request.
     */
    private var presenter: HomePresenter? = null

    private var sportType = "1"     //tab的位置，篮球：2，足球为1

    /**
     * Page sent with the next request: set to 1 on refresh, reload and tab switch, incremented on
     * load more, and set to 0 by showList after a short page, so the next increment gives 1 again.
     */
    private var page = 1

    /**
     * Running count of feed items received since the last reset; staying at zero across the header
     * and list responses is what marks an empty feed.
     */
    private var loadedCount = 0

    /**
     * 1 while full pages keep arriving; set to 0 once a response has fewer than 10 items, and sent
     * with every request.
     */
    private var hasMore = 1

    /**
     * Empty item that a later showList with data removes from the feed; set in showList's empty
     * branch or from outside through setEmptyItem.
     */
    private var emptyItem: CommonEmptyReloadPresenter? = null

    /**
     * When true, hot matches and switch tabs are left out, only the first wall's users are shown,
     * and filter analytics use the lottery label.
     */
    private var lotteryMode = false

    /**
     * Index into the walls list of the wall whose users the grid shows; kept across renders.
     */
    private var selectedWallIndex = 0

    /**
     * Type of the selected wall; the more-rank button sends it to VExpertRankActivity, with
     * recommend mapped to hit_high_num.
     */
    private var wallType = "recommend"

    /**
     * Sent as filterType; tab switches reset it to recommend, and a filter tap sets it to the
     * tapped key.
     */
    private var filterType = "recommend" //过滤

    private var expertType = "recommend"

    private var filterKey = "" //所有的专家都传空

    private var requestType = 1 //1:刷新，2：直接删选，3：加载更多

    override fun getLayoutId(): Int = R.layout.v_home_fragment_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // All setup happens in initViews, which also starts the first refresh.
        initViews()
    }

    /**
     * Sets up the five RecyclerViews with their adapters, the paging and refresh listeners, the
     * sport tabs and a login observer, then starts the first load.
     */
    private fun initViews() {
        //加载推荐专家
        vHomeRecProfessorList
            .layoutManager = GridLayoutManager(context, 4)
        // Spaces the four-column expert grid 10dp apart.
        vHomeRecProfessorList.addItemDecoration(
            VHomeProfessorRecDecoration(
                itemSpace = DpiUtil.dp2px(10f)
            )
        )
        professorAdapter = CommonSelfRefreshAdapter()
        vHomeRecProfessorList.setAdapter(professorAdapter)

        //加载命中比赛
        vHomeRecMatchList
            .layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        vHomeRecMatchList.adapter = matchAdapter
        // 5dp gaps between horizontally scrolled match cards; colorInt 0 makes them transparent.
        vHomeRecMatchList.addItemDecoration(
            RvMiddleItemGap(
                gapWidth = DpiUtil.dp2px(5f),
                isHorizontal = true,
                colorInt = 0
            )
        )

        //加载文章列表
        vHomeList.layoutManager = LinearLayoutManager(context)
        feedAdapter = CommonSelfRefreshAdapter()
        vHomeList.setAdapter(feedAdapter)

        //设置预加载监听器(触发加载更多数据)
        vHomeList.setPreLoadMoreHandler {
            // Pre-loading only runs while the refresh layout is idle, so it does not overlap a
            // pull-to-refresh or a pull-up load.
            if(vHomeRefreshLayout.state == RefreshState.None){
                // A null presenter makes isLoading null, which is not false, so nothing is
                // requested; page only advances when a request is actually sent.
                if (this@VHomeFragment.presenter?.isLoading==false){
                    this@VHomeFragment.page++
                    requestType = 3
                    this@VHomeFragment.presenter?.let {
                        it.loadData(
                            requestType,page, sportType, lotteryMode, hasMore,filterType,filterKey
                        )
                    }
                }
            }
        }

        vHomeRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            //下拉刷新给数据
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh restarts paging at page 1 with hasMore 1 and a cleared count, and
                // requestType 1 makes showHeaderData rebuild the banner, matches, walls and
                // filters.
                page = 1
                hasMore = 1
                loadedCount = 0
                requestType = 1
                this@VHomeFragment.presenter?.let {
                    it.loadData(
                        requestType,page, sportType, lotteryMode, hasMore, filterType,filterKey
                    )
                }
            }

            //上拉加载更多数据
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Unlike the pre-load handler, this increments page without checking whether the
                // presenter is still loading.
                page ++
                requestType = 3
                this@VHomeFragment.presenter?.let {
                    it.loadData(
                        requestType,page, sportType, lotteryMode, hasMore, filterType,filterKey
                    )
                }
            }
        })
        // The presenter is created after the refresh listeners are registered; autoRefresh() then starts the
        // first refresh, which reaches the listener and therefore needs the presenter to exist.
        presenter = HomePresenter().apply {
            attachView(this@VHomeFragment)
        }
        vHomeRefreshLayout.autoRefresh()

        //初始化线路过滤的adapter
        vHomeLinearFilterView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        filterAdapter = CommonSelfRefreshAdapter()
        vHomeLinearFilterView.setAdapter(filterAdapter)

        //初始化专家切换Adapter
        vHomeRecSwitchView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        switchAdapter = CommonSelfRefreshAdapter()
        vHomeRecSwitchView.setAdapter(switchAdapter)

        articleTableLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Position 0 maps to sportType 1 and position 1 to sportType 2, matching the tab
                // order showSports sets; both reset the filter, clear filterKey and leave lottery
                // mode.
                when (position) {
                    0 -> {//足球
                        sportType = "1"
                        filterType = "recommend"  //重置筛选状态
                        filterKey = ""
                        requestType = 1
                        lotteryMode = false
                        // Switch tabs are made visible again on either tab, since lottery mode is
                        // left here.
                        vHomeRecSwitchView.visibility = View.VISIBLE
                        
                        // 埋点：文章sports切换
                        AnalyticsReporter.instance.reportAnnotatedEvent(
                            "meta_article_sport_switch",
                            mapOf("type" to "足球")
                        )
                    }

                    1 -> {//篮球
                        sportType = "2"
                        filterType = "recommend"  //重置筛选状态
                        filterKey = ""
                        requestType = 1
                        lotteryMode = false
                        vHomeRecSwitchView.visibility = View.VISIBLE
                        
                        // 埋点：文章sports切换
                        AnalyticsReporter.instance.reportAnnotatedEvent(
                            "meta_article_sport_switch",
                            mapOf("type" to "篮球")
                        )
                    }
                }
                // Runs for any selected position; with requestType 1 the response rebuilds the
                // header for the new sport.
                reloadData()

            }

            // Re-selecting the current tab does nothing.
            override fun onTabReselect(position: Int) {
            }
        })
        
        // 初始化时上报默认的足球tab
        AnalyticsReporter.instance.reportAnnotatedEvent(
            "meta_article_sport_switch",
            mapOf("type" to "足球")
        )
        // 监听登录状态变化
        UserLoginManager.instanceHolder.getInstance().bindObserver(
            this,
            object : LoginStateAdapter() {
                // Any login change triggers a full refresh through onRefresh, so the feed and the
                // follow empty state reflect the new login state.
                override fun onLoginStateChanged(isLoggedIn: Boolean) {
                    super.onLoginStateChanged(isLoggedIn)
                    vHomeRefreshLayout.autoRefresh()
                }
            }
        )
    }


    /**
     * Resets paging like a pull refresh but shows a loading dialog instead of the refresh header
     * and keeps the caller's requestType; showHeaderData dismisses the dialog.
     */
    private fun reloadData() {
        showLoadingFloatDialog()
        hasMore = 1
        page = 1
        loadedCount = 0
        this.presenter?.let {
            it.loadData(
                requestType,page, sportType, lotteryMode, hasMore, filterType, filterKey
            )
        }

    }


    private fun renderBanner(banners: List<CommonAdsResp>?) {
        // A null list and an empty list both hide the banner.
        val shouldHide = banners?.isNotEmpty() != true
        if (shouldHide) {
            vHomeBanner.visibility = View.GONE
            return
        }
        vHomeBanner.visibility = View.VISIBLE
        // The cast assumes the banner's parent is a LinearLayout.
        val params = vHomeBanner.layoutParams as LinearLayout.LayoutParams
        //高度按 355:131 的比例，根据屏幕宽度减去20dp计算
        val bannerWidth = com.blankj.utilcode.util.ScreenUtils.getScreenWidth() - DpiUtil.dp2px(20f)
        // Integer math: on a 1080px screen where 20dp is 60px, the width is 1020 and the height is
        // 1020 * 131 / 355 = 376.
        params.height = bannerWidth * 131 / 355
        vHomeBanner.setBannerData(R.layout.common_banner_style_ai, banners)
        // The loadImage callback runs onBannerClick for each page, so that method binds the page
        // rather than reacting to a tap.
        vHomeBanner.loadImage { banner, model, view, position ->
            onBannerClick(banner, model, view, position)
        }
    }

    /**
     * Binds one banner page: it loads the page's image and attaches a click that routes to the
     * ad's url and reports the ad's url, content and id.
     */
    private fun onBannerClick(
        banner: XBanner?,
        model: Any?,
        view: View,
        position: Int
    ) {
        // A model of another type leaves data null, so no image is loaded and a tap routes a null
        // url.
        val data = model as? CommonAdsResp
        val banerImg = view.findViewById<WebImageView>(R.id.bannerImg)
        
        // The image is loaded only when the banner model carries an imgUrl with a url.
        data?.imgUrl?.url?.let { banerImg.loadImage(it) }

        view.setIntervalClickListener {
            SchemeRouter.route(
                view.context,
                data?.url
            )
            
            // 上报广告点击事件
            MetaAdTracker.trackAdClick(
                position = "文章列表页顶部广告位",
                bannerUrl = data?.url,
                bannerContent = data?.content,
                bannerId = data?.id
            )
        }
    }

    /**
     * 绑定推荐专家
     */
    private fun bindProfessorList(walls: List<ProfessorWallUserModel>?,wallName: String?) {
        // A null list yields an empty list, which clears the grid.
        val itemList = mutableListOf<Any>()
        walls?.forEach {
            // Each user is wrapped together with the wall name; lottery mode passes null for it.
            itemList.add(HomeProfessorItemPresenter(it,wallName))
        }
        professorAdapter?.setDataList(itemList)
    }

    /**
     * 渲染专家墙
     */
    private fun renderExpertWall(walls: List<DiscoveryProfessorWallModel>?) {
        // A null list and an empty list both hide the whole expert section.
        val shouldHide = walls.isNullOrEmpty()
        if (shouldHide) {
            vHomeRecLayout.visibility = View.GONE
            return
        }
        vHomeRecLayout.visibility = View.VISIBLE

        // Lottery mode shows only the first wall's users and leaves the switch tabs as they were.
        if (lotteryMode) {
            bindProfessorList(walls?.get(0)?.list, null)
        } else {
            //渲染切换的tab
            val switchList = mutableListOf<Any>()
            walls?.forEachIndexed { index, item ->
                val position =when(index){
                    0-> "start"
                    walls.size -1->"end"
                    else -> "normal"
                }

                switchList.add(
                    HomeSwitchItemPresenter(
                        walls.getOrNull(index),
                        expertType,
                        position,
                        walls.size
                    ){ pos, data ->
                        selectedWallIndex = pos
                        // The wall is looked up by the position the tab reports, and wallType
                        // falls back to recommend when that wall has no type.
                        wallType = walls[pos].type ?: "recommend"
                        bindProfessorList(walls[pos].list,walls[pos].name)

                        // Every tab receives the selected data and redraws, so the previous
                        // selection's look is cleared.
                        switchList.forEach { item ->
                            if (item is HomeSwitchItemPresenter) {
                                item.setItemData(data)
                                item.refreshSelf()
                            }
                        }
                        
                        // 埋点：专家墙切换
                        val tabName = walls.getOrNull(index)?.name ?: "专家"
                        AnalyticsReporter.instance.reportAnnotatedEvent(
                            "meta_expert_wall_switch",
                            mapOf(
                                "tab" to tabName,
                                "sport_name" to if (sportType == "1") "足球" else "篮球"
                            )
                        )
                    }
                )
            }
            // Replacing the list drops the tabs of the previous render.
            switchAdapter?.setDataList(switchList)

            // The listener reads wallType at click time, so it follows later tab switches.
            vHomeMoreRankLayout.setIntervalClickListener {
                //推荐类型时默认按 hit_high_num 排行
                VExpertRankActivity.start(
                    requireContext(), sportType,if (wallType == "recommend") "hit_high_num" else wallType,null
                )
            }

            // selectedWallIndex survives re-renders; it falls back to the first wall when a
            // refresh returns fewer walls than before.
            if (selectedWallIndex >= (walls?.size ?: 0)) selectedWallIndex = 0
            wallType = walls?.get(selectedWallIndex)?.type ?: "recommend"
            // Because the selection survives a refresh, the previously chosen wall stays shown
            // after reload.
            bindProfessorList(walls?.get(selectedWallIndex)?.list,walls?.get(selectedWallIndex)?.name)
            
            // 埋点：专家墙切换（初始加载）
            val walletName = walls?.get(selectedWallIndex)?.name ?: "专家"
            // Reported on every render outside lottery mode, not only on taps.
            AnalyticsReporter.instance.reportAnnotatedEvent(
                "meta_expert_wall_switch",
                mapOf(
                    "tab" to walletName,
                    "sport_name" to if (sportType == "1") "足球" else "篮球"
                )
            )
        }
    }

    /**
     * 绑定行线过滤列表
     */
    private fun renderFilter(wallFilter: VHomeFilterResponse?) {
        // A null response, a null list and an empty list all hide the filter row.
        val shouldHide = wallFilter?.list.isNullOrEmpty()
        if (shouldHide) {
            vHomeFilterLayout.visibility = View.GONE
            return
        }
        vHomeFilterLayout.visibility = View.VISIBLE
        // Each filter item is built with the current filterType, so the active filter is marked on
        // rebuild.
        wallFilter?.list?.let {filters ->
            val filterList = mutableListOf<Any>()
            filters.forEach { filter ->
                filterList.add(
                    HomeLineFilterPresenter(
                        filter,
                        filterType
                    ){ data ->
                        filterType = data?.key ?: "recommend"
                        // requestType 2 keeps showHeaderData from rebuilding the header, so the
                        // filter row keeps its items while the feed reloads from page 1.
                        requestType = 2
                        reloadData()

                        // Every filter item is given the new key and redraws, moving the selection
                        // mark.
                        filterList.forEach { item ->
                            if (item is HomeLineFilterPresenter) {
                                item.setItemData(filterType)
                                item.refreshSelf()
                            }
                        }
                        
                        // 埋点：方向过滤切换
                        AnalyticsReporter.instance.reportAnnotatedEvent(
                            "meta_expert_line_filter_switch",
                            mapOf(
                                "tab" to (data?.name ?: "方向"),
                                "sport_name" to if (lotteryMode) "14场任九" 
                                    else if (sportType == "1") "足球" else "篮球"
                            )
                        )
                    }
                )
            }

            // 埋点：方向过滤显示（初始加载）
            AnalyticsReporter.instance.reportAnnotatedEvent(
                "meta_expert_line_filter_switch",
                mapOf(
                    "tab" to "方向",
                    "sport_name" to if (lotteryMode) "14场任九" 
                        else if (sportType == "1") "足球" else "篮球"
                )
            )

            // Replacing the list drops the filter items of the previous render.
            filterAdapter?.setDataList(filterList)
        }
        // In lottery mode the complex-filter handling below is skipped.
        if (lotteryMode) {
            return
        }
        //更多编号
        if (wallFilter?.complexName.isNullOrEmpty()) {
            // An empty or null complexName hides the more-filter view.
            vHomeMoreFilterView.visibility = View.GONE
            return
        }else{
            // Starts from complexName and takes the name of the complexList entry whose key equals
            // filterKey.
            var moreFilterName = wallFilter?.complexName
            wallFilter?.complexList?.forEach {
                if (filterKey == it.key) {
                    moreFilterName = it.name
                }
            }


        }
    }

    /**
     * 绑定命中数据
     */
    private fun renderHotMatches(matches: List<VHomeHotMatchModel>?) {
        val shouldHide = matches?.isNotEmpty() != true
        // The row is hidden when there are no matches or when lottery mode is on.
        if (shouldHide || lotteryMode) {
            vHomeRecMatchList.visibility = View.GONE
            return
        } else {
            vHomeRecMatchList.visibility = View.VISIBLE
        }
        val matchList = mutableListOf<Any>()
        matches?.forEach {
            matchList.add(HomeMatchPresenter(it))
        }
        // Replaces the previous match cards with the new ones.
        matchAdapter.setDataList(matchList)
    }
    /**
     *绑定文章列表数据
     */
    override fun showList(finish: Boolean, result: List<Any?>) {
        // Runs for every list response, whatever its size.
        vHomeRefreshLayout.finishLoadMoreWithNoMoreData()//结束刷新
        loadedCount += result.size
        // This is the state showHeaderData sets up when the first page came back empty: hasMore 0,
        // page 1 and nothing counted.
        if (hasMore == 0 && page ==1 && loadedCount==0) {//首次加载就没有数据
            // Its reload callback starts a full refresh through onRefresh.
            emptyItem = CommonEmptyReloadPresenter(true, {
                vHomeRefreshLayout.autoRefresh()      //重新刷新数据
            })
            // With the follow filter, a logged-out user gets a login prompt instead of the plain
            // empty state.
            if (filterType == "follow" ) {
                if (!UserLoginManager.instanceHolder.getInstance().isLoggedIn()) {
                    val loginEmptyItem = EmptyStateFactory.createLoginPrompt(
                    ) {

                        // The prompt's action opens the login screen.
                        UserLoginActivity.launcher.start(true)
                    }
                    // 使用创建好的项目
                    feedAdapter?.setDataList(Collections.singletonList(loginEmptyItem))
                } else {

                    val emptyItem = EmptyStateFactory.createEmptyState()
                    // 使用创建好的项目
                    feedAdapter?.setDataList(Collections.singletonList(emptyItem))
                }
            } else {

                val emptyItem = EmptyStateFactory.createEmptyState()
                // 使用创建好的项目
                feedAdapter?.setDataList(Collections.singletonList(emptyItem))
            }
        } else {
            // Any other response is appended, even an empty one, and an empty item left from an
            // earlier empty state is removed once this branch runs.
            feedAdapter?.appendList(result)
            emptyItem?.run {//刷新加载到数据的时候
                feedAdapter?.removeItem(this)
                emptyItem = null
            }
        }

        //如果返回数据不足10条
        if (result.size < 10 && hasMore == 1) {
            // Example: page 3 returns 4 items, so hasMore becomes 0 and page 0, and the next load
            // more asks for page 1 with hasMore 0.
            hasMore = 0
            page = 0
        }
    }

    /**
     * 展示sports
     */
    override fun showSports(sportTabs: List<VHomeSportModel>?) {
        // A null list and an empty list of sport tabs hide the tab bar.
        val shouldHide = sportTabs?.isNotEmpty() != true
        if (shouldHide) {
            articleTableLayout.visibility = View.GONE
            return
        } else {
            articleTableLayout.visibility = View.VISIBLE
        }
        // Only whether sportTabs is empty matters here; the two titles are fixed, and their order
        // matches onTabSelect's positions.
        val mTabs =mutableListOf<String>()
        mTabs.add("足球")
        mTabs.add("篮球")
        articleTableLayout.setTabData(mTabs.toTypedArray())

    }

    /**
     * 接口响应头部信息数据，列表数据
     */
    override fun showHeaderData(
        banners: List<CommonAdsResp>?,
        hotMatches: List<VHomeHotMatchModel>?,
        walls: List<DiscoveryProfessorWallModel>?,
        wallFilter: VHomeFilterResponse?,
        result: List<Any?>

    ) {

        // The top section becomes visible with the first header response.
        vHomeTopLayout.visibility = View.VISIBLE

        // Ends the pull refresh and closes the loading dialog that reloadData opens.
        vHomeRefreshLayout.finishRefresh()//结束刷新
        dismissLoadingFloatDialog()

        // The first page replaces the feed for refresh, reload and filter requests alike.
        feedAdapter?.setDataList(result)
        // Only requestType 1 rebuilds the header sections; filter taps (2) keep them as they are.
        if (requestType == 1){//刷新
            renderBanner(banners)

            renderHotMatches(hotMatches)

            renderExpertWall(walls)

            renderFilter(wallFilter)
        }
        // Counts the first page, so showList's empty check only sees zero when this page was
        // empty.
        loadedCount += result.size
        //如果返回数据不足10条
        if (result.size < 10 && hasMore == 1) {
            // Example: a refresh returning 6 items sets loadedCount 6, hasMore 0 and page 1, then
            // requests page 1 with requestType 3; with 0 items, loadedCount stays 0, which matches
            // showList's empty test.
            hasMore = 0
            page = 1
            requestType = 3
            this@VHomeFragment.presenter?.let {
                it.loadData(
                    requestType,page, sportType, lotteryMode, hasMore,filterType,filterKey
                )
            }
        }
    }

    /**
     * Lets other code register the empty item that the next showList with data removes.
     */
    fun setEmptyItem(item:CommonEmptyReloadPresenter?){
        emptyItem=item
    }

    /**
     * The presenter is released and the feed cleared before the base class finishes destruction.
     */
    override fun onDestroy() {
        presenter?.onDestroy()
        feedAdapter?.clearDataList()
        super.onDestroy()
    }

}

/*
 * Drives a two-mode list screen. Its header holds a banner, a row of filter tabs with a
 * four-column grid of wall users under them, and a sort selector, all filled from the
 * onProfessorDataLoaded callback. An ExpertTabPresenter attached in initAfterCreate is asked for
 * data through loadPage, and results come back through showData, which replaces the list, or
 * appendData, which extends it; both also settle the refresh layout's refresh or load-more state.
 * The two tab labels set pageNo to 1 or 2, and the sort selector is shown only for 2. sortType and
 * filterType survive reloads, so a rebuilt header keeps the current choice.
 */
package com.cynoria.modules.discovery.business.pages

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.itemdecoration.RvGridItemDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.core.view.rv.setDefault
import com.cynoria.core.view.rv.setPreLoadMoreHandler
import com.cynoria.modules.R
import com.cynoria.modules.analytics.AnalyticsReporter
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.businesscommon.event.MetaAdTracker
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorRankBean
import com.cynoria.modules.discovery.business.model.DiscoveryProfessorWallModel
import com.cynoria.modules.discovery.business.model.ProfessorWallUserModel
import com.cynoria.modules.discovery.expert.ExpertTabPresenter
import com.cynoria.modules.discovery.business.vhs.DiscoveryProfessorFilterItemPresenter
import com.cynoria.modules.discovery.business.vhs.DiscoveryProfessorFilterListener
import com.cynoria.modules.discovery.business.vhs.DiscoveryProfessorWallItemPresenter
import com.cynoria.modules.discovery.business.vhs.ProfessorRankView
import com.cynoria.modules.home.business.maintab.tabbase.HomePageBaseFragment
import com.cynoria.modules.mine.business.login.BottomScrollSelectPop
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.scwang.smartrefresh.layout.constant.RefreshState
import kotlinx.android.synthetic.main.page_professor_fragment_layout.*
import java.util.Calendar

class DiscoveryPageProfessorFragment: HomePageBaseFragment(), DiscoveryProfessorView, ProfessorRankView {

    /**
     * Adapter for the main vertical list; showData replaces its items and appendData adds to them.
     */
    private var listAdapter: CommonSelfRefreshAdapter? = null
    /**
     * Adapter for the horizontal filter-tab row built by showFilterTabs.
     */
    private var filterAdapter: CommonSelfRefreshAdapter? = null
    /**
     * Adapter for the four-column wall grid filled by showWall each time a filter tab is chosen.
     */
    private var wallAdapter: CommonSelfRefreshAdapter? = null
    private var presenter: ExpertTabPresenter? = null
    /**
     * Set by the login observer and consumed once in onResume, so a login change reloads the page
     * the next time it resumes.
     */
    private var needRefresh = false
    /**
     * Current sort key, passed to every loadPage call; defaults to the first rank entry's type the
     * first time showSortFilter sees a non-empty list.
     */
    private var sortType: String? = null
    /**
     * Current filter-tab type, kept across header reloads so showFilterTabs reselects the same
     * tab.
     */
    private var filterType: String? = null
    /**
     * Chosen by the tab labels, 1 for the articles tab and 2 for the experts tab, and passed
     * unchanged to every loadPage call; nothing here increments it.
     */
    private var pageNo = 1
    /**
     * Ensures the first automatic refresh runs once, whichever of initAfterCreate or
     * setUserVisibleHint first finds the view ready while visible.
     */
    private var hasShown = false
    /**
     * Stamped only in onRefresh; zero means no pull refresh has happened yet, which disables the
     * staleness check in setUserVisibleHint.
     */
    private var lastRefreshTime = 0L

    override fun getContentRecyclerView(): RecyclerView? {
        return professorList
    }

    override fun onProfessorDataLoaded(
        banners: List<CommonAdsResp>?,
        wallModels: List<DiscoveryProfessorWallModel>?,
        ranks: List<DiscoveryProfessorRankBean>?
    ) {
        if (isUnSafeState()) {
            return
        }
        // The sections are filled in this order: banner, then the filter tabs (which also draw the
        // wall for the selected tab), then the sort label.
        professorTitleLayout.visibility = View.VISIBLE
        showBanner(banners)
        showFilterTabs(wallModels)
        showSortFilter(ranks)
    }

    override fun showData(data: List<Any>?) {
        if (isUnSafeState()) {
            return
        }
        professorTitleLayout.visibility = View.VISIBLE
        // Closes the loading dialog opened by the tab-label clicks.
        dismissLoadingFloatDialog()
        if (professorRefreshLayout == null) {
            return
        }
        professorRefreshLayout.finishRefresh()
        // Load-more is re-enabled after each full reload, so paging can resume after an earlier
        // no-more-data state.
        professorRefreshLayout.setEnableLoadMore(true)
        listAdapter?.setDataList(data)
    }

    override fun appendData(data: List<Any>?) {
        if (isUnSafeState()) {
            return
        }
        if (professorRefreshLayout == null) {
            return
        }
        if (data?.isEmpty() == true) {
            professorRefreshLayout.finishLoadMore()
        } else {
            professorRefreshLayout.finishLoadMoreWithNoMoreData()
            listAdapter?.appendList(data)
        }
    }

    override fun showProfessorRank(list: List<DiscoveryProfessorRankBean>?, curType: String?) {
        list ?: return
        if (list.isEmpty()) {
            return
        }
        // Stays 0 when no entry matches curType; when several match, the last matching index wins
        // because the loop keeps overwriting it.
        var defaultIndex = 0
        val names = mutableListOf<String>()
        list.forEachIndexed { index, item ->
            names.add(item.name ?: "")
            if (curType == item.type) {
                defaultIndex = index
            }
        }
        val pop = BottomScrollSelectPop(context!!)
        pop.setItems(names)
        pop.show(defaultIndex) { i, _ ->
            sortType = list[i].type
            // The choice is stored before the reload is requested, so later loadPage calls from
            // paging or refresh carry the new sort key.
            presenter?.refreshAuthors(sortType, list[i].name)
            professorSortType.text = list[i].name
            val params = HashMap<String, String>()
            params["filter_name"] = list[i].name ?: ""
            AnalyticsReporter.reportAnnotatedEvent(
                "vzhan_oversea_expert_filter_click",
                params
            )
        }
    }

    private fun showBanner(list: List<CommonAdsResp>?) {
        if (list.isNullOrEmpty()) {
            pageProfessorBanner.visibility = View.GONE
            return
        }
        pageProfessorBanner.visibility = View.VISIBLE
        val lp = pageProfessorBanner.layoutParams as LinearLayout.LayoutParams
        // The banner height is 120/375 of the value from ScreenUtils.getScreenWidth(). For example, 750 gives a height of
        // 240.
        lp.height = (ScreenUtils.getScreenWidth() * 120) / 375
        pageProfessorBanner.setBannerData(list)
        // Runs for each banner cell: it loads the image URL into the cell and binds a click that
        // routes to the item's url and records an ad click with the item's url, content and id.
        pageProfessorBanner.loadImage { banner, any, view, i ->
            val item = any as? CommonAdsResp
            Glide.with(view.context).load(item?.imgUrl?.url).into(view as ImageView)
            view.setIntervalClickListener {
                SchemeRouter.route(view.context, item?.url)
                MetaAdTracker.trackAdClick(
                    "首页-海外专家广告位",
                    item?.url,
                    item?.content,
                    item?.id
                )
            }
        }
    }

    private fun showSortFilter(list: List<DiscoveryProfessorRankBean>?) {
        if (list.isNullOrEmpty()) {
            professorSortLayout.visibility = View.GONE
            return
        }
        // Only fills in a default; a sortType chosen earlier is kept even when the new list is
        // different.
        if (sortType.isNullOrEmpty()) {
            sortType = list[0].type
        }
        // If no entry's type equals sortType, the label keeps whatever text it already had.
        list.forEach {
            if (it.type == sortType) {
                professorSortType.text = it.name
            }
        }
        // The listener is re-registered on every header load and captures this call's list, so the
        // popup always offers the latest ranks.
        professorSortLayout.setIntervalClickListener {
            showProfessorRank(list, sortType)
        }
    }

    private fun showFilterTabs(list: List<DiscoveryProfessorWallModel>?) {
        if (list.isNullOrEmpty()) {
            professorFilterRecycler.visibility = View.GONE
            return
        }
        professorFilterRecycler.visibility = View.VISIBLE
        val presenterList: MutableList<DiscoveryProfessorFilterItemPresenter> = mutableListOf()
        if (filterType.isNullOrEmpty()) {
            filterType = list[0].type
        }
        // Falls back to the first tab when the stored filterType matches no entry in a new list;
        // filterType itself is not reset in that case.
        var curModel = list[0]
        list.forEach {
            if (it.type == filterType) {
                curModel = it
            }
        }
        val curType = curModel.type
        // The wall is drawn for the selected tab before the tab presenters are built, so it
        // appears even if no tab is ever clicked.
        showWall(curModel)
        list.forEach {
            val item = DiscoveryProfessorFilterItemPresenter(it, curType)
            item.listener = (object : DiscoveryProfessorFilterListener {
                override fun onSelectionChanged(
                    model: DiscoveryProfessorWallModel?,
                    newType: String?
                ) {
                    // The selection is written back to the fragment before the wall is redrawn and
                    // the presenters are updated, so a later header reload restores this tab.
                    filterType = model?.type
                    list.forEach {
                        if (it.type == model?.type) {
                            showWall(model)
                        }
                    }
                    presenterList.forEach {
                        if (it is DiscoveryProfessorFilterItemPresenter) {
                            it.selected = filterType
                        }
                    }
                }
            })
            presenterList.add(item)
        }
        filterAdapter?.setDataList(presenterList)
    }

    private fun showWall(model: DiscoveryProfessorWallModel?) {
        if (model == null || model.list.isNullOrEmpty()) {
            professorWallRecycler.visibility = View.GONE
            return
        }
        professorWallRecycler.visibility = View.VISIBLE
        val wallList: MutableList<DiscoveryProfessorWallItemPresenter> = mutableListOf()
        val wallData: MutableList<ProfessorWallUserModel> = mutableListOf()
        // More than 8 users: show the first 7 and a trailing "more" cell
        if (model.list.size > 8) {
            wallData.addAll(model.list.subList(0, 7))
            val moreIcon = ProfessorWallUserModel()
            moreIcon.wallValue = "moreProfessor"
            wallData.add(moreIcon)
        } else {
            wallData.addAll(model.list)
        }
        // A list of 12 users becomes 7 users plus the "more" cell, 8 cells in all, which fills two
        // rows of the four-column grid. A list of exactly 8 is shown whole.
        wallData.forEach {
            val presenter = DiscoveryProfessorWallItemPresenter(it, model)
            wallList.add(presenter)
        }
        wallAdapter?.setDataList(wallList)
        val params = HashMap<String, String>()
        params["tab_name"] = model.name ?: ""
        // Reported on every wall draw, including the one made when the header first loads, not
        // only on tab clicks.
        AnalyticsReporter.reportAnnotatedEvent(
            "vzhan_oversea_wall_switch",
            params
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.page_professor_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        super.initAfterCreate(contentView, savedInstanceState)
        // The presenter must be created and attached before any loadPage call below, because every
        // call goes through the nullable reference and is silently skipped when it is null.
        presenter = ExpertTabPresenter()
        presenter?.attachView(this)

        filterAdapter = CommonSelfRefreshAdapter()
        professorFilterRecycler.adapter = filterAdapter
        professorFilterRecycler.layoutManager = LinearLayoutManager(
            context,
            RecyclerView.HORIZONTAL,
            false
        )

        wallAdapter = CommonSelfRefreshAdapter()
        professorWallRecycler.adapter = wallAdapter
        professorWallRecycler.layoutManager = GridLayoutManager(context, 4)
        professorWallRecycler.addItemDecoration(
            RvGridItemDecoration(0, DpiUtil.dp2px(12f))
        )

        listAdapter = CommonSelfRefreshAdapter()
        professorList.setDefault()
        professorList.layoutManager = LinearLayoutManager(context)
        professorList.adapter = listAdapter
        // Paging is only requested while the refresh layout is idle and the presenter reports it
        // is not loading, which keeps scroll-triggered preloads from stacking on a running refresh
        // or load-more.
        professorList.setPreLoadMoreHandler {
            if (professorRefreshLayout == null) {
                return@setPreLoadMoreHandler
            }
            if (professorRefreshLayout.getState() == RefreshState.None) {
                if (presenter?.isLoading() == false) {
                    presenter?.loadPage(pageNo, false, sortType)
                }
            }
        }
        professorRefreshLayout.setOnRefreshLoadMoreListener(object : com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                // Records when the last full reload started, for the staleness check in
                // setUserVisibleHint.
                lastRefreshTime = Calendar.getInstance().timeInMillis
                presenter?.loadPage(pageNo, true, sortType)
            }

            override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
                presenter?.loadPage(pageNo, false, sortType)
            }

        })

        UserLoginManager.getInstanceHolder().bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(isLogin: Boolean) {
                needRefresh = true
            }
        })

        // Hidden at start to match the articles tab, which is the default selection.
        professorSortLayout.visibility = View.GONE

        professorAllArticles.setIntervalClickListener {
            showLoadingFloatDialog()
            // Switching tabs resets to a full reload with pageNo 1; sortType is still passed even
            // though the sort selector is hidden in this mode.
            pageNo = 1
            professorAllArticles.setTextColor(Color.parseColor("#222222"))
            professorAllArticles.setTypeface(null, Typeface.BOLD)
            professorAllPro.setTextColor(Color.parseColor("#666666"))
            professorAllPro.setTypeface(null, Typeface.NORMAL)
            professorSortLayout.visibility = View.GONE
            presenter?.loadPage(pageNo, true, sortType)
            val params = HashMap<String, String>()
            params["tab_name"] = "全部方案"
            AnalyticsReporter.reportAnnotatedEvent(
                "vzhan_oversea_article_expert_switch",
                params
            )
        }
        professorAllPro.setIntervalClickListener {
            showLoadingFloatDialog()
            pageNo = 2
            professorAllPro.setTextColor(Color.parseColor("#222222"))
            professorAllPro.setTypeface(null, Typeface.BOLD)
            professorAllArticles.setTextColor(Color.parseColor("#666666"))
            professorAllArticles.setTypeface(null, Typeface.NORMAL)
            professorSortLayout.visibility = View.VISIBLE
            presenter?.loadPage(pageNo, true, sortType)
            val params = HashMap<String, String>()
            params["tab_name"] = "全部专家"
            AnalyticsReporter.reportAnnotatedEvent(
                "vzhan_oversea_article_expert_switch",
                params
            )
        }

        // Reports the articles tab as the initial selection when the view is set up, mirroring the
        // event sent by that tab's click.
        val params = HashMap<String, String>()
        params["tab_name"] = "全部方案"
        AnalyticsReporter.reportAnnotatedEvent(
            "vzhan_oversea_article_expert_switch",
            params
        )

        // Covers the case where the page is already visible when its view is created, since
        // setUserVisibleHint would have skipped the refresh while the refresh layout was still
        // null.
        if (userVisibleHint && !hasShown) {
            hasShown = true
            refreshData()
        }
    }

    override fun onDestroy() {
        // After this the presenter is null, so any late callback path that calls through presenter
        // does nothing.
        presenter?.onDestroy()
        presenter = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            needRefresh = false
            refreshData()
        }
    }

    /**
     * autoRefresh makes the layout start a refresh, which runs the onRefresh listener set in
     * initAfterCreate, so every reload path goes through that listener and updates
     * lastRefreshTime.
     */
    private fun refreshData() {
        if (professorRefreshLayout == null) {
            return
        }
        professorRefreshLayout.autoRefresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !hasShown && professorRefreshLayout != null) {
            hasShown = true
            refreshData()
        } else if (isVisibleToUser && lastRefreshTime > 0) {
            val currentTime = Calendar.getInstance().timeInMillis
            if (currentTime - lastRefreshTime > getCacheDurationMs()) {
                refreshData()
            }
        }
    }

    override fun getEventPageName(): String {
        return "page_found_pro_list"
    }

    override fun getEventPageId(): String {
        return "发现专家列表"
    }

}

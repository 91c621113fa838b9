/*
 * Shows the followed users' feed: a row of filter chips above an article list inside a
 * SmartRefreshLayout. Pull-to-refresh, load-more, a near-end preload, chip clicks, login changes
 * and follow changes all end in presenter.loadData, with true for the first page and false for the
 * next. The presenter answers through showData or appendData and then the finish callbacks. The
 * first load runs once, guarded by hasLoaded, from whichever comes later: view creation or the
 * page becoming visible.
 */
package com.cynoria.modules.home.business.maintab.tabfollow

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.resources.ColorUtils
import com.cynoria.core.view.rv.clearDefaultAnim
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.core.view.rv.setPreLoadMoreHandler
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.vhs.empty.EmptyDecorationHelper
import com.cynoria.modules.home.business.maintab.model.HomePageFilterModel
import com.cynoria.modules.home.business.maintab.tabbase.HomePageBaseFragment
import com.cynoria.modules.home.business.maintab.tabpredict.filter.LineFilterListener
import com.cynoria.modules.home.business.maintab.tabpredict.filter.LineFilterPresenter
import com.cynoria.modules.home.business.video.VideoPlayManager
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UpdateCallback
import com.cynoria.modules.mine.service.UserFollowManager
import com.cynoria.modules.mine.service.UserLoginManager
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smartrefresh.layout.constant.RefreshState

/**
 * 关注的用户信息列表
 */
class PageFollowFragment : HomePageBaseFragment(), FollowPageView, LineFilterListener {

    /**
     * Created in initAfterCreate, so every call made before then goes through ?. and does nothing.
     */
    private var presenter: FollowPagePresenter? = null

    /**
     * showData replaces its items and appendData adds to them.
     */
    private var articleAdapter: CommonSelfRefreshAdapter? = null
    private var filterAdapter: CommonSelfRefreshAdapter? = null

    /**
     * The one chip currently selected; onFilterClick compares against it so that clicking the same
     * chip again does nothing.
     */
    private var selectedFilter: LineFilterPresenter? = null

    /**
     * Keeps the first-page autoRefresh to a single run, whether initAfterCreate or
     * setUserVisibleHint triggers it.
     */
    private var hasLoaded = false

    override fun getLayoutId(): Int = R.layout.home_main_page_follow_fragment

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        super.initAfterCreate(contentView, savedInstanceState)
        // The presenter is built and bound before anything below that can call loadData.
        val followPresenter =
            FollowTabPresenterImpl()
        this.presenter = followPresenter
        followPresenter.bindView(this)

        articleAdapter = CommonSelfRefreshAdapter()
        view!!.findViewById<RecyclerView>(R.id.articleList).adapter = articleAdapter
        view!!.findViewById<RecyclerView>(R.id.articleList).layoutManager =
            LinearLayoutManager(view!!.findViewById<RecyclerView>(R.id.articleList).context)

        // Runs as the list nears its end. It does nothing when the presenter reports no more
        // pages, and it loads only while the refresh layout is idle, so it never overlaps a
        // pull-refresh or load-more already running.
        view!!.findViewById<RecyclerView>(R.id.articleList)
            .setPreLoadMoreHandler {
                if (presenter?.canLoadMore() != true) {
                    return@setPreLoadMoreHandler
                }
                if (view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).state == RefreshState.None) {
                    presenter?.loadData(false)
                }
            }

        // Must come after the presenter is set, because it passes the default filter to
        // presenter.selectFilter; called earlier, that selection would be dropped.
        initFilterList()

        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            //刷新监听事件
            this.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    //加载更多
                    presenter?.loadData(false)
                }

                override fun onRefresh(refreshLayout: RefreshLayout) {
                    //下拉刷新
                    presenter?.loadData(true)
                }
            })
        }

        // A login or logout reloads the first page.
        UserLoginManager.getInstanceHolder()
            .bindObserver(this, object : LoginStateAdapter() {
                override fun onLoginStateChanged(isLogin: Boolean) {
                    presenter?.loadData(true)
                }
            })
        //监听关注变化
        UserFollowManager.getInstanceHolder().addObserver(this, "all", object : UpdateCallback {
            // Any follow change reloads the first page; id and source are ignored.
            override fun onUpdate(id: String, source: Int) {
                //刷新列表
                presenter?.loadData(true)
            }
        })
        // A page made visible before its view existed loads now; posted, so that the results
        // come once the view counts as created.
        if (userVisibleHint && !hasLoaded) {
            // Set before posting, so a setUserVisibleHint call in between cannot start a second
            // load.
            hasLoaded = true
            // view is checked again inside the post because the view may be gone by the time it
            // runs.
            contentView.post { view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh() }
        }
    }

    /**
     * Builds four chips in a flex layout and preselects the first one. Only the filter is set
     * here; the load comes later, from the first autoRefresh.
     */
    private fun initFilterList() {
        filterAdapter = CommonSelfRefreshAdapter()
        view!!.findViewById<RecyclerView>(R.id.filterList).adapter = filterAdapter
        view!!.findViewById<RecyclerView>(R.id.filterList).clearDefaultAnim()
        view!!.findViewById<RecyclerView>(R.id.filterList).layoutManager = FlexboxLayoutManager(
                view!!.findViewById<RecyclerView>(R.id.filterList).context
        )
        val tempList = ArrayList<LineFilterPresenter>()

        val overseas = LineFilterPresenter(
            HomePageFilterModel(
                "follow_filter_overseas",
                "海外专家"
            ), this
        )
        // The default chip is marked selected, stored, and sent to the presenter, so the first
        // load already uses this filter.
        overseas.setSelected(true)
        selectedFilter = overseas
        presenter?.selectFilter("follow_filter_overseas")
        tempList.add(
            overseas
        )
        tempList.add(
            LineFilterPresenter(
                HomePageFilterModel(
                    "follow_filter_dv",
                    "大V号"
                ), this
            )
        )
        tempList.add(
            LineFilterPresenter(
                HomePageFilterModel(
                    "follow_filter_infomation",
                    "资讯"
                ), this
            )
        )
        tempList.add(
            LineFilterPresenter(
                HomePageFilterModel(
                    "follow_filter_video",
                    "视频"
                ), this
            )
        )
        filterAdapter?.setDataList(tempList)
    }

    /**
     * A null chip or the chip already selected is ignored. Otherwise the old chip is cleared and
     * redrawn, the new one is set and redrawn, and its id goes to the presenter, which gets null
     * if the chip has no item data. autoRefresh then reaches onRefresh and loadData(true).
     */
    override fun onFilterClick(model: LineFilterPresenter?) {
        if (model == null || model == selectedFilter) {
            return
        }
        selectedFilter?.setSelected(false)
        selectedFilter?.refreshSelf()

        selectedFilter = model
        selectedFilter?.setSelected(true)
        selectedFilter?.refreshSelf()

        val modelData = model.getItemData()
        val id = modelData?.id
        presenter?.selectFilter(id)

        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
    }

    override fun showData(data: List<Any>?) {
        super.showData(data)
        // Nothing is touched when isUnSafeState reports true; the same guard appears in the other
        // callbacks below.
        if (isUnSafeState()) {
            return
        }
        // The decoration is applied before the items are set, using the 1 dp gap declared below.
        EmptyDecorationHelper.applyDecoration(
            data,
            view?.findViewById<RecyclerView>(R.id.articleList),
            itemGap
        )
        articleAdapter?.setDataList(data)
    }

    override fun appendData(data: List<Any>?) {
        super.appendData(data)
        if (isUnSafeState()) {
            return
        }
        articleAdapter?.appendList(data)
    }

    override fun finishRefresh(isSuccess: Boolean, loadAll: Boolean) {
        if (isUnSafeState()) {
            return
        }
        // Waits 100 ms and passes the negation of loadAll as the third argument; for example,
        // loadAll false gives true.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.finishLoadMore(100, isSuccess, !loadAll)
    }

    override fun finishLoadMore(isSuccess: Boolean, loadAll: Boolean) {
        if (isUnSafeState()) {
            return
        }
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.finishRefresh(100, isSuccess, !loadAll)
    }

    /**
     * The base class uses this list in initAfterCreate.
     */
    override fun getContentRecyclerView(): RecyclerView? {
        return view?.findViewById<RecyclerView>(R.id.articleList)
    }

    override fun onDestroy() {
        // The presenter is released before the fragment's own teardown.
        presenter?.onDestroy()
        super.onDestroy()
    }

    //item 之间的间距=1dp
    private val itemGap = RvMiddleItemGap(
        DpiUtil.dp2px(1f), false, ColorUtils.getColorInt(
            R.color.c_F5F5F5
        )
    )

    /**
     * This can be called before the view exists. The refresh layout is then null, hasLoaded stays
     * false, and initAfterCreate does the first load instead.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!hasLoaded) {
            val refreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            if (isVisibleToUser && refreshLayout != null) {
                //请求第一页数据
                hasLoaded = true
                refreshLayout.autoRefresh()
            }
        }
        if (!isVisibleToUser) {
            Log.i("dev", "follow 不可见")
        }
    }

    override fun getVideoScene(): String {
        // Gives "PageFollowFragment", the tag this page's videos are played and stopped under.
        return PageFollowFragment::class.java.simpleName
    }

    override fun onPageStopped(isStopped: Boolean) {
        super.onPageStopped(isStopped)
        // Runs for either value of isStopped and stops every video tagged with this page's scene.
        VideoPlayManager.getInstanceLazy().stopByTag(getVideoScene())
    }

}

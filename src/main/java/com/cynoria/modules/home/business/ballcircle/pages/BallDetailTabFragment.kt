/*
 * Shows one tab's list on a ball-circle detail page, filling a CommonSelfRefreshAdapter from a
 * BallDetailTabPresenter that is created on first use. The presenter sends results back through
 * the IBallDetailTabView methods: setDataList and setLoadMoreEnabled after a page-1 load, and
 * appendDataList and finishRefresh after a next-page load. Pulling up for more asks for the next
 * page and notifies refreshListener. The presenter is released with the view, so the next view
 * creation builds a new one and requests page 1 again.
 */
package com.cynoria.modules.home.business.ballcircle.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import kotlinx.android.synthetic.main.ball_circle_detail_tab_fragment.*

/**
 * 球圈详情 Tab 页：全部 / 精华列表。
 */
class BallDetailTabFragment : BaseEventChildPageFragment(), IBallDetailTabView, ILoadMoreListener {

    /**
     * 1：全部；2：精华。
     */
    var tabType: Int? = null

    // Set this and tabType before the presenter is first built; the presenter takes copies in its
    // constructor, so later changes do not reach an existing presenter.
    var ballCircleId: String? = null

    // Goes true on the first setDataList and never goes back to false, even if the view is
    // recreated.
    var dataLoaded = false
        private set

    // May stay null, in which case the refresh notices and the load-more toggle go nowhere.
    var refreshListener: BallDetailTabRefreshCallback? = null

    // Null until getPresenter runs and again after onDestroyView; initAfterCreate uses that null
    // to decide whether page 1 must be fetched.
    private var presenter: IBallDetailTabPresenter? = null
    // Kept across view recreation and emptied only in onDestroy, so a rebuilt list shows the items
    // already held.
    private var adapter: CommonSelfRefreshAdapter? = null

    // Only tab types 1 and 2 have names; any other value, including null, gives null.
    override fun getEventPageName(): String? {
        return when (tabType) {
            1 -> "page_ball_circle_detail_all"
            2 -> "page_ball_circle_detail_most_value"
            else -> null
        }
    }

    override fun getEventPageId(): String? {
        return when (tabType) {
            1 -> "球圈详情全部列表"
            2 -> "球圈详情精华列表"
            else -> null
        }
    }

    override fun getLayoutId(): Int = R.layout.ball_circle_detail_tab_fragment

    override fun genContentView(inflater: LayoutInflater, container: ViewGroup?): Nothing? = null

    // A null tabType falls back to 1. The view is attached right after construction, so the first
    // loadData callback already reaches this fragment.
    fun getPresenter(): IBallDetailTabPresenter? {
        if (presenter == null) {
            val created = BallDetailTabPresenter(ballCircleId, tabType ?: 1)
            presenter = created
            created.attachView(this)
        }
        return presenter
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        putEventParam("ball_circle_id", ballCircleId ?: "")
        // setDataList may already have made the adapter if a page arrived before the view existed;
        // reusing it keeps that page.
        if (adapter == null) {
            adapter = CommonSelfRefreshAdapter()
        }
        ballCircleDetailRv.adapter = adapter
        ballCircleDetailRv.layoutManager = LinearLayoutManager(contentView.context)
        ballCircleDetailRv.addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(1f),
                false,
                ContextCompat.getColor(contentView.context, R.color.c_F5F5F5),
                DpiUtil.dp2px(16f),
                DpiUtil.dp2px(16f),
            )
        )
        // 上拉加载：请求下一页
        pullRefreshLayout.setOnLoadMoreListener {
            refreshListener?.onRefreshRequested()
            // A false refresh asks for pageIndex + 1; for example, after page 2 it requests page
            // 3.
            getPresenter()?.loadData(false)
        }
        // A view rebuilt after onDestroyView dropped the presenter asks for page 1 again, so the
        // fresh presenter's paging starts over with the list it replaces.
        if (presenter == null) {
            getPresenter()?.loadData(true)
        }
    }

    // Only forwarded to refreshListener; pullRefreshLayout is not changed here.
    override fun setLoadMoreEnabled(enabled: Boolean) {
        refreshListener?.setRefreshEnabled(enabled)
    }

    // The first page can come before the pager has made this page's view: the adapter keeps it
    // for the view to take.
    override fun setDataList(dataList: List<Any>?) {
        if (adapter == null) {
            adapter = CommonSelfRefreshAdapter()
        }
        // Also set when the list is only the presenter's no-data or error placeholder.
        if (!dataLoaded) {
            dataLoaded = true
        }
        adapter?.setDataList(dataList)
    }

    override fun appendDataList(dataList: List<Any>?) {
        // Next pages and load-finish signals touch the layout, so they are dropped while
        // isViewUncreated() reports true.
        if (isViewUncreated()) {
            return
        }
        adapter?.appendList(dataList)
    }

    override fun finishRefresh(success: Boolean, hasMore: Boolean) {
        if (isViewUncreated()) {
            return
        }
        // The third argument is !hasMore, so an empty next page marks the end of the list.
        pullRefreshLayout?.finishLoadMore(300, success, !hasMore)
        refreshListener?.onRefreshFinished()
    }

    // Calls loadData(true), which reloads from page 1 and replaces the list, while the pull
    // gesture appends the next page.
    override fun onLoadMore() {
        getPresenter()?.loadData(true)
    }

    override fun onDestroy() {
        adapter?.clearDataList()
        // The presenter is often already null here, because onDestroyView has released it.
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching first means responses still in flight find no view and are ignored.
        presenter?.onDestroy()
        presenter = null
    }
}

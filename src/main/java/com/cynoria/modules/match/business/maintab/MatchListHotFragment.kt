/*
 * Shows the hot-match list in a RecyclerView inside a SmartRefreshLayout, fed by a
 * HotMatchPresenter through the MatchHotView callbacks. Pull-to-refresh requests earlier pages
 * with ever lower page numbers, and load-more requests later pages with rising numbers. Each
 * counter is moved before its request and stepped back when that request fails. The first page
 * arrives through onFirstPageLoaded, which sets the optional banner, fills the adapter and scrolls
 * to the presenter's position. Later pages are inserted at the head or appended at the tail, and
 * the refresh icon resets both counters and reloads.
 */
package com.cynoria.modules.match.business.maintab

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.moveToPosition
import com.cynoria.core.view.rv.setDefault
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventFragment
import com.cynoria.modules.businessbase.vhs.empty.CommonEmptyReloadPresenter
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.router.SchemeRouter
import com.cynoria.modules.businesscommon.ads.CommonAdsResp
import com.cynoria.modules.hotmatch.presenter.HotMatchPresenter
import com.cynoria.modules.main.business.MainSpManager
import com.cynoria.modules.match.business.hot.datastruct.HotMatchFloatHandler
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import java.util.Collections

class MatchListHotFragment : BaseEventFragment(), MatchHotView {

    /**
     * Starts at 0, so the first load-more asks for page 1.
     */
    private var forwardPage: Int = 0 //前向分页，即上拉加载
    /**
     * Starts at 1 because the startup autoRefresh decrements before requesting, so the first
     * request is page 0.
     */
    private var backwardPage: Int = 1 //后向分页，即下拉刷新

    private var presenter: HotMatchPresenter? = null
    private val adapter = CommonSelfRefreshAdapter()
    /**
     * Copy of the last first-page list; head and tail pages are not added to it.
     */
    private val dataList = arrayListOf<Any>()

    /**
     * Marks the stored page cache as hot_match and clears its league and tournament filters;
     * nothing is written when no cache has been saved.
     */
    private fun resetHotCache() {
        val pageCache = MainSpManager.instance.sp.getObjectFromJson("match_page_cache", MatchPageCache::class.java)
        if (pageCache != null) {
            pageCache.cacheSport = "hot_match"
            pageCache.cacheLinearFilter = null
            pageCache.cacheTournamentFilter = null
            MainSpManager.instance.sp.saveObjectAsJson("match_page_cache", pageCache)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.hot_match_fragment_list_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        resetHotCache()

        requireView().findViewById<RecyclerView>(R.id.hotMatchList).apply {
            setDefault()
            layoutManager = LinearLayoutManager(contentView.context)
            addItemDecoration(
                RvMiddleItemGap(
                    DpiUtil.dp2px(4f), false, ContextCompat.getColor(contentView.context,
                        R.color.c_F7F7F8), 0, 0, true
                )
            )
            // The this@ qualifier is needed because inside apply, adapter would resolve to the
            // RecyclerView's own property.
            adapter = this@MatchListHotFragment.adapter
        }
        // 浮动标题
        requireView().findViewById<RecyclerView>(R.id.hotMatchList).addOnScrollListener(
            HotMatchFloatHandler(contentView, adapter)
        )
        // Created before autoRefresh below, because the refresh listener calls into the presenter.
        presenter = HotMatchPresenter().apply {
            attachView(this@MatchListHotFragment)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).apply {
            setEnableLoadMore(true)
            setEnableRefresh(true)
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Decrement first, then check: pages 0 down to -6 are requested. Starting from
                    // 1, seven pulls ask for 0, -1 … -6 and the eighth only ends the animation,
                    // while the counter keeps dropping.
                    backwardPage--
                    if (backwardPage < -6) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).finishRefresh()
                    } else {
                        presenter?.loadMatches(backwardPage)
                    }
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Pages 1 and 2 are requested; once the counter passes 2 the footer shows no
                    // more data.
                    forwardPage++
                    if (forwardPage > 2) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).finishLoadMoreWithNoMoreData()
                    } else {
                        presenter?.loadMatches(forwardPage)
                    }
                }

            })
        }
        // 启动前, 先拉取接口
        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).autoRefresh()

        // 手动点击刷新
        requireView().findViewById<View>(R.id.hotMatchRefreshIcon).setIntervalClickListener(2000) {
            // 悬浮
            showLoadingFloatDialog()
            // 刷新方式
            backwardPage = 0
            // After this reset, the next pull asks for -1 and the next load-more asks for 1.
            forwardPage = 0
            // The loading dialog opened above is dismissed only in scrollToPosition and
            // onFirstPageLoaded.
            presenter?.refreshMatches()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the presenter along with the fragment and empties the adapter's list.
        presenter?.onDestroy()
        adapter.clearDataList()
    }

    override fun scrollToPosition(position: Int) {
        // 取消对话框展示
        dismissLoadingFloatDialog()

        // Posting to the list's queue runs the jump after pending work such as a layout pass.
        requireView().findViewById<RecyclerView>(R.id.hotMatchList).post {
            scrollToPositionInstant(position)
        }
    }

    override fun onFirstPageLoaded(success: Boolean, resp: CommonAdsResp?, position: Int, list: List<Any>?) {
        // Ends the refresh animation, marked failed when success is false, before any data
        // changes.
        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).finishRefresh(success)

        dismissLoadingFloatDialog()
        if (success) {
            if (resp == null) {
                requireView().findViewById<ImageView>(R.id.hotMatchBannerView).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.hotMatchBannerView).apply {
                    visibility = View.VISIBLE
                    Glide.with(this@MatchListHotFragment)
                        .load(resp.obitanImgUrl())
                        .placeholder(R.mipmap.banner_holder_two)
                        .into(this)
                }
                // The banner gets a click handler only when a jump URL is present.
                if (!resp.obitanJumpUrl().isNullOrEmpty()) {
                    requireView().findViewById<ImageView>(R.id.hotMatchBannerView).setIntervalClickListener {
                        SchemeRouter.route(context!!, resp.obitanJumpUrl())
                    }
                }
            }

            if (list == null || list.isEmpty()) {
                // An empty result sets the counter back to 1, so the placeholder's autoRefresh
                // requests page 0 again.
                backwardPage = 1
                adapter.setDataList(Collections.singletonList(CommonEmptyReloadPresenter(true,
                    { _ ->
                        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).autoRefresh()
                    })))
            } else {
                // The floating title appears only once real items exist.
                requireView().findViewById<View>(R.id.hotMatchFloatTitle).visibility = View.VISIBLE
                dataList.clear()
                dataList.addAll(list)
                adapter.setDataList(list)
                // Smooth scroll to the presenter-chosen position after the new items are laid out.
                requireView().findViewById<RecyclerView>(R.id.hotMatchList).post {
                    scrollToPositionSmooth(position)
                }
            }
        } else {
            // Undoes onRefresh's decrement so a retry asks for the same page; a no-data state
            // replaces the list.
            backwardPage++
            adapter.setDataList(Collections.singletonList(
                EmptyStateFactory.createNoData()
            ))
        }
    }

    private fun scrollToPositionSmooth(position: Int) {
        requireView().findViewById<RecyclerView>(R.id.hotMatchList).moveToPosition(position)
    }

    private fun scrollToPositionInstant(position: Int) {
        requireView().findViewById<RecyclerView>(R.id.hotMatchList).moveToPosition(position, false)
    }

    override fun onHeadDataLoaded(success: Boolean, list: List<Any>?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).finishRefresh(success)
        if (success) {
            if (list != null && list.isNotEmpty()) {
                // Pulled pages go in at index 0, ahead of existing items; an empty success changes
                // nothing.
                adapter.insertList(0, list)
            }
        } else {
            // Undoes onRefresh's decrement so the same page is asked for on the next pull.
            backwardPage++
        }

    }

    override fun onMoreDataLoaded(success: Boolean, list: List<Any>?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.hotMatchRefreshLayout).finishLoadMore(success)
        if (success) {
            if (list != null && list.isNotEmpty()) {
                adapter.appendList(list)
            }
        } else {
            // Undoes onLoadMore's increment so the failed page is retried on the next load-more.
            forwardPage--
        }
    }

}

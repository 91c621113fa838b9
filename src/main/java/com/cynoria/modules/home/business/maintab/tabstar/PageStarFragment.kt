/*
 * Shows a paged article list with pull-to-refresh and load-more, driven by a PageStarPresenter,
 * and plays at most one inline video at a time. initAfterCreate builds the RecyclerView and wires
 * the preload, refresh and load-more callbacks to presenter.loadData, then calls autoRefresh to
 * start the first load. The presenter answers through showData, appendData and the two finish
 * callbacks. After each load, when the tab is shown or started, and when scrolling stops, the
 * fragment stops videos for its scene and, on Wi-Fi only, marks as playing the item whose video
 * frame covers the screen's vertical centre. playingItem holds that item so that a switch can
 * clear the previous one.
 */
package com.cynoria.modules.home.business.maintab.tabstar

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.device.NetworkUtils
import com.cynoria.core.global.DeviceInfoState
import com.cynoria.core.view.rv.setPreLoadMoreHandler
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businesscommon.article.vhs.CommonArticleVideoPresenter
import com.cynoria.modules.home.business.maintab.tabbase.HomePageBaseFragment
import com.cynoria.modules.home.business.video.VideoPlayManager
import com.cynoria.modules.home.business.video.VideoPlayView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

class PageStarFragment : HomePageBaseFragment(), PageStarView {

    /**
     * Created and attached in initAfterCreate, and told to clean up in onDestroy.
     */
    private var presenter: PageStarPresenter? = null
    private var adapter: CommonSelfRefreshAdapter? = null
    /**
     * The one item currently set playing, or null. Every path that stops playback goes through
     * releasePlayingVideo, so this stays in step with the items.
     */
    private var playingItem: CommonArticleVideoPresenter? = null

    override fun getLayoutId(): Int {
        return R.layout.home_main_page_star_fragment
    }

    override fun getContentRecyclerView(): RecyclerView? {
        return view?.findViewById(R.id.articleList)
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        super.initAfterCreate(contentView, savedInstanceState)
        adapter = CommonSelfRefreshAdapter()
        with(view!!.findViewById<RecyclerView>(R.id.articleList)) {
            // Inside with(RecyclerView), a bare adapter means the RecyclerView's own property, so
            // the qualified name is needed to read the fragment's field.
            adapter = this@PageStarFragment.adapter
            layoutManager = LinearLayoutManager(context)
            // Adds a 1dp separator in colour c_F5F5F5 between items.
            addItemDecoration(
                RvMiddleItemGap(
                    DpiUtil.dp2px(1f),
                    false,
                    ContextCompat.getColor(this.context, com.cynoria.core.R.color.c_F5F5F5)
                )
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // A video is chosen only once the list comes to rest, not on every scroll
                    // step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        autoPlayVisibleVideo(recyclerView)
                    }
                }
            })
        }

        // Preloading asks for the next page only while the presenter reports more pages and the
        // refresh layout is idle (RefreshState.None), so it does not overlap a running refresh or
        // load-more. The presenter's mLoading flag also drops duplicate requests.
        view!!.findViewById<RecyclerView>(R.id.articleList).setPreLoadMoreHandler {
            presenter?.run {
                if (canLoadMore()) {
                    if (view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.state == RefreshState.None) {
                        presenter?.loadData(false)
                    }
                }
            }
        }

        // The presenter is attached before autoRefresh on the refresh layout triggers the first
        // load, so the refresh listener finds it non-null.
        presenter = PageStarPresenterImpl().also {
            it.attachView(this)
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).apply {
            // reloads the first page
            setOnRefreshListener {
                // Clears the playing mark before the list reloads, so an item from the old data is
                // not left marked playing.
                releasePlayingVideo()
                presenter?.loadData(true)
            }
            // loads the next page
            setOnLoadMoreListener {
                presenter?.loadData(false)
            }
            autoRefresh()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the tab is hidden, videos for this scene are stopped and cleared. When it is shown
        // again, a new video is chosen.
        if (hidden) {
            VideoPlayManager.getInstanceLazy().stopByTag(getVideoScene())
            releasePlayingVideo()
        } else {
            scheduleAutoPlay()
        }
    }

    override fun onPageStopped(fromPause: Boolean) {
        super.onPageStopped(fromPause)
        VideoPlayManager.getInstanceLazy().stopByTag(getVideoScene())
        releasePlayingVideo()
    }

    override fun onPageStarted(track: Boolean) {
        super.onPageStarted(track)
        scheduleAutoPlay()
    }

    private fun scheduleAutoPlay() {
        // Stopping and clearing come before the Wi-Fi check, so off Wi-Fi nothing is left playing
        // after this call. On Wi-Fi the choice is posted to the list with a 100 ms delay.
        if (isUnSafeState() || !inShowState()) return
        VideoPlayManager.getInstanceLazy().stopByTag(getVideoScene())
        releasePlayingVideo()
        if (!NetworkUtils.isWifiConnected()) return

        val recyclerView =
            view?.findViewById<RecyclerView?>(R.id.articleList) ?: return
        recyclerView.postDelayed(this::runAutoPlay, 100)
    }

    private fun runAutoPlay() {
        // The view is looked up again because the fragment's view may be gone by the time the
        // delayed task runs. In that case the task just returns.
        autoPlayVisibleVideo(view?.findViewById(R.id.articleList) ?: return)
    }

    // Starts the first visible video whose frame covers the vertical center of the screen.
    private fun autoPlayVisibleVideo(recyclerView: RecyclerView) {
        if (isUnSafeState() || !inShowState()) return
        val layoutManager =
            recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (!NetworkUtils.isWifiConnected()) return

        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // For example, with DEVICE_HEIGHT 2000 the centre is 1000. A frame whose top is at 800 and
        // whose measuredHeight is 300 spans 800 to 1100, so it is picked.
        val centerY = DeviceInfoState.DEVICE_HEIGHT / 2
        var targetItem: CommonArticleVideoPresenter? = null

        for (i in first..last) {
            val itemData =
                adapter?.getItem(i) as? CommonArticleVideoPresenter ?: continue
            val itemView = layoutManager.findViewByPosition(i) ?: continue
            val videoView = itemView.findViewById<VideoPlayView?>(R.id.videoFrame) ?: continue
            // location is one shared buffer that is overwritten on each call. Index 1 holds the
            // frame's top edge in screen coordinates.
            videoView.getLocationOnScreen(location)
            if (location[1] <= centerY && centerY <= location[1] + videoView.measuredHeight) {
                targetItem = itemData
                break
            }
        }
        if (targetItem == null) return
        // If the centred item is already playing, nothing changes. Otherwise the old item is
        // turned off before the new one is turned on.
        if (targetItem != playingItem) {
            playingItem?.setPlaying(false)
            targetItem.setPlaying(true)
            playingItem = targetItem
        }
    }

    private fun releasePlayingVideo() {
        playingItem?.setPlaying(false)
        playingItem = null
    }

    override fun finishLoadMore(success: Boolean, hasMore: Boolean) {
        if (isUnSafeState()) return
        // The presenter calls this when a first-page load ends. It closes the layout's refresh
        // state after 100 ms and passes !hasMore as the no-more-data flag.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.finishRefresh(100, success, !hasMore)
        scheduleAutoPlay()
    }

    override fun finishRefresh(success: Boolean, hasMore: Boolean) {
        if (isUnSafeState()) return
        // The presenter calls this when a next-page load ends. It closes the layout's load-more
        // state after 100 ms, flagging no more data when hasMore is false.
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
            ?.finishLoadMore(100, success, !hasMore)
        scheduleAutoPlay()
    }

    override fun showData(list: List<Any>?) {
        super.showData(list)
        if (isUnSafeState()) return
        // Replaces the adapter's whole list. After a refresh the presenter passes its own
        // accumulated list here.
        adapter?.setDataList(list)
    }

    override fun appendData(list: List<Any>?) {
        super.appendData(list)
        if (isUnSafeState()) return
        adapter?.appendList(list)
    }

    /**
     * The scene tag used by stopByTag, and passed through the presenter to createVideoItem when it
     * builds video items.
     */
    override fun getVideoScene(): String {
        return PageStarFragment::class.java.simpleName
    }

    override fun onDestroy() {
        // Runs before super, so the presenter drops its view and ignores results that arrive
        // later.
        presenter?.onDestroy()
        super.onDestroy()
    }

    private val location: IntArray = IntArray(2)
}

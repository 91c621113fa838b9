/*
 * Shows a titled horizontal carousel of ball circle items that advances one item every five
 * seconds. The init block wires the adapter, a horizontal layout manager, a snap helper and a
 * touch listener. onBind fills the list and calls tickToScroll, which posts mScrollRunnable on the
 * RecyclerView. The runnable scrolls forward and posts itself again, so one post keeps a loop
 * running until cancelScrollRunnable removes it on touch or recycle. The presenter's timestamp
 * carries the last scheduling time across rebinds.
 */
package com.cynoria.modules.home.business.recommend.holder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.common.util.DateUtils
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.rv.InfiniteRenderAdapter
import com.cynoria.modules.businessbase.view.rv.StartPageSnapHelper
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.home_list_rec_ball_circle_list.*
import kotlin.math.max

/**
 * 首页推荐球圈VH。
 */
class HomeRecBallCircleVh(context: Context, parent: ViewGroup) :
    BaseVh<BallCirclePresenter>
        (context, parent, R.layout.home_list_rec_ball_circle_list) {

    val context: Context = context

    private val mAdapter: InfiniteRenderAdapter =
        InfiniteRenderAdapter()
    private val mLayoutManager: LinearLayoutManager

    private fun cancelScrollRunnable() {
        recBallCircleRv.removeCallbacks(mScrollRunnable)
    }

    /**
     * Posting again after each step keeps the loop going; with one item or fewer it stops without
     * posting again.
     */
    private val mScrollRunnable = Runnable {
        val adapter: RecyclerView.Adapter<*>? = recBallCircleRv.adapter
        if (adapter?.itemCount ?: 0 > 1) {
            scrollToNext()
            startScrollRunnable()
        }
    }

    private fun scrollToNext() {
        val adapter: RecyclerView.Adapter<*>? = recBallCircleRv.adapter
        if ((adapter?.itemCount ?: 0) <= 1) {
            return
        }
        val manager: RecyclerView.LayoutManager? = recBallCircleRv.layoutManager
        val findFirstVisibleItemPosition =
            (manager as LinearLayoutManager).findFirstVisibleItemPosition()
        // Targets the item after the first visible one, for example from position 3 to 4.
        recBallCircleRv.smoothScrollToPosition(findFirstVisibleItemPosition + 1)
    }

    private fun startScrollRunnable(delay: Long = SCROLL_DURATION) {
        recBallCircleRv.postDelayed(mScrollRunnable, delay)
    }

    private fun tickToScroll(data: BallCirclePresenter?) {
        val itemCount = data?.items?.size ?: 0
        if (itemCount <= 1) {
            return
        }
        // Removing any pending post first keeps one loop per view across rebinds.
        cancelScrollRunnable()
        val currentTime = DateUtils.currentTimeMillis()
        val lastTimestamp = data?.timestamp ?: currentTime
        // The delay is what remains of 5000 ms since the last scheduling: a rebind after 2000 ms
        // waits 3000 ms, and after 7000 ms max clamps it to 0. A null timestamp counts as now,
        // giving the full 5000 ms.
        val delay = max(0L, SCROLL_DURATION - (currentTime - lastTimestamp))
        startScrollRunnable(delay)
        // Stored after the delay is computed, so the next bind measures from this one.
        data?.timestamp = currentTime
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // Stops the loop so a recycled view does not keep scrolling.
        cancelScrollRunnable()
    }

    override fun onBind(data: BallCirclePresenter?, position: Int) {
       mAdapter.setDataList(data?.items)
        recBallCircleTitle.text = data?.title
        recBallCircleArrowFrame.setIntervalClickListener {
            LiveEventBus.get<String>("discovery_event_jump_tab_ball_circle").post("")
        }
        tickToScroll(data)
    }

    companion object {
        private const val SCROLL_DURATION = 5000L
    }

    init {
        recBallCircleRv.adapter = mAdapter
        mLayoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        recBallCircleRv.layoutManager = mLayoutManager
        recBallCircleRv.isNestedScrollingEnabled = false
        val helper = StartPageSnapHelper()
        helper.attachToRecyclerView(recBallCircleRv)
        // Any touch pauses the loop, and lifting or cancelling restarts it with the full 5000 ms
        // delay. Returning false leaves the gesture to the RecyclerView.
        recBallCircleRv.setOnTouchListener { _, event ->
            cancelScrollRunnable()
            if (event.action == MotionEvent.ACTION_UP
                || event.action == MotionEvent.ACTION_CANCEL
            ) {
                startScrollRunnable()
            }
            false
        }
        // Fades from transparent to white across the end shadow.
        recBallCircleEndShadow.background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                0x00000000,
                0xFFFFFFFF.toInt()
            )
        )
    }
}

/*
 * Shows recommended items as a horizontally paged carousel with a page indicator and a next-page
 * button. onBind splits the presenter's items into pages of up to three and wraps each page in an
 * OverseasExpertsItemPagePresenter. It then gives the page list to the adapter. The scroll
 * listener and the next button share currentPostion. The listener writes the settled page into it
 * and into the indicator, and the button reads it to choose the next target.
 */
package com.cynoria.modules.home.business.maintab.tabrec.vhs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.NestedRecyclerView
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.home.business.maintab.model.HomeRecommendListModel
import com.cynoria.modules.home.business.maintab.tabrec.layoutmanager.InfiniteLayoutManager
import com.cynoria.modules.home.business.maintab.tabrec.layoutmanager.InfinitePageSNapHelper
import com.cynoria.modules.home.business.maintab.vhs.vp2.IndicatorView

class OverseasExpertsVh(context: Context, parent: ViewGroup):BaseVh<OverseasExpertsPresenter>(context,parent,
    R.layout.rec_overseas_experts_vh_layout) {
    private var mAdapter = CommonSelfRefreshAdapter()
    /**
     * Holds the pages for the adapter and is cleared and refilled on every bind. Its size is the
     * page count used by the indicator and by the next-page wrap.
     */
    private var mList = ArrayList<Any>()
    var currentPostion = 0

    var context = context

    /**
     * Copies the list because the caller clears and reuses singleList after each page.
     */
    private fun createItem(list: List<HomeRecommendListModel>): OverseasExpertsItemPagePresenter {
        return OverseasExpertsItemPagePresenter(ArrayList(list))
    }

    private fun initIndicatorView(
        pagerSnapHelper: PagerSnapHelper,
        layoutManager: RecyclerView.LayoutManager?
    ) {
        if (mList.isNotEmpty()) {
            containerView.findViewById<IndicatorView>(R.id.indicatorView)
                .setCount(mList.size)
            containerView.findViewById<IndicatorView>(R.id.indicatorView)
                .setCurrentIndex(currentPostion)
            // setOnScrollListener replaces any listener from an earlier bind instead of adding
            // another, so rebinding does not stack listeners.
            containerView.findViewById<NestedRecyclerView>(R.id.rec_overseas_experts_recycle)
                .setOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Reads the page only once scrolling has stopped, so the indicator moves
                        // once per settled page and not during a drag.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val snapView = pagerSnapHelper.findSnapView(layoutManager)
                            if (snapView != null) {
                                val position: Int = layoutManager?.getPosition(snapView)!!
                                if (currentPostion != position) {
                                    currentPostion = position
                                    containerView.findViewById<IndicatorView>(R.id.indicatorView)
                                        .setCurrentIndex(currentPostion)
                                }
                            }
                        }
                    }
                })
        }
    }

    override fun onBind(item: OverseasExpertsPresenter?, position: Int) {
        mList.clear()
        containerView.findViewById<NestedRecyclerView>(R.id.rec_overseas_experts_recycle).adapter = mAdapter
        val layoutManager = InfiniteLayoutManager()
        containerView.findViewById<NestedRecyclerView>(R.id.rec_overseas_experts_recycle)
            .layoutManager = layoutManager

        val infinitePageSNapHelper: PagerSnapHelper = InfinitePageSNapHelper()
        // Clearing the fling listener lets the new snap helper attach. The standard SnapHelper
        // attach throws IllegalStateException if the RecyclerView already has one, such as the
        // helper from an earlier bind.
        containerView.findViewById<NestedRecyclerView>(R.id.rec_overseas_experts_recycle).onFlingListener = null
        infinitePageSNapHelper
            .attachToRecyclerView(containerView.findViewById<RecyclerView>(R.id.rec_overseas_experts_recycle))


        val data = item?.getItemData()
        data?.let {
            // Group the items into pages of three
            val singleList = ArrayList<HomeRecommendListModel>()
            // For example, 7 items give pages of 3, 3 and 1. The loop closes a page on every third
            // item, and the leftover check below adds the final short page.
            val dataSize = data.size
            var index = 0
            while (index < dataSize) {
                singleList.add(data[index])
                if (singleList.size % 3 == 0) {
                    mList.add(createItem(singleList))
                    singleList.clear()
                }
                index++
            }
            if (singleList.isNotEmpty()) {
                mList.add(createItem(singleList))
                singleList.clear()
            }
            mAdapter.setDataList(mList)

            currentPostion = 0
            initIndicatorView(infinitePageSNapHelper,layoutManager)
        }

        containerView.findViewById<View>(R.id.next_page_lin).setIntervalClickListener {
            if (mList.size > 1) {
                val mScroller = LinearSmoothScroller(context)
                // Wraps from the last page to the first. With 3 pages and currentPostion 2, the
                // target is (2 + 1) % 3 = 0. With one page or none, the click does nothing.
                mScroller.targetPosition = (currentPostion + 1) % mList.size
                layoutManager.startSmoothScroll(mScroller)
            }
        }
    }
}

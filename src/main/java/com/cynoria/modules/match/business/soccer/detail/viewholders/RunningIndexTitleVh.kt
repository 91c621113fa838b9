/*
 * Binds the running-index header: the title text, a two-segment tab strip, and a link view that
 * routes to the URL for the current tab. Picking a tab writes the position into the presenter's
 * selectedIndex and then calls its onSwitch callback. The presenter therefore keeps the selection,
 * which is restored at the end of the next bind.
 */
package com.cynoria.modules.match.business.soccer.detail.viewholders

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.view.click.setIntervalClickListener
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.router.SchemeRouter

/**
 * soccer滚球指数标题视图
 */
class RunningIndexTitleVh(
    val context: Context,
    parent: ViewGroup
) : BaseVh<RunningIndexTitlePresenter>(context, parent, R.layout.running_index_title_vh_layout) {

    override fun onBind(item: RunningIndexTitlePresenter?, position: Int) {
        containerView!!.findViewById<TextView>(R.id.runningIndexTitle).text = item?.title
        val tab = containerView!!.findViewById<SegmentTabLayout>(R.id.runningIndexTab)
        // The labels are full match and half. Tab 0 pairs with wholeUrl and tab 1 with halfUrl in
        // the click handler below.
        val titles = arrayOf("全场", "半场")
        tab.run {
            setTabData(titles)
            // A new listener wraps the current item on each bind, so selections update whichever
            // presenter is bound now, not one from an earlier bind.
            setOnTabSelectListener(RunningIndexTitleTabListener(item))
        }

        val wholeUrl = item?.wholeUrl
        val halfUrl = item?.halfUrl
        val content = containerView!!.findViewById<TextView>(R.id.indexTitleContentView)
        content.run {
            // The link view appears only when both URLs are non-empty; if either is missing, it is
            // hidden for both tabs.
            if (wholeUrl.isNullOrEmpty() || halfUrl.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }

            // The tab is read when the view is tapped, not when it is bound, so the link follows
            // the tab showing at that moment.
            setIntervalClickListener {
                if (tab.currentTab == 0) {
                    SchemeRouter.route(context, item?.wholeUrl)
                } else {
                    SchemeRouter.route(context, item?.halfUrl)
                }
            }
        }


        // The stored selection is restored after the listener is set. It defaults to tab 0 when
        // the item is null.
        tab.currentTab = item?.selectedIndex ?: 0
    }

    class RunningIndexTitleTabListener internal constructor(private val presenter: RunningIndexTitlePresenter?) : OnTabSelectListener {

        override fun onTabSelect(position: Int) {
            // The position is stored before onSwitch runs, so the callback already sees the new
            // index in the presenter.
            presenter?.selectedIndex = position
            presenter?.onSwitch?.invoke(position)
        }

        /**
         * Tapping the tab that is already selected does nothing.
         */
        override fun onTabReselect(position: Int) {

        }
    }
}

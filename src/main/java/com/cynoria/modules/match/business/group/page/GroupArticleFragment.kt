/*
 * Sets up an article list screen. The refresh layout has pull-to-refresh disabled, with load-more
 * and auto load-more enabled. The list uses a vertical LinearLayoutManager, and a three-tab
 * segment control sits above it. No adapter or load-more listener is attached here, and both tab
 * callbacks are empty, so switching tabs changes nothing else yet.
 */
package com.cynoria.modules.match.business.group.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class GroupArticleFragment : BaseFragment() {
    override fun getLayoutId() = R.layout.group_article_fragment_layout
    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.articleRefreshLayout).apply {
            setEnableRefresh(false)
            setEnableLoadMore(true)
            setEnableAutoLoadMore(true)
        }
        requireView().findViewById<ArenaRecyclerView>(R.id.articleRecyclerLayout).apply {
            layoutManager = LinearLayoutManager(this@GroupArticleFragment.context)
        }
        requireView().findViewById<SegmentTabLayout>(R.id.groupArticleTab).apply {
            // The tab positions are 0 for 全部, 1 for 足球 and 2 for 篮球.
            val list = arrayOf("全部", "足球", "篮球")
            setTabData(list)
            setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                }

                override fun onTabReselect(position: Int) {
                }
            })
        }
    }
}

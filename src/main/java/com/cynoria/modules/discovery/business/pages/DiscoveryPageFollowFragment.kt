/*
 * Follow tab that switches between a user feed (feedType 1) and an article feed (feedType 2) with
 * a radio group and loads them with refresh and load-more. Refresh, load-more and feed switches
 * set firstPage and call loadFollowData. When the user is logged in, that asks
 * DiscoveryFollowPresenter for data; otherwise it shows a login prompt. The presenter answers
 * through the DataCallback methods onDataLoaded and onDataAppended, which finish the layout's
 * refresh or load-more and update the adapter. LiveEventBus events and login changes either start
 * a refresh or insert a header item. initAfterCreate must create the adapter and presenter before
 * the first autoRefresh.
 */
package com.cynoria.modules.discovery.business.pages

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynoria.core.component.fragment.BaseFragment
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.itemrefresh.BaseSelfRefreshAdapter
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.vhs.empty.CommonEmptyPresenter
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.discovery.business.vhs.NewFollowArticlePresenter
import com.cynoria.modules.discovery.expert.DiscoveryFollowPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeArticleItemPresenter
import com.cynoria.modules.home.business.maintab.tabv.page.home.vhs.HomeLzcArticlePresenter as HomeArticleCardPresenter
import com.cynoria.modules.mine.business.login.UserLoginActivity
import com.cynoria.modules.mine.service.LoginStateAdapter
import com.cynoria.modules.mine.service.UserLoginManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.scwang.smartrefresh.layout.constant.RefreshState
import java.util.Collections

class DiscoveryPageFollowFragment : BaseFragment(), DataCallback {

    private var presenter: DiscoveryFollowPresenter? = null
    private var adapter: BaseSelfRefreshAdapter? = null
    /**
     * Set to 1 when the user radio button is checked and to 2 for the article button; it is passed
     * to the presenter with every load.
     */
    private var feedType = 1
    /**
     * True for a refresh or a feed switch and false for load-more, so the presenter knows whether
     * to fetch the first page or the next one.
     */
    private var firstPage = true
    /**
     * A single instance, reused every time the user is logged out, that opens UserLoginActivity
     * when tapped.
     */
    private val mFollowTipLoginItem: CommonEmptyPresenter = EmptyStateFactory.createLoginPrompt(true) {
        UserLoginActivity.start()
    }

    override fun getLayoutId(): Int {
        return R.layout.discovery_page_follow_fragment_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // While the layout is refreshing or loading (state not None), the selection is put back to
        // the button matching feedType, so the feed cannot change in the middle of a load.
        requireView().findViewById<RadioGroup>(R.id.vPageFollowRadioGroup)
            .setOnCheckedChangeListener { group, checkedId ->
                if (requireView().findViewById<SmartRefreshLayout>(R.id.vPageFollowSmart).state != RefreshState.None) {
                    group.check(if (feedType == 1) R.id.vPageFollowRadioUser else R.id.vPageFollowRadioArticle)
                    return@setOnCheckedChangeListener
                }
                // The no-more state is cleared here, so the new feed can load its later pages.
                requireView().findViewById<SmartRefreshLayout>(R.id.vPageFollowSmart).setNoMoreData(false)
                if (checkedId == R.id.vPageFollowRadioUser) {
                    // Switching feeds resets to the first page so the new feed replaces the old
                    // list instead of appending to it.
                    feedType = 1
                    firstPage = true
                    loadFollowData()
                } else if (checkedId == R.id.vPageFollowRadioArticle) {
                    feedType = 2
                    firstPage = true
                    loadFollowData()
                }
            }
        // A true event refreshes the article feed if it is already selected; otherwise checking
        // the article button goes through the change listener above, which loads that feed or
        // reverts the selection if a load is running.
        LiveEventBus.get("v_follow_article", java.lang.Boolean.TYPE)
            .observe(this) { showArticle ->
                if (showArticle) {
                    when (requireView().findViewById<RadioGroup>(R.id.vPageFollowRadioGroup).checkedRadioButtonId) {
                        R.id.vPageFollowRadioArticle -> {
                            requireView().findViewById<SmartRefreshLayout>(R.id.vPageFollowSmart).autoRefresh()
                        }

                        else -> {
                            requireView().findViewById<RadioButton>(R.id.vPageFollowRadioArticle)
                                .setChecked(true)
                        }
                    }
                }
            }
        // The header is inserted only on the article tab and only when the first item is an
        // article card, so a repeated event does not stack a second header once
        // NewFollowArticlePresenter is at position 0.
        LiveEventBus.get("v_follow_icon", java.lang.Boolean.TYPE)
            .observe(this) {
                if (it) {
                    when (requireView().findViewById<RadioGroup>(R.id.vPageFollowRadioGroup).checkedRadioButtonId) {
                        R.id.vPageFollowRadioArticle -> {
                            val first = adapter?.getItem(0)
                            if (first is HomeArticleItemPresenter || first is HomeArticleCardPresenter) {
                                val newFollowItem = NewFollowArticlePresenter()
                                adapter?.insert(0, newFollowItem)
                                requireView().findViewById<ArenaRecyclerView>(R.id.vPageFollowRecyclerView)
                                    .scrollToPosition(0)
                            }
                        }
                    }
                }
            }
        // Any login change triggers autoRefresh, which reaches onRefresh and reloads either the
        // feed or the login prompt.
        UserLoginManager.getInstanceHolder().bindObserver(this, object : LoginStateAdapter() {
            override fun onLoginStateChanged(isLoggedIn: Boolean) {
                super.onLoginStateChanged(isLoggedIn)
                requireView().findViewById<SmartRefreshLayout>(R.id.vPageFollowSmart).autoRefresh()
            }
        })
        // The adapter and presenter are assigned before the autoRefresh at the end, because that
        // refresh reaches loadFollowData and onDataLoaded, which use them.
        adapter = CommonSelfRefreshAdapter()
        requireView().findViewById<ArenaRecyclerView>(R.id.vPageFollowRecyclerView)
            .setLayoutManager(LinearLayoutManager(this.context))
        // Draws a 0.5dp #eeeeee gap between items.
        requireView().findViewById<ArenaRecyclerView>(R.id.vPageFollowRecyclerView).addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(0.5f),
                false,
                Color.parseColor("#eeeeee")
            )
        )
        requireView().findViewById<ArenaRecyclerView>(R.id.vPageFollowRecyclerView).setAdapter(adapter)
        // Attaching makes the presenter report results to onDataLoaded and onDataAppended;
        // onDestroy detaches it.
        presenter = DiscoveryFollowPresenter().apply {
            attachView(this@DiscoveryPageFollowFragment)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.vPageFollowSmart)
            .setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    firstPage = true
                    loadFollowData()
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    firstPage = false
                    loadFollowData()
                }
            })
        // The initial load runs through this autoRefresh, which calls onRefresh with firstPage set
        // to true.
        requireView().findViewById<SmartRefreshLayout>(R.id.vPageFollowSmart).autoRefresh()
    }

    /**
     * When logged out, the whole list is replaced by the single login prompt whatever firstPage
     * is, and no request is sent.
     */
    private fun loadFollowData() {
        if (UserLoginManager.getInstanceHolder().isLoggedIn()) {
            presenter?.loadFollowList(firstPage, feedType)
        } else {
            onDataLoaded(Collections.singletonList(mFollowTipLoginItem))
        }
    }


    /**
     * An empty result shows the no-follow empty state and sets no-more-data, which stops further
     * load-more; a non-empty result clears that flag.
     */
    override fun onDataLoaded(list: List<Any>?) {
        if (isUnSafeState()) {
            return
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.vPageFollowSmart).finishRefresh()
        if (list.isNullOrEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.vPageFollowSmart).setNoMoreData(true)
            adapter?.setDataList(Collections.singletonList(EmptyStateFactory.createNoFollow(true)))
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.vPageFollowSmart).setNoMoreData(false)
            adapter?.setDataList(list)
        }
    }

    /**
     * An empty page ends the load-more without setting no-more-data, so the user can try again; a
     * non-empty page is reported as a successful load-more and appended.
     */
    override fun onDataAppended(list: List<Any>?) {
        if (isUnSafeState()) {
            return
        }
        if (list.isNullOrEmpty()) {
            requireView().findViewById<SmartRefreshLayout>(R.id.vPageFollowSmart).finishLoadMore()
        } else {
            requireView().findViewById<SmartRefreshLayout>(R.id.vPageFollowSmart).finishLoadMore(true)
            adapter?.appendList(list)
        }
    }

    /**
     * Detaching stops the presenter from calling back into a destroyed view.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }
}

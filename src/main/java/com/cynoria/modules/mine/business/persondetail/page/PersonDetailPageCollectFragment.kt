/*
 * Shows a user's collected items in one refreshable list that switches between two tabs, overseas
 * experts and big-V accounts. bindParent must come before the view is created, because
 * initAfterCreate builds the presenter from the stored uid and starts the initial load. Lists come
 * back through showCombinedData, showFirstPage and appendPage. Every refresh, load-more or tab
 * switch calls refreshList with isOverseasTab to pick which tab's list to fetch.
 */
package com.cynoria.modules.mine.business.persondetail.page

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.vhs.empty.EmptyStateFactory
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailPageCallback
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailRefreshListener
import com.cynoria.modules.mine.business.persondetail.presenter.PersonDetailPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.Collections

open class PersonDetailPageCollectFragment : BaseEventChildPageFragment(), PersonDetailListView,
    PersonDetailRefreshListener {
    private var uid: String? = null
    private var parent: PersonDetailPageCallback? = null
    private var presenter: PersonDetailRefreshPresenter? = null
    /**
     * True fetches the overseas list and false the big-V list; both showCombinedData and tab
     * selection rewrite it.
     */
    private var isOverseasTab = true


    private val adapter = CommonRenderAdapter()

    /**
     * The presenter is built with this uid in initAfterCreate, so calling this afterwards does not
     * change what it loads.
     */
    fun bindParent(uid: String?, parent: PersonDetailPageCallback) {
        this.uid = uid
        this.parent = parent
    }

    override fun getLayoutId(): Int {
        return R.layout.person_detail_collect_fragment_layout
    }

    override fun onRefreshRequested() {
        presenter?.refreshList(true, isOverseasTab)
    }

    override fun showFirstPage(list: List<Any>) {
        // Results may arrive once the view is gone, and returning while isViewUncreated is true
        // skips the view!! lookups below.
        if (isViewUncreated) {
            return
        }
        dismissLoadingFloatDialog()
        // Fewer than 10 items marks the last page: 7 results stop further load-more, while 10
        // leave it on.
        if (list.size < 10) {
            view!!.findViewById<SmartRefreshLayout>(R.id.collectSmartLayout).setNoMoreData(true)
        }
        adapter.setDataList(list)
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        view!!.findViewById<RecyclerView>(R.id.collectSmartRecycler)
            .setLayoutManager(LinearLayoutManager(contentView.context))
        view!!.findViewById<RecyclerView>(R.id.collectSmartRecycler).setAdapter(adapter)
        view!!.findViewById<RecyclerView>(R.id.collectSmartRecycler).addItemDecoration(
            RvMiddleItemGap(
                DpiUtil.dp2px(1f), false,
                ContextCompat.getColor(contentView.context, R.color.c_F5F5F5),
                DpiUtil.dp2px(16f), DpiUtil.dp2px(16f)
            )
        )
        view!!.findViewById<SmartRefreshLayout>(R.id.collectSmartLayout)
            .setOnLoadMoreListener {
                presenter?.refreshList(false, isOverseasTab)
            }
        // The presenter is created last, after the load-more listener is set, and bindView runs
        // before loadInitialData so the view is attached when loading starts.
        presenter = PersonDetailPresenter(uid).apply {
            bindView(this@PersonDetailPageCollectFragment)
            loadInitialData()
        }
    }

    override fun appendPage(list: List<Any?>) {
        if (isViewUncreated) {
            return
        }
        dismissLoadingFloatDialog()
        if (list.size < 10) {
            view!!.findViewById<SmartRefreshLayout>(R.id.collectSmartLayout).finishLoadMore()
        } else {
            view!!.findViewById<SmartRefreshLayout>(R.id.collectSmartLayout).finishLoadMoreWithNoMoreData()
        }
        adapter.appendList(list)
    }

    /**
     * Passes the flag straight to the host's setHasMore, and this fragment keeps no copy of it.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        parent?.setHasMore(enabled)
    }

    override fun showCombinedData(otherList: List<Any?>, vList: List<Any>) {
        // tab 0 holds the overseas list, tab 1 the big-V list
        var pos = 1
        if (otherList.isEmpty()) {
            if (vList.isNotEmpty()) {
                adapter.setDataList(vList)
                if (vList.size < 10) {
                    view!!.findViewById<SmartRefreshLayout>(R.id.collectSmartLayout).setNoMoreData(true)
                }
                isOverseasTab = false
            } else {
                // When both lists are empty, the switch is hidden and a single no-data item fills
                // the list. The visibility check below then returns before any tab setup, and it
                // keeps returning on later calls because nothing here shows the switch again.
                view!!.findViewById<SmartRefreshLayout>(R.id.collectSmartLayout).setNoMoreData(true)
                view!!.findViewById<SegmentTabLayout>(R.id.personCollectSwitch).visibility =
                    View.GONE
                adapter.setDataList(Collections.singletonList(EmptyStateFactory.createNoData()))
                pos = 0
            }
        } else {
            adapter.setDataList(otherList)
            if (otherList.size < 10) {
                view!!.findViewById<SmartRefreshLayout>(R.id.collectSmartLayout).setNoMoreData(true)
            }
            isOverseasTab = true
            pos = 0
        }
        if (view!!.findViewById<SegmentTabLayout>(R.id.personCollectSwitch).visibility == View.GONE) {
            return
        }
        view!!.findViewById<SegmentTabLayout>(R.id.personCollectSwitch)
            .setTabData(arrayOf<String>("海外专家", "大V号"))
        view!!.findViewById<SegmentTabLayout>(R.id.personCollectSwitch)
            .setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // A tab change sets the list type, shows the loading dialog that showFirstPage
                    // and appendPage dismiss, and turns load-more back on before reloading page
                    // one.
                    isOverseasTab = position == 0
                    showLoadingFloatDialog()
                    view!!.findViewById<SmartRefreshLayout>(R.id.collectSmartLayout).setNoMoreData(false)
                    presenter?.refreshList(true, isOverseasTab)
                }

                override fun onTabReselect(position: Int) {}
            })
        view!!.findViewById<SegmentTabLayout>(R.id.personCollectSwitch).currentTab = pos
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, onRefreshRequested and the load-more listener call through a null presenter
        // and so request nothing.
        presenter?.onDestroy()
        presenter = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only when the page becomes visible is the uid added to its event parameters, as an empty
        // string when unbound.
        if (isVisibleToUser) {
            putEventParam("uid", uid ?: "")
        }
    }


    override fun getEventPageName(): String {
        return "page_person_detail_collect"
    }

    override fun getEventPageId(): String {
        return "个人主页收藏"
    }
}

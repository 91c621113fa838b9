/*
 * Shows one user's votes as a vertical list inside a load-more layout with pull-to-refresh turned
 * off, so refreshes come only from the parent through onRefreshRequested. bindParent must store
 * the uid before the view is created, because initAfterCreate builds the presenter from it, binds
 * this fragment and loads the first page. showList and showMoreList both treat a page of exactly
 * 20 items as a sign that more may follow. setLoading passes the presenter's loading state to the
 * parent callback.
 */
package com.cynoria.modules.mine.business.persondetail.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailPageCallback
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailRefreshListener
import com.cynoria.modules.mine.business.persondetail.presenter.PersonPredictPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 个人信息-投票
 **/
class PersonDetailPageVoteFragment : BaseEventChildPageFragment(), PersonDetailRefreshListener, PersonPredictListView {
    private var uid: String? = null
    private var votePresenter: PersonDetailPredictPresenter? = null
    private val listAdapter = CommonRenderAdapter()
    private var parentCallback: PersonDetailPageCallback? = null

    fun bindParent(uid: String?, parent: PersonDetailPageCallback) {
        this.uid = uid
        this.parentCallback = parent
    }

    override fun onRefreshRequested() {
        // Load-more is switched back on before page one is reloaded. The !! throws if this runs
        // before the view exists.
        view?.findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout)!!.setEnableLoadMore(true)
        votePresenter?.loadData(true)
    }

    override fun setLoading(loading: Boolean) {
        if (isViewUncreated()) return
        parentCallback?.setHasMore(loading)
    }

    override fun showList(list: List<Any>?) {
        if (isViewUncreated()) return
        // A null or empty first page returns here, so the list keeps what it showed before and the
        // load-more state is untouched.
        if (list == null || list.isEmpty()) return
        val itemCount = list.size
        // a full page of 20 items means more may follow
        if (itemCount == 20) {
            view?.findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout)!!.setNoMoreData(false)
        } else {
            // Any other size, for example 7, only ends the load-more animation and leaves the
            // no-more-data flag as it was.
            view?.findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout)!!.finishLoadMore()
        }
        listAdapter.setDataList(list)
    }

    override fun getLayoutId(): Int = R.layout.common_load_more_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        view?.findViewById<RecyclerView>(R.id.commonLoadMoreRecycleView)!!.layoutManager = LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.commonLoadMoreRecycleView)!!.adapter = listAdapter
        view?.findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout)!!.setEnableLoadMore(true)
        view?.findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout)!!.setEnableRefresh(false)
        view?.findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout)!!.setOnLoadMoreListener {
            votePresenter?.loadData(false)
        }
        votePresenter = PersonPredictPresenter(uid)
        // bindView runs before loadData, so the first result has a view to reach.
        votePresenter?.bindView(this)
        votePresenter?.loadData(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        votePresenter?.onDestroy()
        // Setting it to null makes later refresh or load-more calls do nothing.
        votePresenter = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            putEventParam("uid", uid ?: "")
        }
    }

    override fun showMoreList(list: List<Any>?) {
        if (isViewUncreated()) return
        // The load-more animation ends first. Each branch below then overwrites the no-more-data
        // flag this call sets.
        view?.findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout)!!.finishLoadMoreWithNoMoreData()
        if (list == null || list.isEmpty()) {
            // An empty or short page marks the end of paging; only exactly 20 items leaves it
            // open, and a failed page (null) leaves it open for a retry.
            view?.findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout)!!.setNoMoreData(list != null)
        } else {
            listAdapter.appendList(list)
            val itemCount = list.size
            // For example, 20 items keep paging open and 19 close it.
            if (itemCount == 20) {
                view?.findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout)!!.setNoMoreData(false)
            } else {
                view?.findViewById<SmartRefreshLayout>(R.id.commonLoadMoreLayout)!!.setNoMoreData(true)
            }
        }
    }

    override fun getEventPageName(): String = "page_person_detail_vote"
    override fun getEventPageId(): String = "个人主页投票"

}

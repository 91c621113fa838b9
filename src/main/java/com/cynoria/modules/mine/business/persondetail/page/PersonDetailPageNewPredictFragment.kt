/*
 * Shows a user's prediction feed in a load-more list whose order depends on a sort type. The host
 * calls bindParent, setLinkList and setPageFrom before the view is created. initAfterCreate then
 * hands the link list and page source to the presenter's constructor, along with a callback that
 * maps a selected sort position to sortType and reloads. Every load sends uid and the current
 * sortType, and the first load runs as soon as the presenter is attached.
 */
package com.cynoria.modules.mine.business.persondetail.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailPageCallback
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailRefreshListener
import com.cynoria.modules.mine.business.persondetail.model.LeagueLinkModel
import com.cynoria.modules.mine.business.persondetail.presenter.PersonDetailPageNewPredictPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class PersonDetailPageNewPredictFragment : BaseEventChildPageFragment(),
    PersonDetailRefreshListener, PersonDetailFeedView {
    private var presenter: PersonDetailPageNewPredictPresenter? = null
    private var adapter: CommonSelfRefreshAdapter? = null

    private var parent: PersonDetailPageCallback? = null
    private var uid: String? = null
    private var pageFrom: String? = null
    private var linkList: List<LeagueLinkModel>? = null
    /**
     * Holds the last value from setRefreshEnabled; while it is true, each refresh first turns the
     * host's has-more state back on.
     */
    private var parentEnabled = false

    private var sortType = "0"

    /**
     * Stores the uid used by every later load, and the callback receives setHasMore calls from
     * refresh handling.
     */
    override fun bindParent(uid: String?, callback: PersonDetailPageCallback) {
        this.uid = uid
        parent = callback
    }

    override fun onRefreshRequested() {
        if (parentEnabled) {
            parent?.setHasMore(true)
        }
        presenter?.loadPredictions(true, uid, sortType)
    }

    fun setLinkList(links: List<LeagueLinkModel>?) {
        linkList = links
    }

    fun setPageFrom(from: String) {
        pageFrom = from
    }

    override fun showListData(result: List<Any>) {
        adapter?.setDataList(result)
    }

    override fun appendListData(result: List<Any?>) {
        val appendSize = result.size
        if (appendSize < 10) {
            view?.findViewById<SmartRefreshLayout>(R.id.personNewPredictLayout)?.finishLoadMore()
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.personNewPredictLayout)?.finishLoadMoreWithNoMoreData()
        }
        adapter?.appendList(result)
    }

    override fun setRefreshEnabled(enabled: Boolean) {
        parentEnabled = enabled
        parent?.setHasMore(enabled)
    }

    override fun getLayoutId(): Int {
        return R.layout.person_detail_new_predict_layout
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        view!!.findViewById<SmartRefreshLayout>(R.id.personNewPredictLayout)
            .setOnLoadMoreListener {
                presenter?.loadPredictions(false, uid, sortType)
            }
        view!!.findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictList)
            .setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        adapter = CommonSelfRefreshAdapter()
        view!!.findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictList)
            .setAdapter(adapter)
        presenter = PersonDetailPageNewPredictPresenter(linkList, pageFrom) { position ->
            sortType = when (position) {
                0 -> "0"
                1 -> "1"
                2 -> "3"
                else -> ""
            }
            presenter?.loadPredictions(true, uid, sortType)
        }
        // The fragment is attached as the view before the first page is requested with the default
        // sort "0".
        presenter?.attachView(this)
        presenter?.loadPredictions(true, uid, sortType)
    }


    /**
     * Releases the presenter when the fragment itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.onDestroy()
    }


}

/*
 * Shows one user's videos in two lists: a vertical header list filled by showHistoryData, and a
 * two-column grid filled by showNewData and showMoreData with pull-up paging. The presenter is
 * built in initAfterCreate from the constructor's userModel. It is handed the uid stored by
 * bindParent on every load, so it always gets the value current at call time. setRefreshing
 * records a flag and also passes it to the parent callback. onRefreshRequested checks that flag
 * before reloading the first page.
 */
package com.cynoria.modules.mine.business.persondetail.page

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.clearAllDecoration
import com.cynoria.core.view.rv.itemdecoration.RvGridDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.businessbase.vhs.empty.CommonEmptyPresenter
import com.cynoria.modules.businessbase.view.rv.ArenaRecyclerView
import com.cynoria.modules.find.tabvideo.model.VideoRecMatchModel
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailPageCallback
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailRefreshListener
import com.cynoria.modules.mine.business.persondetail.presenter.PersonVideoPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 个人信息-视频
 **/
class PersonDetailPageVideoFragment(private val userModel: VideoRecMatchModel? = null) : BaseEventChildPageFragment(), PersonDetailRefreshListener, PersonDetailListRefreshView {
    private var uid: String? = null
    private var headerAdapter: CommonSelfRefreshAdapter? = null
    private var listAdapter: CommonSelfRefreshAdapter? = null
    private var videoPresenter: PersonVideoPresenter? = null
    private var parentCallback: PersonDetailPageCallback? = null
    private var parentVisible = false

    fun bindParent(uid: String?, parent: PersonDetailPageCallback) {
        this.uid = uid
        this.parentCallback = parent
    }

    override fun onRefreshRequested() {
        // The parent is signalled again only when the last setRefreshing call passed true; the
        // reload runs either way.
        if (parentVisible) {
            parentCallback?.setHasMore(true)
        }
        videoPresenter?.loadVideoList(true, uid)
    }

    override fun showNewData(result: List<Any>) {
        // A one-item result is handled separately. An empty-state item gets a single full-width
        // column with no spacing. Any other single item gets two columns with a decoration whose
        // last two values differ from the usual grid.
        if (result.size == 1) {
            // Decorations are cleared first, so switching layouts never stacks a second decoration
            // on the list.
            view?.findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictList)!!.clearAllDecoration()
            if (result[0] is CommonEmptyPresenter) {
                view?.findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictList)!!.layoutManager = GridLayoutManager(context, 1)
                view?.findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictList)!!.clearAllDecoration()
            } else {
                view?.findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictList)!!.layoutManager = GridLayoutManager(context, 2)
                view?.findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictList)!!.addItemDecoration(
                    RvGridDecoration(DpiUtil.dp2px(10f), DpiUtil.dp2px(10f),
                        DpiUtil.dp2px(5f), DpiUtil.dp2px(8f), DpiUtil.dp2px(12f)))
            }
        } else if ((view?.findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictList)?.layoutManager as? GridLayoutManager)?.spanCount == 1) {
            view?.findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictList)!!.layoutManager = GridLayoutManager(context, 2)
            view?.findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictList)!!.addItemDecoration(
                RvGridDecoration(DpiUtil.dp2px(10f), DpiUtil.dp2px(10f),
                    DpiUtil.dp2px(5f), DpiUtil.dp2px(0f), DpiUtil.dp2px(0f)))
        }
        // The data is replaced only after the layout is settled, whichever branch ran.
        listAdapter?.setDataList(result)
    }

    override fun showMoreData(result: List<Any>) {
        val size = result.size
        // fewer than 10 items means this was the last page
        if (size < 10) {
            view?.findViewById<SmartRefreshLayout>(R.id.personNewPredictLayout)?.finishLoadMore()
        } else {
            view?.findViewById<SmartRefreshLayout>(R.id.personNewPredictLayout)?.finishLoadMoreWithNoMoreData()
        }
        this.listAdapter?.appendList(result)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        // The value is kept for onRefreshRequested, which uses it to decide whether to notify the
        // parent again.
        this.parentVisible = isRefreshing
        parentCallback?.setHasMore(isRefreshing)
    }

    override fun getLayoutId(): Int = R.layout.person_detail_page_video_layout

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        // A pull-up passes false, so the presenter loads the next page for the current uid.
        view?.findViewById<SmartRefreshLayout>(R.id.personNewPredictLayout)!!.setOnLoadMoreListener {
            videoPresenter?.loadVideoList(false, uid)
        }
        // The header list holds the history items from showHistoryData, stacked vertically.
        view?.findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictListHeader)!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        headerAdapter = CommonSelfRefreshAdapter()
        view?.findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictListHeader)!!.adapter = headerAdapter
        view?.findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictList)!!.layoutManager = GridLayoutManager(context, 2)
        listAdapter = CommonSelfRefreshAdapter()
        view?.findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictList)!!.addItemDecoration(
            RvGridDecoration(DpiUtil.dp2px(10f), DpiUtil.dp2px(10f),
                DpiUtil.dp2px(5f), DpiUtil.dp2px(0f), DpiUtil.dp2px(0f)))
        view?.findViewById<ArenaRecyclerView>(R.id.personDetailNewPredictList)!!.adapter = listAdapter
        // The presenter is created after both adapters are attached, so the first results have a
        // list to land in.
        videoPresenter = PersonVideoPresenter(userModel)
        videoPresenter?.attachView(this)
        videoPresenter?.loadVideoList(true, uid)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released with the fragment itself, not with its view.
        videoPresenter?.onDestroy()
    }

    override fun showHistoryData(result: List<Any>) {
        headerAdapter?.setDataList(result)
    }

}

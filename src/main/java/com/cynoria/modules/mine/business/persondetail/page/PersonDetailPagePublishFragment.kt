/*
 * Shows one user's published posts as a vertical list with dividers and loads further pages on
 * pull-up. The parent calls bindParent with the uid and callback before the view is created,
 * because initAfterCreate builds the presenter from that uid and asks it for the first page at
 * once. The presenter answers through the PersonDetailPublishView methods, which replace or append
 * adapter data and close the load-more animation. This fragment forwards loading events to the
 * parent through the callback. All four of those view methods return early while isViewUncreated()
 * is true.
 */
package com.cynoria.modules.mine.business.persondetail.page

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.itemdecoration.RvMiddleItemGap
import com.cynoria.core.view.rv.render.CommonRenderAdapter
import com.cynoria.modules.R
import com.cynoria.modules.businessbase.event.BaseEventChildPageFragment
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailPageCallback
import com.cynoria.modules.mine.business.persondetail.contract.PersonDetailRefreshListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 个人信息-发帖
 **/
class PersonDetailPagePublishFragment : BaseEventChildPageFragment(), PersonDetailPublishView, PersonDetailRefreshListener {
    private var uid: String? = null
    private var publishPresenter: PersonDetailPublishPresenter? = null
    private val listAdapter = CommonRenderAdapter()
    private var parentCallback: PersonDetailPageCallback? = null

    fun bindParent(uid: String?, parent: PersonDetailPageCallback) {
        this.uid = uid
        this.parentCallback = parent
    }

    /**
     * A refresh from the parent reloads the first page. Between onDestroyView and the next
     * initAfterCreate it does nothing, because the presenter is null then.
     */
    override fun onRefreshRequested() {
        publishPresenter?.loadPublishList(true)
    }

    override fun setParentVisible(visible: Boolean) {
        if (isViewUncreated()) return
        parentCallback?.setHasMore(visible)
    }

    override fun showListData(list: List<Any>?) {
        if (isViewUncreated()) return
        listAdapter.setDataList(list)
    }

    override fun finishLoading(success: Boolean, hasMore: Boolean) {
        if (isViewUncreated()) return
        // The second argument arrives as hasMore and is inverted into the layout's no-more-data
        // flag, so true keeps load-more open. The layout finishes after 300 ms.
        view?.findViewById<SmartRefreshLayout>(R.id.pullRefreshLayout)?.finishLoadMore(300, success, !hasMore)
        parentCallback?.onPageSelected2()
    }

    override fun getLayoutId(): Int = R.layout.person_detail_page_with_load

    override fun appendListData(list: List<Any>?) {
        if (isViewUncreated()) return
        listAdapter.appendList(list)
    }

    override fun initAfterCreate(contentView: View, savedInstanceState: Bundle?) {
        view?.findViewById<RecyclerView>(R.id.personDetailCommonRv)!!.layoutManager = LinearLayoutManager(contentView.context)
        view?.findViewById<RecyclerView>(R.id.personDetailCommonRv)!!.adapter = listAdapter
        view?.findViewById<RecyclerView>(R.id.personDetailCommonRv)!!.addItemDecoration(
            RvMiddleItemGap(DpiUtil.dp2px(1f), false, ContextCompat.getColor(contentView.context, R.color.c_F5F5F5),
                DpiUtil.dp2px(16f), DpiUtil.dp2px(16f)))
        // On each pull-up the parent is notified first, then the presenter is asked for the next
        // page. The false argument marks it as a load-more rather than a refresh.
        view?.findViewById<SmartRefreshLayout>(R.id.pullRefreshLayout)!!.setOnLoadMoreListener {
            parentCallback?.onPageUnselected()
            publishPresenter?.loadPublishList(false)
        }
        // The presenter is built only after the adapter is attached, so the first page loaded
        // below lands in a ready list. It receives whatever uid bindParent stored, or null if
        // bindParent was not called.
        publishPresenter = PersonDetailPageListPresenterImpl(uid)
        publishPresenter?.attachView(this)
        publishPresenter?.loadPublishList(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        publishPresenter?.onDestroy()
        // Setting it to null makes every publishPresenter?. call a no-op until the view is
        // rebuilt.
        publishPresenter = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            putEventParam("uid", uid ?: "")
        }
    }

    override fun getEventPageName(): String = "page_person_detail_publish"
    override fun getEventPageId(): String = "个人主页发帖"

}

/*
 * Renders the article list as a nested three-column grid. Each bind sets up the inner
 * RecyclerView, wraps every VManagerArticleInfo in a VManagerArticleItemPresenter, and hands the
 * new list to the holder's own adapter.
 */
package com.cynoria.modules.mine.business.vmanager.title

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cynoria.core.device.DpiUtil
import com.cynoria.core.view.rv.base.BaseVh
import com.cynoria.core.view.rv.itemdecoration.RvGridItemDecoration
import com.cynoria.core.view.rv.itemrefresh.CommonSelfRefreshAdapter
import com.cynoria.modules.R
import kotlinx.android.synthetic.main.common_only_recycler_view.*

class VManagerArticlePartVh(val context: Context, parent: ViewGroup) : BaseVh<VManagerArticlePartPresenter>(
    context,
    parent,
    R.layout.common_only_recycler_view
) {
    // Created once per holder, so a rebind only swaps the data in the same adapter rather than
    // building a new one.
    private var mAdapter = CommonSelfRefreshAdapter()

    override fun onBind(item: VManagerArticlePartPresenter?, position: Int) {
        onlyRecyclerView.layoutManager = GridLayoutManager(context,3)
        onlyRecyclerView.adapter = mAdapter
        // Decorations accumulate on a RecyclerView and onBind runs again when the holder is
        // recycled, so without this check each rebind would add another 0.5dp divider.
        if (onlyRecyclerView.itemDecorationCount == 0) {
            onlyRecyclerView.addItemDecoration(RvGridItemDecoration(DpiUtil.dp2px(0.5f),0))
        }
        val list = ArrayList<VManagerArticleItemPresenter>()
        // A null presenter or null data leaves the list empty, and the adapter is given an empty
        // list.
        item?.itemData?.forEach {
            list.add(VManagerArticleItemPresenter(it))
        }
        mAdapter.setDataList(list)
    }
}
